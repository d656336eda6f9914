package ec.com.smx.generadorexportacion.spring.batch.item.file.mapping;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.framework.common.util.ClasesUtil;
import ec.com.smx.generadorexportacion.anotaciones.Format;

import java.lang.reflect.Field;

import javax.persistence.Column;

import org.apache.commons.beanutils.ConvertUtilsBean;
import org.springframework.batch.item.file.mapping.FieldSetMapper;
import org.springframework.batch.item.file.transform.FieldSet;

/**
 * Stand-in del generador de exportacion del fabricante: trama de ancho fijo a objeto.
 */
public class PojoFieldSetMapper<T> implements FieldSetMapper<T> {

	private static final ConvertUtilsBean CONVERSOR = new ConvertUtilsBean();

	static {
		// Un texto que no es del tipo del campo es un error, no un cero.
		CONVERSOR.register(true, true, 0);
	}

	private Class<T> pojoClass;

	/**
	 * Crea un <b>pojoClass</b> y llena sus campos <b>@Format</b>, en orden, con los siguientes
	 * <b>@Column(length)</b> caracteres de la trama completa (primer campo del FieldSet): sin
	 * blancos alrededor, convertidos al tipo del campo; en blanco quedan null.
	 */
	@Override
	public T mapFieldSet(FieldSet fieldSet) {
		String trama = fieldSet.readRawString(0);
		try {
			T objeto = pojoClass.getDeclaredConstructor().newInstance();
			int inicio = 0;
			for (Field campo : ClasesUtil.getInheritedPrivateFieldsOrdered(pojoClass, SearchDTO.class)) {
				if (campo.isAnnotationPresent(Format.class)) {
					int fin = Math.min(inicio + campo.getAnnotation(Column.class).length(), trama.length());
					String valor = trama.substring(Math.min(inicio, fin), fin).trim();
					ClasesUtil.invocarMetodoSet(objeto, campo.getName(), valor.isEmpty() ? null : CONVERSOR.convert(valor, campo.getType()));
					inicio = fin;
				}
			}
			return objeto;
		} catch (Exception e) {
			throw new IllegalArgumentException("No se pudo mapear la trama a " + pojoClass.getName(), e);
		}
	}

	public void setPojoClass(Class<T> pojoClass) {
		this.pojoClass = pojoClass;
	}

}
