/*
 * Declares a service that saves an input string for a task and returns a history record.
 */
package ec.com.smx.integracion.servicio;

import ec.com.smx.stp.dto.TareaHistorialDTO;
import ec.com.smx.stp.dto.TareaProgramadaDTO;

public interface ServicioIntegracion {
	
	public TareaHistorialDTO transGuardarHistoricoMensajeEntrada(TareaProgramadaDTO tarea, String cadena) throws Exception;
	/**
	 * Accepts the same history type that the input method returns.
	 */
	public void transGuardarHistoricoMensajeSalida(TareaHistorialDTO tareaHistorialDTO, String cadena) throws Exception;
}
