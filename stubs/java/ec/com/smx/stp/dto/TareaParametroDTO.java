package ec.com.smx.stp.dto;

/**
 * Stand-in del programa de tareas programadas (STP): parametro de una tarea programada.
 */
public class TareaParametroDTO {

	private Integer ordenParametro;
	private String valorParametro;

	public Integer getOrdenParametro() {
		return ordenParametro;
	}

	public void setOrdenParametro(Integer ordenParametro) {
		this.ordenParametro = ordenParametro;
	}

	public String getValorParametro() {
		return valorParametro;
	}

	public void setValorParametro(String valorParametro) {
		this.valorParametro = valorParametro;
	}

}
