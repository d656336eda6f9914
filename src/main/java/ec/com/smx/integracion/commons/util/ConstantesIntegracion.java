/*
 * Shared constants for the POS integration: the map keys used inside each task entry, values read
 * once from the resource bundle, and a Spanish locale for calendars.
 */
package ec.com.smx.integracion.commons.util;

import ec.com.smx.integracion.commons.resources.IntegracionMessages;

import java.util.Locale;

public interface ConstantesIntegracion {

	final String TAREA_KEY = "parametroKey";

	final String CLASSNAME_KEY = "classNameKey";

	final String USER_DEFAULT = IntegracionMessages.getString("ec.com.smx.integracion.usuario.default");
	
	final String STATUS_ENABLE = IntegracionMessages.getString("status.enabled");
	
	final String CODE_MESSAGE_IN = IntegracionMessages.getString("ec.com.smx.integracion.codigo.mensaje.entrada");
	
	final String CODE_MESSAGE_OUT = IntegracionMessages.getString("ec.com.smx.integracion.codigo.mensaje.salida");

	final Locale LOCALE_ES = new Locale("es", "ES");

	/**
	 * True only when the bundle value for the history switch equals the enabled status text
	 * exactly, so changing it takes effect only after a restart.
	 */
	final boolean GUARDAR_HISTORICO = IntegracionMessages.getString("ec.com.smx.integracion.pos.activar.registroHistorico").equals(STATUS_ENABLE);

}
