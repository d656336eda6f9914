/*
 * Looks up each key in one bundle.
 */
package ec.com.smx.framework.resources;

import java.util.ResourceBundle;

/**
 * Stand-in del framework del fabricante: sus mensajes.
 */
public class FrameworkMessages {

	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("ec.com.smx.framework.resources.FrameworkMessages");

	private FrameworkMessages() {
	}

	public static String getString(String clave) {
		return BUNDLE.getString(clave);
	}

}
