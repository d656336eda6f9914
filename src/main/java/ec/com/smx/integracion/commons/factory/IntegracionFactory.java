/*
 * Builds one Spring application context, eagerly when the class is first used, from the
 * configuration locations that IntegracionFactoryBeanResolver supplies, and hands out its beans by
 * name. The typed getters look up a fixed bean name and cast the result to the service type.
 */
package ec.com.smx.integracion.commons.factory;

import ec.com.kruger.utilitario.dao.commons.service.DataService;
import ec.com.smx.integracion.servicio.ServicioIntegracion;
import ec.com.smx.integracion.servicio.ServicioTareaProgramada;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class IntegracionFactory {

	private static final String SERVICIO_INTEGRACION_TAREA_PROGRAMADAS = "servicioTareaProgramada";
	private static final String SERVICIO_INTEGRACION = "servicioIntegracion";
	private static final String DATA_SERVICE = "dataService";
	/**
	 * Created during class initialization, so the first call to any static method loads the whole
	 * context; if that fails, the class fails to initialize.
	 */
	private static final IntegracionFactory INSTANCE = new IntegracionFactory();

	/**
	 * Contexto de Spring
	 */
	protected ApplicationContext ctx;

	/**
	 * Devuelve la instancia
	 * 
	 * @return instancia
	 */
	public static final IntegracionFactory getInstance() {
		return INSTANCE;
	}

	private IntegracionFactory() {
		ctx = new ClassPathXmlApplicationContext(IntegracionFactoryBeanResolver
				.getInstancia().getConfigLocations());
	}

	/**
	 * Devuelve el bean solicitado
	 * 
	 * @param bean
	 *            nombre del bean
	 * @return bean solicitado
	 */
	public static Object getBean(String bean) {
		// An unknown name makes Spring throw NoSuchBeanDefinitionException.
		return getInstance().ctx.getBean(bean);
	}

	public static ServicioTareaProgramada obtenerServicioTareaProgramada()
			throws Exception {
		// If the bean registered under this name has another type, the cast throws
		// ClassCastException.
		return (ServicioTareaProgramada) getBean(SERVICIO_INTEGRACION_TAREA_PROGRAMADAS);
	}

	public static ServicioIntegracion obtenerServicioIntegracion()
			throws Exception {
		return (ServicioIntegracion) getBean(SERVICIO_INTEGRACION);
	}

	public static DataService getDataService() throws Exception {
		return (DataService) getBean(DATA_SERVICE);
	}

}
