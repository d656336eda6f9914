/*
 * Runs the POS listener end to end against the host that ServidorHostIbmI starts. A frame written
 * to the input data queue reaches the application for its key, and that application's reply comes
 * back on the output queue. The frame and the reply are also stored in TAREA_HISTORIAL. All tests
 * share one listener and one connection, both set up once, and the name prefixes make the stop
 * test run last.
 */
package ec.com.smx.integracion.commons.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ec.com.smx.integracion.commons.factory.IntegracionFactory;
import ec.com.smx.integracion.commons.resources.IntegracionMessages;
import ec.com.smx.integracion.dataQueue.integracion.IntegracionDQ;

import ibmi.ServidorHostIbmI;

import javax.sql.DataSource;

import org.apache.commons.lang3.StringUtils;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * El listener POS arrancado como lo hace el planificador, con la tarea de la aplicacion stand-in
 * (clave 000100 + 001); la ultima prueba lo detiene.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class IntegracionPosTest {

	/**
	 * The fields are 5, 4, 6, 39, 3 and 12 characters wide. The amount 12345 gives 12345 / 100 =
	 * 123 points, and type 200 is answered as 210, which gives RESPUESTA.
	 */
	private static final String TRAMA = "TX0010200000100" + StringUtils.rightPad("4111111111111111", 39) + "001" + "000000012345";
	private static final String RESPUESTA = "TX0010210" + StringUtils.rightPad("4111111111111111", 39) + "0000000123";
	private static final String HISTORIAL = "SELECT COUNT(*) FROM TAREA_HISTORIAL WHERE CODIGO_COMPANIA = 1 AND CODIGO_SISTEMA = 'POS' AND CODIGO_TAREA = 1";

	private static IntegracionDQ terminal;
	private static JdbcTemplate almacen;

	@BeforeClass
	public static void iniciarListener() throws Exception {
		ServidorHostIbmI.iniciar();
		IntegracionFactory.obtenerServicioTareaProgramada().iniciarListenerPOS();
		terminal = new IntegracionDQ(IntegracionMessages.getString("ec.com.smx.integracion.pos.cadena.conexion"));
		almacen = new JdbcTemplate((DataSource) IntegracionFactory.getBean("dataSource"));
	}

	private static String leerRespuesta() throws Exception {
		return terminal.getDataQueueOutput().read(10).getString();
	}

	@Test
	public void a_tramaLlegaALaAplicacionQueRespondeYSeGuardaElHistorico() throws Exception {
		// The count is taken first, so rows left by earlier runs do not matter.
		int historiales = almacen.queryForObject(HISTORIAL, Integer.class);
		terminal.writeDQInput(TRAMA);
		// La aplicacion responde con el tipo de mensaje, la tarjeta y los puntos del monto recibidos.
		assertEquals(RESPUESTA, leerRespuesta());
		assertEquals(historiales + 1, almacen.queryForObject(HISTORIAL, Integer.class).intValue());
		String consulta = HISTORIAL.replace("COUNT(*)", "MENSAJE_SALIDA") + " ORDER BY SECUENCIA_TAREA_HISTORIAL DESC LIMIT 1";
		// El historial nuevo guarda la trama recibida y la respuesta enviada, despues de escribirla en
		// la cola de salida.
		assertEquals(TRAMA, almacen.queryForObject(consulta.replace("MENSAJE_SALIDA", "MENSAJE_ENTRADA"), String.class));
		String mensajeSalida = almacen.queryForObject(consulta, String.class);
		// MENSAJE_SALIDA can still be null when the response is already readable, so the query is
		// retried every 100 ms for up to 10 seconds.
		for (long limite = System.currentTimeMillis() + 10000; mensajeSalida == null && System.currentTimeMillis() < limite;) {
			Thread.sleep(100);
			mensajeSalida = almacen.queryForObject(consulta, String.class);
		}
		assertEquals(RESPUESTA, mensajeSalida);
	}

	@Test
	public void b_claveDesconocidaYTramaCortaNoDetienenElListener() throws Exception {
		// Key 999999 matches no task, and the 15-character frame is too short for the fields. Only
		// the valid frame after them should produce a response.
		terminal.writeDQInput(TRAMA.replace("0200000100", "0200999999"));
		terminal.writeDQInput("TX0010200000100");
		terminal.writeDQInput(TRAMA);
		assertEquals(RESPUESTA, leerRespuesta());
		// Nothing more arrives within a second, so neither bad frame was answered.
		assertNull(terminal.getDataQueueOutput().read(1));
	}

	@Test
	public void z_detenerListenerDejaDeLeerLaCola() throws Exception {
		IntegracionFactory.obtenerServicioTareaProgramada().detenerListenerPOS();
		terminal.writeDQInput(TRAMA);
		assertNull(terminal.getDataQueueOutput().read(2));
		// read(0) does not wait; the frame is still in the input queue, unread.
		assertEquals(TRAMA, terminal.getDataQueueInput().read(0).getString());
	}

}
