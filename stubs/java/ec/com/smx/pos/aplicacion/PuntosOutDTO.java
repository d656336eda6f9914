/*
 * Its four @Format fields, in declaration order, give a 58-character response line: 5, 4, 39 and
 * 10 characters.
 */
package ec.com.smx.pos.aplicacion;

import ec.com.smx.generadorexportacion.anotaciones.Format;
import ec.com.smx.integracion.batch.dto.IntTramaPosBaseOutDTO;

import javax.persistence.Column;

/**
 * Stand-in de una aplicacion que atiende una tarea POS: trama de respuesta.
 */
public class PuntosOutDTO extends IntTramaPosBaseOutDTO {

	private static final long serialVersionUID = 1L;

	@Column(length = 5)
	@Format
	private String identificadorTransaccion;

	@Column(length = 4)
	@Format
	private Integer tipoMensaje;

	@Column(length = 39)
	@Format
	private String numeroTarjeta;

	@Column(length = 10)
	@Format
	private Long puntos;

	public String getIdentificadorTransaccion() {
		return identificadorTransaccion;
	}

	public void setIdentificadorTransaccion(String identificadorTransaccion) {
		this.identificadorTransaccion = identificadorTransaccion;
	}

	public Integer getTipoMensaje() {
		return tipoMensaje;
	}

	public void setTipoMensaje(Integer tipoMensaje) {
		this.tipoMensaje = tipoMensaje;
	}

	public String getNumeroTarjeta() {
		return numeroTarjeta;
	}

	public void setNumeroTarjeta(String numeroTarjeta) {
		this.numeroTarjeta = numeroTarjeta;
	}

	public Long getPuntos() {
		return puntos;
	}

	public void setPuntos(Long puntos) {
		this.puntos = puntos;
	}

}
