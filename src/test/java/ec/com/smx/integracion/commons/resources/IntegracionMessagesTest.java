package ec.com.smx.integracion.commons.resources;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IntegracionMessagesTest {

	/**
	 * En el ambiente CONSOLA se lee el archivo "_con", que cae al archivo base en las claves que no
	 * tiene.
	 */
	@Test
	public void mensajePorAmbienteConParametrosYEnteros() {
		assertEquals("Tarea 7 del sistema POS, tarea 7", IntegracionMessages.getString("prueba.mensaje", "7", "POS"));
		// Los valores van tal cual, aunque traigan "$" o "\".
		assertEquals("Tarea $5 del sistema C:\\pos, tarea $5", IntegracionMessages.getString("prueba.mensaje", "$5", "C:\\pos"));
		assertEquals(Integer.valueOf(3), IntegracionMessages.getInteger("ec.com.smx.integracion.orden.className.parametroEntrada"));
	}

}
