package ec.com.kruger.utilitario.loggin;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in de la libreria de log del fabricante, sobre slf4j.
 */
public class KLogFactory {

	private KLogFactory() {
	}

	public static Logger getLog(String nombre) {
		return LoggerFactory.getLogger(nombre);
	}

}
