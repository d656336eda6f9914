package ec.com.smx.generadorexportacion.util;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.framework.common.util.ClasesUtil;
import ec.com.smx.generadorexportacion.anotaciones.Format;

import java.lang.reflect.Field;

import javax.persistence.Column;

import org.apache.commons.lang3.StringUtils;

/**
 * Stand-in del generador de exportacion del fabricante: objeto a trama de ancho fijo.
 */
public class GeneradorExportacionUtil {

	private GeneradorExportacionUtil() {
	}

	/**
	 * Une los campos <b>@Format</b> del objeto, en orden, cada uno al ancho de su
	 * <b>@Column(length)</b>: numeros a la derecha con ceros, texto a la izquierda con blancos, null
	 * como blancos; un valor mas largo se corta al ancho.
	 */
	public static String fromObjectToString(Object objeto) throws Exception {
		StringBuilder trama = new StringBuilder();
		for (Field campo : ClasesUtil.getInheritedPrivateFieldsOrdered(objeto.getClass(), SearchDTO.class)) {
			if (campo.isAnnotationPresent(Format.class)) {
				int ancho = campo.getAnnotation(Column.class).length();
				Object valor = ClasesUtil.invocarMetodoGet(objeto, campo.getName());
				String texto = valor instanceof Number ? StringUtils.leftPad(valor.toString(), ancho, '0')
						: StringUtils.rightPad(valor == null ? "" : valor.toString(), ancho);
				trama.append(StringUtils.left(texto, ancho));
			}
		}
		return trama.toString();
	}

}
