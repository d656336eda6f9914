package ec.com.kruger.utilitario.loggin.resources;

import java.util.ResourceBundle;

/**
 * Stand-in de la libreria de log del fabricante: sus mensajes (nombres de los logs).
 */
public class LogUtilMessages {

	private static final LogUtilMessages INSTANCIA = new LogUtilMessages();

	private final ResourceBundle bundle = ResourceBundle.getBundle("ec.com.kruger.utilitario.loggin.resources.LogUtilMessages");

	public static LogUtilMessages getInstancia() {
		return INSTANCIA;
	}

	public String getString(String clave) {
		return bundle.getString(clave);
	}

}
