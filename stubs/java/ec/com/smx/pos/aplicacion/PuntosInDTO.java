package ec.com.smx.pos.aplicacion;

import ec.com.smx.generadorexportacion.anotaciones.Format;
import ec.com.smx.integracion.batch.dto.IntTramaPosBaseInDTO;

import javax.persistence.Column;

/**
 * Stand-in de una aplicacion que atiende una tarea POS: trama de entrada, la base mas el monto.
 */
public class PuntosInDTO extends IntTramaPosBaseInDTO {

	private static final long serialVersionUID = 1L;

	@Column(length = 12)
	@Format
	private Long monto;

	public Long getMonto() {
		return monto;
	}

	public void setMonto(Long monto) {
		this.monto = monto;
	}

}
