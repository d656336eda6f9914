/*
 * Gives every integration class one shared SLF4J logger, created once from KLogFactory under the
 * system name found in the logging resources.
 */
package ec.com.smx.integracion.commons.util;

import ec.com.kruger.utilitario.loggin.KLogFactory;
import ec.com.kruger.utilitario.loggin.resources.LogUtilMessages;

import org.slf4j.Logger;

public class LogIntegracion {

	private static final Logger log = KLogFactory.getLog(LogUtilMessages.getInstancia().getString("log.sistema.MBASE"));

	public static Logger getLog() {
		return log;
	}


}
