/*
 * Connects POS messages on a data queue to Spring Batch. iniciarListenerPOS opens the queues and
 * starts a thread that blocks on the input queue. For each string it takes, the thread derives a
 * key from two configured substring ranges, looks up the matching task in estructuraTareas and
 * launches the context's single Job with parameters built from that task. The static enviarDatos*
 * methods serialize output DTOs and write them through the same static integracionDQ, so
 * iniciarListenerPOS must have run first. detenerListenerPOS writes the string it is given to the
 * input queue, and the loop ends when that string matches the configured stop text.
 */
package ec.com.smx.integracion.commons.util;

import com.ibm.as400.access.DataQueueEntry;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.framework.common.util.ClasesUtil;
import ec.com.smx.generadorexportacion.util.GeneradorExportacionUtil;
import ec.com.smx.integracion.batch.dto.IntTramaPosBaseInDTO;
import ec.com.smx.integracion.batch.dto.IntTramaPosBaseOutDTO;
import ec.com.smx.integracion.commons.factory.IntegracionFactory;
import ec.com.smx.integracion.commons.resources.IntegracionMessages;
import ec.com.smx.integracion.dataQueue.integracion.IntegracionDQ;
import ec.com.smx.stp.dto.TareaHistorialDTO;
import ec.com.smx.stp.dto.TareaHistorialID;
import ec.com.smx.stp.dto.TareaProgramadaDTO;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.persistence.Column;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.PredicateUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.batch.core.Job;
import org.springframework.batch.core.JobExecution;
import org.springframework.batch.core.JobParameter;
import org.springframework.batch.core.JobParameters;
import org.springframework.batch.core.JobParametersInvalidException;
import org.springframework.batch.core.launch.JobLauncher;
import org.springframework.batch.core.repository.JobExecutionAlreadyRunningException;
import org.springframework.batch.core.repository.JobInstanceAlreadyCompleteException;
import org.springframework.batch.core.repository.JobRestartException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class IntegracionPos {

	/**
	 * Shared by the listener and all static senders. Each call to iniciarListenerPOS replaces it,
	 * so senders always write to the queues opened most recently.
	 */
	private static IntegracionDQ integracionDQ = null;

	public void iniciarListenerPOS(final String datosConexion, final Map<String, Map<String, ? extends Object>> estructuraTareas) throws Exception {

		LogIntegracion.getLog().info("Guardar historico tramas: {}", ConstantesIntegracion.GUARDAR_HISTORICO);
		// Each start builds its own batch context, which the listener thread keeps for its whole
		// life and closes when it ends.
		final ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext(IntegracionMessages.getString("ec.com.smx.integracion.commons.contextpath.spring.batch"));
		// The thread below reads through this static field on every pass rather than through a
		// local copy, so it uses whichever queue object was set last.
		integracionDQ = new IntegracionDQ(datosConexion);

		integracionDQ.addDataQueueListener(integracionDQ.getDataQueueInput());

		try {

			Thread t = new Thread() {

				@Override
				public void run() {
					try {
						LogIntegracion.getLog().info("Esperando cadena entrada...");
						// A negative wait makes the data queue read block with no timeout until an
						// entry arrives.
						DataQueueEntry dQData = integracionDQ.getDataQueueInput().read(-1);

						while (true) {

							String cadenaEntrada = dQData.getString();
							LogIntegracion.getLog().info("<<<<- DATOS LEIDOS DESDE EL LISTENER POS ->>>>");
							LogIntegracion.getLog().info("Cadena Enviada desde DATAMAX: " + cadenaEntrada);

							// The check is null-safe and exact, so any padding or extra characters
							// mean the string is processed as a normal message. Returning here
							// still runs the finally block, which closes the batch context.
							if (StringUtils.equals(cadenaEntrada, IntegracionMessages.getString("ec.com.smx.integracion.detenerListenerPOS"))) {
								LogIntegracion.getLog().info("Listener POS detenido exitosamente...");
								return;
							}

							// Errors inside processing are caught and logged there, so one bad
							// string does not stop the loop. Only a failing read, or a failing
							// bundle lookup for the stop text, ends the thread.
							procesarCadenaEntrada(cadenaEntrada, estructuraTareas, context);
							LogIntegracion.getLog().info("Esperando cadena entrada...");

							dQData = integracionDQ.getDataQueueInput().read(-1);
						}
					} catch (Exception e) {
						LogIntegracion.getLog().info("Error listener pos; {}", e);
					} finally {
						context.close();
					}
				}
			};

			t.setPriority(Thread.MAX_PRIORITY);
			t.start();
		} catch (Exception e) {
			LogIntegracion.getLog().error("Error iniciar listener: " + e);
			// This try covers only creating and starting the thread. Errors raised later inside
			// the thread never reach the caller.
			throw new Exception(e);
		}
	}

	public void detenerListenerPOS(String cadenaConexion) throws Exception {
		LogIntegracion.getLog().info("Deteniendo listener POS ....");
		try {
			// Any exception is only logged, so the caller cannot tell whether the string was
			// written. If the listener was never started, integracionDQ is null and that failure
			// is logged as well.
			integracionDQ.setDesactivarListener(Boolean.TRUE);
			integracionDQ.writeDQInput(cadenaConexion);
		} catch (Exception e) {
			LogIntegracion.getLog().error("Error al detener el listener POS: " + e);
		}
	}

	/**
	 * Synchronized on the instance, so the listener thread and any other caller on the same object
	 * process one string at a time. Every failure is logged and swallowed, and nothing is
	 * returned.
	 */
	public synchronized void procesarCadenaEntrada(String cadenaEntrada, Map<String, Map<String, ? extends Object>> estructuraTareas,
			ApplicationContext context) {

		try {

			Long timeBegin = System.currentTimeMillis();
			String clave = obtenerClave(cadenaEntrada);
			LogIntegracion.getLog().info("Clave a ejecutar: {}", clave);
			// Each lookup by type needs exactly one bean of that type in the batch context.
			// Otherwise Spring throws, and the general catch below logs the error.
			JobLauncher jobLauncher = context.getBean(JobLauncher.class);
			Job job = context.getBean(Job.class);

			Map<String, JobParameter> map = new HashMap<String, JobParameter>();
			// For example, with ranges "0-3" and "3-5", the input "ABC01..." gives the key
			// "ABC01". A key with no entry runs no job.
			Map<String, ? extends Object> mapTarea = estructuraTareas.get(clave);

			if (mapTarea != null) {

				TareaProgramadaDTO tarProDTO = (TareaProgramadaDTO) mapTarea.get(ConstantesIntegracion.TAREA_KEY);
				// The task's factory, bean and method names travel to the job as parameters.
				// Because timeIn differs on every call, each launch has a new set of parameters,
				// so repeating the same input string starts a new job instance instead of hitting
				// an already-completed one.
				map.put("cadena", new JobParameter(cadenaEntrada));
				map.put("classNameParam", new JobParameter((String) mapTarea.get(ConstantesIntegracion.CLASSNAME_KEY)));
				map.put("factoryName", new JobParameter(tarProDTO.getNombreClaseFactory()));
				map.put("getBeanName", new JobParameter(tarProDTO.getNombreMetodoGetBean()));
				map.put("beanName", new JobParameter(tarProDTO.getNombreBean()));
				map.put("methodName", new JobParameter(tarProDTO.getNombreMetodo()));
				map.put("timeIn", new JobParameter(timeBegin));

				if (ConstantesIntegracion.GUARDAR_HISTORICO) {
					try {

						// Saves the incoming string as a history record and passes its composite
						// id to the job as parameters.
						TareaHistorialDTO tarHisDTO = IntegracionFactory.obtenerServicioIntegracion().transGuardarHistoricoMensajeEntrada(tarProDTO, cadenaEntrada);

						map.put("codCompania", new JobParameter(Long.valueOf(tarHisDTO.getId().getCodigoCompania().longValue())));
						map.put("codTarea", new JobParameter(Long.valueOf(tarHisDTO.getId().getCodigoTarea().longValue())));
						map.put("codSistema", new JobParameter(tarHisDTO.getId().getCodigoSistema()));
						// Stored as epoch milliseconds because a JobParameter holds only a String,
						// Long, Double or Date.
						map.put("fechCalendarizacion", new JobParameter(Long.valueOf((tarHisDTO.getId().getFechaCalendarizacion())
								.getTimeInMillis())));
						map.put("secHistorial", new JobParameter(Long.valueOf(tarHisDTO.getId().getSecuenciaTareaHistorial().longValue())));

					} catch (Exception e) {
						LogIntegracion.getLog().error("Error al guardar historico: {}", e);
						// The same neutral values used when history is off, so the job always
						// receives all five keys.
						map.put("codCompania", new JobParameter(new Long(0)));
						map.put("codTarea", new JobParameter(new Long(0)));
						map.put("codSistema", new JobParameter(" "));
						map.put("fechCalendarizacion", new JobParameter(new Long(0)));
						map.put("secHistorial", new JobParameter(new Long(0)));
					}
				} else {
					map.put("codCompania", new JobParameter(new Long(0)));
					map.put("codTarea", new JobParameter(new Long(0)));
					map.put("codSistema", new JobParameter(" "));
					map.put("fechCalendarizacion", new JobParameter(new Long(0)));
					map.put("secHistorial", new JobParameter(new Long(0)));
				}

				JobParameters jobParameters = new JobParameters(map);
				JobExecution jobExecution = jobLauncher.run(job, jobParameters);

				LogIntegracion.getLog().info("Job ended with status: {}", jobExecution.getStatus());
			} else {
				LogIntegracion.getLog().info("No existe tarea a ejecutar");
			}
		} catch (JobExecutionAlreadyRunningException e) {
			LogIntegracion.getLog().error("Ya existe un trabajo ejecutandose actualmente: {}", e);
		} catch (JobRestartException e) {
			LogIntegracion.getLog().error("Error al reiniciar el trabajo: {}", e);
		} catch (JobInstanceAlreadyCompleteException e) {
			LogIntegracion.getLog().error("El trabajo ya se encuentra finalizado anteriormente: {}", e);
		} catch (JobParametersInvalidException e) {
			LogIntegracion.getLog().error("Parametros no validos: {}", e);
		} catch (Exception e) {
			LogIntegracion.getLog().error("{}", e);
		}
	}

	/**
	 * The key is the process-code field followed directly by the process-type field, with no
	 * separator. It must match a key of estructuraTareas.
	 */
	private String obtenerClave(String cadenaEntrada) throws Exception {
		StringBuilder builder = new StringBuilder();
		builder.append(this.obtenerCampoCadenaEntrada(cadenaEntrada, IntegracionMessages.getString("ec.com.smx.integracion.rango.codigoProceso")));
		builder.append(this.obtenerCampoCadenaEntrada(cadenaEntrada, IntegracionMessages.getString("ec.com.smx.integracion.rango.tipoProceso")));
		return builder.toString();
	}

	/**
	 * A range has the form "start-end" with an exclusive end. For example, "2-5" on "ABCDEFG"
	 * gives "CDE". A string shorter than end, or a range that is not numeric, throws an exception,
	 * which procesarCadenaEntrada catches.
	 */
	private String obtenerCampoCadenaEntrada(String cadenaEntrada, String paramRango) throws Exception {
		String[] rango = paramRango.split("-");
		return cadenaEntrada.substring(Integer.valueOf(rango[0]), Integer.valueOf(rango[1]));
	}

	/**
	 * With no input DTO, no output history is saved and no processing time is logged.
	 */
	public static <Y extends IntTramaPosBaseOutDTO> String enviarDatosColaSalida(Y objetoSalida) throws Exception {
		return enviarDatos(null, objetoSalida, false, true);
	}

	public static <Y extends IntTramaPosBaseOutDTO> String enviarDatosColaEntrada(Y objetoSalida) throws Exception {
		return enviarDatos(null, objetoSalida, true, false);
	}

	/**
	 * The versions that take an input DTO also log the elapsed time after the send, using that
	 * DTO's timeIn.
	 */
	public static <X extends IntTramaPosBaseInDTO, Y extends IntTramaPosBaseOutDTO> String enviarDatosColaSalida(X objetoEntrada, Y objetoSalida)
			throws Exception {
		String respuesta = enviarDatos(objetoEntrada, objetoSalida, false, true);
		imprimirTiempoProceso(objetoEntrada);
		return respuesta;
	}

	public static <X extends IntTramaPosBaseInDTO, Y extends IntTramaPosBaseOutDTO> String enviarDatosColaEntrada(X objetoEntrada, Y objetoSalida)
			throws Exception {
		String respuesta = enviarDatos(objetoEntrada, objetoSalida, true, false);
		imprimirTiempoProceso(objetoEntrada);
		return respuesta;
	}

	/**
	 * Writes the raw string with no serialization and no logging. It needs integracionDQ to be set
	 * by iniciarListenerPOS.
	 */
	public static void enviarDatosColaEntrada(String cadenaEnviar) throws Exception {
		integracionDQ.writeDQInput(cadenaEnviar);
	}

	public static void enviarDatosColaSalida(String cadenaEnviar) throws Exception {
		integracionDQ.writeDQOutput(cadenaEnviar);
	}

	/**
	 * Serializes the DTO once, writes the same text to each selected queue, logs it field by
	 * field, and then records it as output history.
	 */
	private static <X extends IntTramaPosBaseInDTO, Y extends IntTramaPosBaseOutDTO> String enviarDatos(X objetoEntrada, Y objetoSalida, boolean aColaEntrada,
			boolean aColaSalida) throws Exception {
		String respuesta = GeneradorExportacionUtil.fromObjectToString(objetoSalida);

		if (aColaEntrada) {
			integracionDQ.writeDQInput(respuesta);
		}
		if (aColaSalida) {
			integracionDQ.writeDQOutput(respuesta);
		}

		LogIntegracion.getLog().info("Cadena enviada: {}", respuesta);
		imprimirLog(objetoSalida);

		// Output history is saved only when the switch is on and every id field of the input DTO
		// is set.
		if (ConstantesIntegracion.GUARDAR_HISTORICO && objetoEntrada != null && objetoEntrada.getFechaCalendarizacion() != null && objetoEntrada.getCodigoCompania() != null
				&& objetoEntrada.getCodigoTarea() != null && objetoEntrada.getCodigoSistema() != null && objetoEntrada.getSecuenciaTareaHistorial() != null) {

			// The millisecond value carried through the job is turned back into a Calendar, the
			// type the history id expects.
			Calendar calendar = Calendar.getInstance(ConstantesIntegracion.LOCALE_ES);
			calendar.setTimeInMillis(objetoEntrada.getFechaCalendarizacion());

			TareaHistorialDTO tareaHistorialDTO = new TareaHistorialDTO();
			tareaHistorialDTO.setId(new TareaHistorialID());
			tareaHistorialDTO.getId().setCodigoCompania(objetoEntrada.getCodigoCompania());
			tareaHistorialDTO.getId().setCodigoSistema(objetoEntrada.getCodigoSistema());
			tareaHistorialDTO.getId().setCodigoTarea(objetoEntrada.getCodigoTarea());
			tareaHistorialDTO.getId().setFechaCalendarizacion(calendar);

			IntegracionFactory.obtenerServicioIntegracion().transGuardarHistoricoMensajeSalida(tareaHistorialDTO, respuesta);

		}

		return respuesta;
	}

	private static <T extends SearchDTO> void imprimirLog(T tramaPosObject) throws Exception {

		Collection<Field> colField = ClasesUtil.getInheritedPrivateFieldsOrdered(tramaPosObject.getClass(), SearchDTO.class);
		// Solo los campos anotados con @Column
		Collection<Field> colFieldRes = (Collection<Field>) CollectionUtils.select(colField,
				PredicateUtils.invokerPredicate("isAnnotationPresent", new Class[] { Class.class }, new Object[] { Column.class }));

		StringBuilder res = new StringBuilder();
		Iterator<Field> iterator = colFieldRes.iterator();

		while (iterator.hasNext()) {
			Field field = iterator.next();
			res.append(field.getName()).append(": ");
			// Each value is read through its getter by field name, building text such as "campo:
			// valor; ".
			res.append(ClasesUtil.invocarMetodoGet(tramaPosObject, field.getName())).append("; ");
		}

		LogIntegracion.getLog().info("Respuesta: {}", res.toString());

	}

	private static <T extends SearchDTO> void imprimirTiempoProceso(T objetoEntrada) throws Exception {

		// If timeIn is absent, nothing is logged.
		if (ClasesUtil.invocarMetodoGet(objetoEntrada, "timeIn") != null) {
			Long timeEnd = System.currentTimeMillis();
			Long timeBegin = new Long(ClasesUtil.invocarMetodoGet(objetoEntrada, "timeIn").toString());

			StringBuilder proceso = new StringBuilder("Tiempo proceso: ");
			proceso.append(ClasesUtil.invocarMetodoGet(objetoEntrada, "codigoProceso") == null ? "" : ClasesUtil.invocarMetodoGet(
					objetoEntrada, "codigoProceso")).append("-");
			proceso.append(ClasesUtil.invocarMetodoGet(objetoEntrada, "tipoProceso") == null ? "" : ClasesUtil.invocarMetodoGet(
					objetoEntrada, "tipoProceso"));
			// For example, 125300 ms gives 2 minutes and 5 seconds. The modulo drops whole hours,
			// so 3725000 ms also shows 2 minutes, although the full milliseconds are logged too.
			Long time = timeEnd - timeBegin;
			long diffSeconds = time / 1000 % 60;
			long diffMinutes = time / (60 * 1000) % 60;

			LogIntegracion.getLog().info("Tiempo de proceso {}, minutos: {}, segundos: {}, milisegundos: {}", proceso.toString(), diffMinutes, diffSeconds, time);

		}
	}
}
