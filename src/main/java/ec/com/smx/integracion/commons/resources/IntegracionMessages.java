package ec.com.smx.integracion.commons.resources;

import ec.com.smx.framework.common.util.EnvironmentUtil;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.regex.Matcher;

/**
 * Manejo de los resources
 */
public class IntegracionMessages {

	/** The Constant BUNDLE_NAME. */
	private static final String BUNDLE_NAME = "ec.com.smx.integracion.commons.resources.IntegracionAplication";

	/** The resource bundle. */
	private static ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	/**
	 * The empty locale is kept for any unknown environment, so only the base bundle and
	 * default-locale candidates apply.
	 */
	private static Locale locale = new Locale("");
	
	static{
		// env must not be null, because equals is called on it.
		String env = EnvironmentUtil.getCurrentEnvironment();
		if (env.equals("CONSOLA")){
			locale = new Locale("con");
		}else if (env.equals("DESARROLLO")){
			locale = new Locale("des");
		}else if (env.equals("PRUEBAS")){
			locale = new Locale("pru");
		}else if (env.equals("PRODUCCION")){
			locale = new Locale("pro");
		}
		// This replaces the bundle loaded in the field initializer. Keys missing from the
		// environment file, for example the "_des" file, fall back to the base bundle.
		RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME, locale);
	}
	
	/**
	 * The constructor.
	 */
	private IntegracionMessages() {
	}

	/**
	 * Gets the string.
	 * 
	 * @param key
	 *            the key
	 * @return the string
	 * @throws MissingResourceException
	 *             the missing resource exception
	 */
	public static String getString(String key) throws MissingResourceException {
		return RESOURCE_BUNDLE.getString(key);
	}

	/**
	 * Gets the integer.
	 * 
	 * @param key
	 *            the key
	 * @return the integer
	 * @throws MissingResourceException
	 *             the missing resource exception
	 */
	public static Integer getInteger(String key) throws MissingResourceException {
		// A value that is not a decimal integer throws NumberFormatException.
		return Integer.valueOf(getString(key));
	}

	/**
	 * Gets the string.
	 * 
	 * @param clave
	 *            the clave
	 * @param valoresParametros
	 *            the valores parametros
	 * @return the string
	 * @throws MissingResourceException
	 *             the missing resource exception
	 */
	public static String getString(String clave, String... valoresParametros) throws MissingResourceException {

		String mensaje = RESOURCE_BUNDLE.getString(clave);
		StringBuffer expresionRegular = null;

		// Placeholders are "{i}" with optional spaces inside the braces. For example, "a {0} b { 1
		// }" with ("x", "y") gives "a x b y". The pattern needs the closing brace right after the
		// digits, so "{1}" never matches inside "{10}".
		for (int i = 0; i < valoresParametros.length; i++) {
			expresionRegular = new StringBuffer("\\{(\\s)*" + i + "(\\s)*}");
			// The value is quoted, so "$" and "\" in it stay as they are. A value that itself holds
			// "{n}" is substituted again in a later pass.
			mensaje = mensaje.replaceAll(expresionRegular.toString(), Matcher.quoteReplacement(valoresParametros[i]));
		}

		return mensaje;
	}

}
