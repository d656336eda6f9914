package ec.com.smx.framework.common.util;

/**
 * Stand-in del framework del fabricante: ambiente actual, de la propiedad de sistema
 * <b>ec.com.smx.ambiente</b> (CONSOLA, DESARROLLO, PRUEBAS o PRODUCCION); CONSOLA por omision.
 */
public class EnvironmentUtil {

	private EnvironmentUtil() {
	}

	public static String getCurrentEnvironment() {
		return System.getProperty("ec.com.smx.ambiente", "CONSOLA");
	}

}
