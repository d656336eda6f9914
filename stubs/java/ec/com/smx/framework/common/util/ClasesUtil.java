package ec.com.smx.framework.common.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Stand-in del framework del fabricante: reflexion sobre propiedades y campos.
 */
public class ClasesUtil {

	private ClasesUtil() {
	}

	/**
	 * Asigna el valor, null incluido, mediante el setter de la propiedad.
	 */
	public static void invocarMetodoSet(Object objeto, String propiedad, Object valor) throws Exception {
		PropertyUtils.setProperty(objeto, propiedad, valor);
	}

	public static Object invocarMetodoGet(Object objeto, String propiedad) throws Exception {
		return PropertyUtils.getProperty(objeto, propiedad);
	}

	/**
	 * Campos privados de la clase y de sus superclases hasta <b>claseTope</b> (excluida): primero
	 * los de la superclase, cada clase en el orden de declaracion.
	 */
	public static Collection<Field> getInheritedPrivateFieldsOrdered(Class<?> clase, Class<?> claseTope) {
		List<Field> campos = new ArrayList<Field>();
		for (Class<?> actual = clase; actual != null && actual != claseTope; actual = actual.getSuperclass()) {
			List<Field> propios = new ArrayList<Field>();
			for (Field campo : actual.getDeclaredFields()) {
				if (Modifier.isPrivate(campo.getModifiers()) && !Modifier.isStatic(campo.getModifiers())) {
					propios.add(campo);
				}
			}
			campos.addAll(0, propios);
		}
		return campos;
	}

}
