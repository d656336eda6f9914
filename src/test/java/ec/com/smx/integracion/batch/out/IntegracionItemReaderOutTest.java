/*
 * Builds a single-column line mapping around PojoFieldSetMapper for PuntosOutDTO and checks that
 * IntegracionItemReaderOut parses its response string into one DTO per opening.
 */
package ec.com.smx.integracion.batch.out;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ec.com.smx.generadorexportacion.spring.batch.item.file.mapping.PojoFieldSetMapper;
import ec.com.smx.pos.aplicacion.PuntosOutDTO;

import org.apache.commons.lang3.StringUtils;
import org.junit.Test;
import org.springframework.batch.item.ExecutionContext;
import org.springframework.batch.item.file.mapping.DefaultLineMapper;
import org.springframework.batch.item.file.transform.FixedLengthTokenizer;
import org.springframework.batch.item.file.transform.Range;

public class IntegracionItemReaderOutTest {

	@Test
	public void leeUnaRespuestaEnSuDTOYLuegoNadaHastaAbrirseOtraVez() throws Exception {
		FixedLengthTokenizer tokenizer = new FixedLengthTokenizer();
		// The open-ended range passes the whole frame as one field, and PojoFieldSetMapper then
		// cuts it by the @Column lengths of the @Format fields.
		tokenizer.setColumns(new Range(1));
		tokenizer.setStrict(false);
		PojoFieldSetMapper<PuntosOutDTO> fieldSetMapper = new PojoFieldSetMapper<PuntosOutDTO>();
		fieldSetMapper.setPojoClass(PuntosOutDTO.class);
		DefaultLineMapper<PuntosOutDTO> lineMapper = new DefaultLineMapper<PuntosOutDTO>();
		lineMapper.setLineTokenizer(tokenizer);
		lineMapper.setFieldSetMapper(fieldSetMapper);
		IntegracionItemReaderOut<PuntosOutDTO> reader = new IntegracionItemReaderOut<PuntosOutDTO>();
		reader.setLineMapper(lineMapper);
		// The 58 characters split as 5, 4, 39 and 10, the PuntosOutDTO widths: "0210" gives 210,
		// the padded card is trimmed, and "0000000123" gives Long 123.
		reader.setCadenaProcesar("TX0010210" + StringUtils.rightPad("4111111111111111", 39) + "0000000123");
		reader.open(new ExecutionContext());

		PuntosOutDTO respuesta = reader.read();
		assertEquals("TX001", respuesta.getIdentificadorTransaccion());
		assertEquals(Integer.valueOf(210), respuesta.getTipoMensaje());
		assertEquals("4111111111111111", respuesta.getNumeroTarjeta());
		assertEquals(Long.valueOf(123), respuesta.getPuntos());
		// A second read before reopening yields null.
		assertNull(reader.read());
		// Abierto otra vez, el mismo reader lee de nuevo su respuesta.
		reader.close();
		reader.open(new ExecutionContext());
		assertEquals(Long.valueOf(123), reader.read().getPuntos());
	}

}
