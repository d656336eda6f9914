/*
 * Writes a chunk by resolving a target object through UtilReflexion.getBeanFactory with the
 * factory, getBean and bean strings, finding a public method named by method that takes one
 * pojoClass argument, and invoking it with the chunk's first item. Before that call, executeMethod
 * copies timeBegin into the item's timeIn property and, when
 * ConstantesIntegracion.GUARDAR_HISTORICO is set, the five task-history values as well. All of
 * this state arrives through setters and must be in place before write runs.
 */
package ec.com.smx.integracion.batch;

import ec.com.smx.framework.common.util.ClasesUtil;
import ec.com.smx.integracion.commons.util.ConstantesIntegracion;
import ec.com.smx.integracion.commons.util.LogIntegracion;
import ec.com.smx.stp.commons.util.reflexion.UtilReflexion;

import java.lang.reflect.Method;
import java.util.List;

import org.springframework.batch.item.ItemWriter;

/**
 * ItemWriter para EJB de Sesion, usado para ejecutar los metodos de los
 * aplicativos mediante reflexion.
 * 
 */
public class IntegracionItemWriter<T> implements ItemWriter<T> {

	/**
	 * These three strings go to UtilReflexion.getBeanFactory in this order; the writer itself uses
	 * their values for nothing else but logging.
	 */
	private String factory;
	private String getBean;
	private String bean;

	private String method;

	/**
	 * Parameter type passed to getMethod; it has to equal the target method's declared parameter
	 * type exactly, because getMethod does not match by subtype.
	 */
	private Class<T> pojoClass;
	
	private Long timeBegin;
	
	//Datos de Historial Tarea
	private Integer codigoCompania;
	private Integer codigoTarea;
	private String codigoSistema;
	private Long fechaCalendarizacion;
	private Integer secuenciaTareaHistorial;

	@Override
	public void write(List<? extends T> items) throws Exception {
		LogIntegracion.getLog().info(
				"Ejecutando factory: " + factory + "." + getBean + "(" + bean
						+ ")");
		LogIntegracion.getLog().info("Metodo: {}", method);
		// Only the first item reaches the target method; on an empty list next() throws
		// NoSuchElementException before any lookup is done.
		executeMethod(items.iterator().next());
	}

	/**
	 * Ejecuta el metodo en la clase.
	 * 
	 * @param parameter
	 * @throws Exception
	 */
	private void executeMethod(T parameter) throws Exception {
		Object obj = UtilReflexion.getBeanFactory(factory, getBean, bean);
		// getMethod finds public methods only, inherited ones included, and throws
		// NoSuchMethodException when none has this name and a single pojoClass parameter.
		Method metodoEjecutar = obj.getClass().getMethod(method,
				pojoClass);
		// Properties are named as strings, so each must match a setter on the item type, such as
		// setTimeIn on IntTramaPosBaseInDTO; they are set before the invoke so the target method
		// sees them.
		ClasesUtil.invocarMetodoSet(parameter, "timeIn", timeBegin);
		if(ConstantesIntegracion.GUARDAR_HISTORICO){
			ClasesUtil.invocarMetodoSet(parameter, "codigoCompania", codigoCompania);
			ClasesUtil.invocarMetodoSet(parameter, "codigoTarea", codigoTarea);
			ClasesUtil.invocarMetodoSet(parameter, "codigoSistema", codigoSistema);
			ClasesUtil.invocarMetodoSet(parameter, "fechaCalendarizacion", fechaCalendarizacion);
			ClasesUtil.invocarMetodoSet(parameter, "secuenciaTareaHistorial", secuenciaTareaHistorial);
		}		
		// An exception thrown by the target method reaches write wrapped in
		// InvocationTargetException.
		metodoEjecutar.invoke(obj, parameter);
	}

	public String getFactory() {
		return factory;
	}

	public void setFactory(String factory) {
		this.factory = factory;
	}

	public String getGetBean() {
		return getBean;
	}

	public void setGetBean(String getBean) {
		this.getBean = getBean;
	}

	public String getBean() {
		return bean;
	}

	public void setBean(String bean) {
		this.bean = bean;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public Class<T> getPojoClass() {
		return pojoClass;
	}

	public void setPojoClass(Class<T> pojoClass) {
		this.pojoClass = pojoClass;
	}

	public Long getTimeBegin() {
		return timeBegin;
	}

	public void setTimeBegin(Long timeBegin) {
		this.timeBegin = timeBegin;
	}

	/**
	 * @return the codigoCompania
	 */
	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	/**
	 * @param codigoCompania the codigoCompania to set
	 */
	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	/**
	 * @return the codigoTarea
	 */
	public Integer getCodigoTarea() {
		return codigoTarea;
	}

	/**
	 * @param codigoTarea the codigoTarea to set
	 */
	public void setCodigoTarea(Integer codigoTarea) {
		this.codigoTarea = codigoTarea;
	}

	/**
	 * @return the codigoSistema
	 */
	public String getCodigoSistema() {
		return codigoSistema;
	}

	/**
	 * @param codigoSistema the codigoSistema to set
	 */
	public void setCodigoSistema(String codigoSistema) {
		this.codigoSistema = codigoSistema;
	}

	/**
	 * @return the fechaCalendarizacion
	 */
	public Long getFechaCalendarizacion() {
		return fechaCalendarizacion;
	}

	/**
	 * @param fechaCalendarizacion the fechaCalendarizacion to set
	 */
	public void setFechaCalendarizacion(Long fechaCalendarizacion) {
		this.fechaCalendarizacion = fechaCalendarizacion;
	}

	/**
	 * @return the secuenciaTareaHistorial
	 */
	public Integer getSecuenciaTareaHistorial() {
		return secuenciaTareaHistorial;
	}

	/**
	 * @param secuenciaTareaHistorial the secuenciaTareaHistorial to set
	 */
	public void setSecuenciaTareaHistorial(Integer secuenciaTareaHistorial) {
		this.secuenciaTareaHistorial = secuenciaTareaHistorial;
	}

}
