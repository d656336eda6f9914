/*
 * Feeds a fixed-width POS input frame through a DefaultLineMapper with TramaPosFieldSetMapper and
 * checks each IntTramaPosBaseInDTO field that it fills.
 */
package ec.com.smx.integracion.batch;

import static org.junit.Assert.assertEquals;

import ec.com.smx.integracion.batch.dto.IntTramaPosBaseInDTO;

import org.apache.commons.lang3.StringUtils;
import org.junit.Test;
import org.springframework.batch.item.file.mapping.DefaultLineMapper;
import org.springframework.batch.item.file.transform.FixedLengthTokenizer;
import org.springframework.batch.item.file.transform.Range;

public class TramaPosFieldSetMapperTest {

	private final DefaultLineMapper<IntTramaPosBaseInDTO> lineMapper = new DefaultLineMapper<IntTramaPosBaseInDTO>();

	public TramaPosFieldSetMapperTest() {
		FixedLengthTokenizer tokenizer = new FixedLengthTokenizer();
		// One open-ended column from position 1 hands the whole line to the mapper as a single
		// field, and non-strict mode keeps the tokenizer from rejecting the line for its length.
		tokenizer.setColumns(new Range(1));
		tokenizer.setStrict(false);
		TramaPosFieldSetMapper fieldSetMapper = new TramaPosFieldSetMapper();
		fieldSetMapper.setPojoClass(IntTramaPosBaseInDTO.class);
		lineMapper.setLineTokenizer(tokenizer);
		lineMapper.setFieldSetMapper(fieldSetMapper);
	}

	@Test
	public void tramaACamposPorAnchoDeColumna() throws Exception {
		// The frame is 57 characters in widths 5, 4, 6, 39 and 3: "0200" becomes Integer 200,
		// "000100" keeps its zeros as text, and the card loses its 23-space pad.
		IntTramaPosBaseInDTO dto = lineMapper.mapLine("TX001" + "0200" + "000100" + StringUtils.rightPad("4111111111111111", 39) + "007", 1);
		assertEquals("TX001", dto.getIdentificadorTransaccion());
		assertEquals(Integer.valueOf(200), dto.getTipoMensaje());
		assertEquals("000100", dto.getCodigoProceso());
		assertEquals("4111111111111111", dto.getNumeroTarjeta());
		assertEquals(Integer.valueOf(7), dto.getTipoProceso());
	}

}
