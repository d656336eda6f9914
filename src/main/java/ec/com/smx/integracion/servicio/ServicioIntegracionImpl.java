/*
 * Implements the integration service by passing each call unchanged to an injected
 * IntegracionPosGestor, which does the saving; this class keeps no state of its own.
 */
package ec.com.smx.integracion.servicio;

import ec.com.smx.integracion.gestor.IntegracionPosGestor;
import ec.com.smx.stp.dto.TareaHistorialDTO;
import ec.com.smx.stp.dto.TareaProgramadaDTO;

public class ServicioIntegracionImpl implements ServicioIntegracion {
	/**
	 * Set only through setIntegracionPosGestor; it must be set before either save method is
	 * called, or those calls throw NullPointerException.
	 */
	private IntegracionPosGestor integracionPosGestor;

	public TareaHistorialDTO transGuardarHistoricoMensajeEntrada(TareaProgramadaDTO tarea, String cadena) throws Exception {
		return this.integracionPosGestor.guardarHistoricoMensajeEntrada(tarea, cadena);
	}

	public void transGuardarHistoricoMensajeSalida(TareaHistorialDTO tareaHistorialDTO, String cadena) throws Exception {
		this.integracionPosGestor.guardarHistoricoMensajeSalida(tareaHistorialDTO, cadena);
	}

	public void setIntegracionPosGestor(IntegracionPosGestor integracionPosGestor) {
		this.integracionPosGestor = integracionPosGestor;
	}
	
}
