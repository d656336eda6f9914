/*
 * Checks that IntegracionItemReader yields the string given through setCadenaProcesar as a single
 * item, and that after close it can be given a new string and opened again.
 */
package ec.com.smx.integracion.batch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.springframework.batch.item.ExecutionContext;
import org.springframework.batch.item.file.mapping.PassThroughLineMapper;

public class IntegracionItemReaderTest {

	/**
	 * Cada apertura del reader entrega una vez la trama que tiene en ese momento.
	 */
	@Test
	public void entregaSuTramaUnaVezEnCadaApertura() throws Exception {
		IntegracionItemReader<String> reader = new IntegracionItemReader<String>();
		reader.setLineMapper(new PassThroughLineMapper());
		reader.setCadenaProcesar("primera");
		reader.open(new ExecutionContext());
		assertEquals("primera", reader.read());
		// A second read in the same opening returns null, which ends the input for that opening.
		assertNull(reader.read());
		reader.close();

		reader.setCadenaProcesar("segunda");
		reader.open(new ExecutionContext());
		assertEquals("segunda", reader.read());
	}

}
