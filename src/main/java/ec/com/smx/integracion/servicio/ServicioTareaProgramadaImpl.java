/*
 * Implements listener start and stop by passing each call straight to an IntegracionPosGestor,
 * with no state or call-order checks of its own.
 */
package ec.com.smx.integracion.servicio;

import ec.com.smx.integracion.gestor.IntegracionPosGestor;

public class ServicioTareaProgramadaImpl implements
		ServicioTareaProgramada {

	/**
	 * Public and also settable through the setter; if it is null, both listener methods throw
	 * NullPointerException.
	 */
	public IntegracionPosGestor integracionPosGestor;
	
	public void iniciarListenerPOS() throws Exception {
		integracionPosGestor.iniciarListenerPOS();
	}

	public void detenerListenerPOS() throws Exception {
		integracionPosGestor.detenerListenerPOS();
	}

	public IntegracionPosGestor getIntegracionPosGestor() {
		return integracionPosGestor;
	}

	public void setIntegracionPosGestor(IntegracionPosGestor integracionPosGestor) {
		this.integracionPosGestor = integracionPosGestor;
	}

}
