/*
 * Key of a scheduled task: company, system and task codes.
 */
package ec.com.smx.stp.dto;

/**
 * Stand-in del programa de tareas programadas (STP): clave de la tarea programada.
 */
public class TareaProgramadaID {

	private Integer codigoCompania;
	private String codigoSistema;
	private Integer codigoTarea;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public String getCodigoSistema() {
		return codigoSistema;
	}

	public void setCodigoSistema(String codigoSistema) {
		this.codigoSistema = codigoSistema;
	}

	public Integer getCodigoTarea() {
		return codigoTarea;
	}

	public void setCodigoTarea(Integer codigoTarea) {
		this.codigoTarea = codigoTarea;
	}

}
