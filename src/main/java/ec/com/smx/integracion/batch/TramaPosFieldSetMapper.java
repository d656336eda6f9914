package ec.com.smx.integracion.batch;

import ec.com.smx.generadorexportacion.spring.batch.item.file.mapping.PojoFieldSetMapper;
import ec.com.smx.integracion.batch.dto.IntTramaPosBaseInDTO;

import org.springframework.batch.item.file.transform.FieldSet;

/**
 * FieldSetMapper que hereda la mayor funcionalidad del pojoFieldSetMapper.
 *
 */
public class TramaPosFieldSetMapper extends PojoFieldSetMapper<IntTramaPosBaseInDTO>{
	@Override
	public IntTramaPosBaseInDTO mapFieldSet(FieldSet fieldSet) {
		// Delegates entirely to PojoFieldSetMapper.
		return super.mapFieldSet(fieldSet); //llama a la clase padre (PojoFieldSetMapper)
	}
}
