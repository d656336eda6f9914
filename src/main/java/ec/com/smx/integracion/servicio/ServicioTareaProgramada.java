/*
 * Declares start and stop operations for the POS listener.
 */
package ec.com.smx.integracion.servicio;

public interface ServicioTareaProgramada {

	public void iniciarListenerPOS() throws Exception;
	
	public void detenerListenerPOS() throws Exception;
}
