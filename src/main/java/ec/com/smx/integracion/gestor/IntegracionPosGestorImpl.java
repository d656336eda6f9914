package ec.com.smx.integracion.gestor;

import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.framework.gestor.ISequenceDataBaseGestor;
import ec.com.smx.integracion.commons.resources.IntegracionMessages;
import ec.com.smx.integracion.commons.util.ConstantesIntegracion;
import ec.com.smx.integracion.commons.util.IntegracionPos;
import ec.com.smx.integracion.commons.util.LogIntegracion;
import ec.com.smx.stp.commons.util.reflexion.UtilReflexion;
import ec.com.smx.stp.dto.TareaHistorialDTO;
import ec.com.smx.stp.dto.TareaHistorialID;
import ec.com.smx.stp.dto.TareaParametroDTO;
import ec.com.smx.stp.dto.TareaProgramadaDTO;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.beanutils.BeanPropertyValueEqualsPredicate;
import org.apache.commons.collections.CollectionUtils;

/**
 * Clase para implementar los metodos que se utilizaran para integrar con POS
 * 
 * 
 */
public class IntegracionPosGestorImpl implements IntegracionPosGestor {

	public DataGestor dataGestor;
	private ISequenceDataBaseGestor sequenceDataBaseGestor;

	/**
	 * The connection string comes from the messages file and follows the six-value format of
	 * IntegracionDQ(String).
	 */
	public void iniciarListenerPOS() throws Exception {
		IntegracionPos integracionPos = new IntegracionPos();
		integracionPos.iniciarListenerPOS(IntegracionMessages.getString("ec.com.smx.integracion.pos.cadena.conexion"), generarEstructuraTareasPOS());
	}

	public void detenerListenerPOS() throws Exception {
		IntegracionPos integracionPos = new IntegracionPos();
		integracionPos.detenerListenerPOS(IntegracionMessages.getString("ec.com.smx.integracion.pos.cadena.conexion"));
	}

	public void iniciarListenerPOS(String cadenaConexion) throws Exception {
		IntegracionPos integracionPos = new IntegracionPos();
		integracionPos.iniciarListenerPOS(cadenaConexion, generarEstructuraTareasPOS());
	}

	public void detenerListenerPOS(String cadenaConexion) throws Exception {
		IntegracionPos integracionPos = new IntegracionPos();
		integracionPos.detenerListenerPOS(cadenaConexion);
	}


	/**
	 * Metodo para generar la estructura de clases y metodos que se invoquen
	 * desde el POS
	 * 
	 *
	 * @return Retorna un <b>Map</b> con la estructura de las tareas POS
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Map<String, ? extends Object>> generarEstructuraTareasPOS() {
		// Only the task type is set, with an empty parameter set and cantidadEjecuciones null,
		// before the DTO is passed to findObjects.
		TareaProgramadaDTO tareaProgramadaDTO = new TareaProgramadaDTO();
		tareaProgramadaDTO.setParametrosTarea(new HashSet<TareaParametroDTO>());
		tareaProgramadaDTO.setTipoTareaValor(IntegracionMessages.getString("ec.com.smx.integracion.tipo.procesoPOS"));
		tareaProgramadaDTO.setCantidadEjecuciones(null);

		Collection<TareaProgramadaDTO> colTareas = dataGestor.findObjects(tareaProgramadaDTO);
		// Keys are kept in sorted order. Two tasks with the same key leave only the later one in
		// the map.
		TreeMap<String, Map<String, ? extends Object>> estructura = new TreeMap<String, Map<String, ? extends Object>>();

		for (TareaProgramadaDTO tarProDTO : colTareas) {
			// Each entry maps "parametroKey" to the task and "classNameKey" to the class name
			// parameter. The class name is null when the task lacks that parameter.
			Map<String, Object> mapCom = new HashMap<String, Object>();
			mapCom.put(ConstantesIntegracion.TAREA_KEY, tarProDTO);
			mapCom.put(ConstantesIntegracion.CLASSNAME_KEY, obtenerValorParametro(IntegracionMessages.getInteger("ec.com.smx.integracion.orden.className.parametroEntrada"),
							tarProDTO.getParametrosTarea()));
			estructura.put(obtenerKeyEstructura(tarProDTO.getParametrosTarea()), mapCom);
		}
		// Runs after the map is built and for every task found, including tasks whose key was
		// overwritten.
		inciarFactory(colTareas);
		return estructura;
	}

	/**
	 * Metodo para generar el key de la estructura para que se invoquen las
	 * clases y metodos desde el POS
	 * 
	 * @param setTareaParametro
	 *            Es el <b>Set</b> que contiene los parametros que se enviaran
	 *            como nombre del metodo y clase para llamar
	 * @return Retorna un <b>String</b> con la clave de la estructura
	 */
	private String obtenerKeyEstructura(Set<TareaParametroDTO> setTareaParametro) {
		// Joins the codigoProceso and tipoProceso values with no separator. For example, "1" with
		// "23" and "12" with "3" both give "123". A missing value is appended as the text "null",
		// so "01" with no tipoProceso gives "01null".
		StringBuilder builder = new StringBuilder();
		builder.append(obtenerValorParametro(IntegracionMessages.getInteger("ec.com.smx.integracion.orden.codigoProceso"), setTareaParametro));
		builder.append(obtenerValorParametro(IntegracionMessages.getInteger("ec.com.smx.integracion.orden.tipoProceso"), setTareaParametro));
		LogIntegracion.getLog().info("Key: {}", builder.toString());
		return builder.toString();
	}

	/**
	 * Metodo para obtener el valor de un parametro
	 * 
	 * @param ordenParametro
	 *            Es el numero de orden del parametro que se desea obtener
	 * @param setTareaParametro
	 *            Es el Set que contiene los parametros
	 * @return Retorna un String que contiene el valor del parametro
	 */
	private String obtenerValorParametro(Integer ordenParametro,
			Set<TareaParametroDTO> setTareaParametro) {
		// Returns the value of the first parameter whose ordenParametro equals the given order.
		// Returns null when the set is null or empty, or when no parameter matches. If several
		// parameters share the order, which one is found depends on set iteration.
		String respuesta = null;

		Object object = CollectionUtils.find(setTareaParametro,
				new BeanPropertyValueEqualsPredicate("ordenParametro",
						ordenParametro));

		if (object != null) {
			respuesta = ((TareaParametroDTO) object).getValorParametro();
		}

		return respuesta;
	}

	/**
	 * Metodo para cargar en el spring los factory con el nombre del bean para
	 * que puedan ser invocados mas adelante
	 * 
	 * @param colTareas
	 *            Es la coleccion que contiene las clases y nombre del bean para
	 *            que sean cargados en el spring
	 */
	private void inciarFactory(Collection<TareaProgramadaDTO> colTareas) {

		// Each task is handled on its own, so a failing factory is logged and the rest still load.
		// The two Error types are caught separately, because catch Exception does not cover them.
		for (TareaProgramadaDTO tareaProgramadaDTO : colTareas) {
			try {
				UtilReflexion.getBeanFactory(
						tareaProgramadaDTO.getNombreClaseFactory(),
						tareaProgramadaDTO.getNombreMetodoGetBean(),
						tareaProgramadaDTO.getNombreBean());
			} catch (IncompatibleClassChangeError e) {
				LogIntegracion.getLog().error("Error al inicializar el factory: {}, {}", tareaProgramadaDTO.getNombreClaseFactory(), e);
			} catch (NoClassDefFoundError e) {
				LogIntegracion.getLog().error("Clase no encontrada: {}, {}", tareaProgramadaDTO.getNombreClaseFactory(), e);
			} catch (Exception e) {
				LogIntegracion.getLog().error("No se inicializara el factory: {}, {}", tareaProgramadaDTO.getNombreClaseFactory(), e);
			}

		}
	}

	@Override
	public TareaHistorialDTO guardarHistoricoMensajeEntrada(
			TareaProgramadaDTO tareaProgramadaDTO, String cadenaEntrada)
			throws Exception {
		// With no task, nothing is saved and null is returned. The history id takes company,
		// system and task code from the task, with the current time as its calendar date, and the
		// history keeps the incoming message.
		if (tareaProgramadaDTO != null) {		
			TareaHistorialDTO tareaHistorialDTO = new TareaHistorialDTO();
			tareaHistorialDTO.setId(new TareaHistorialID());
			tareaHistorialDTO.getId().setCodigoCompania(tareaProgramadaDTO.getId().getCodigoCompania());
			tareaHistorialDTO.getId().setCodigoSistema(tareaProgramadaDTO.getId().getCodigoSistema());
			tareaHistorialDTO.getId().setCodigoTarea(tareaProgramadaDTO.getId().getCodigoTarea());
			tareaHistorialDTO.getId().setFechaCalendarizacion(Calendar.getInstance(ConstantesIntegracion.LOCALE_ES));
			tareaHistorialDTO.setFechaEjecucion(new Date());
			tareaHistorialDTO.setMensajeEntrada(cadenaEntrada);
			
			
			dataGestor.create(tareaHistorialDTO);
			
			LogIntegracion.getLog().info("Historico del mensaje entrada guardado con exito.");
			return tareaHistorialDTO;
		}
		return null;
	}

	@Override
	public void guardarHistoricoMensajeSalida(
			TareaHistorialDTO tareaHistorialDTO, String cadenaSalida)
			throws Exception {
		// The history record named by the id, the one created with the input message, gets the
		// outgoing text.
		tareaHistorialDTO.setMensajeSalida(cadenaSalida);

		dataGestor.update(tareaHistorialDTO);

		LogIntegracion.getLog().info("Historico del mensaje salida guardado con exito.");
	}

	/**
	 * Getter de la dependencia seteada por Spring
	 * 
	 * @return Retorna el valor de la dependencia que se setea por Spring
	 */
	public DataGestor getDataGestor() {
		return dataGestor;
	}

	public void setDataGestor(DataGestor dataGestor) {
		this.dataGestor = dataGestor;
	}

	/**
	 * @param sequenceDataBaseGestor
	 *            the sequenceDataBaseGestor to set
	 */
	public void setSequenceDataBaseGestor(
			ISequenceDataBaseGestor sequenceDataBaseGestor) {
		this.sequenceDataBaseGestor = sequenceDataBaseGestor;
	}

}
