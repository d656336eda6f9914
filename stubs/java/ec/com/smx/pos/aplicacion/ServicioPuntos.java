package ec.com.smx.pos.aplicacion;

import ec.com.smx.integracion.commons.util.IntegracionPos;

/**
 * Stand-in de una aplicacion que atiende una tarea POS: acumula un punto por cada 100 del monto de
 * la compra y responde al POS.
 */
public class ServicioPuntos {

	public void acumularPuntos(PuntosInDTO entrada) throws Exception {
		PuntosOutDTO respuesta = new PuntosOutDTO();
		respuesta.setIdentificadorTransaccion(entrada.getIdentificadorTransaccion());
		// Respuesta del tipo de mensaje recibido: 0200 se responde con 0210.
		respuesta.setTipoMensaje(entrada.getTipoMensaje() + 10);
		respuesta.setNumeroTarjeta(entrada.getNumeroTarjeta());
		respuesta.setPuntos(entrada.getMonto() / 100);
		IntegracionPos.enviarDatosColaSalida(entrada, respuesta);
	}

}
