/*
 * Key of a task history row; DataGestorImpl sets secuenciaTareaHistorial on create, while update
 * matches on the other four fields.
 */
package ec.com.smx.stp.dto;

import java.util.Calendar;

/**
 * Stand-in del programa de tareas programadas (STP): clave del historial de una tarea.
 */
public class TareaHistorialID {

	private Integer codigoCompania;
	private String codigoSistema;
	private Integer codigoTarea;
	private Calendar fechaCalendarizacion;
	private Integer secuenciaTareaHistorial;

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

	public Calendar getFechaCalendarizacion() {
		return fechaCalendarizacion;
	}

	public void setFechaCalendarizacion(Calendar fechaCalendarizacion) {
		this.fechaCalendarizacion = fechaCalendarizacion;
	}

	public Integer getSecuenciaTareaHistorial() {
		return secuenciaTareaHistorial;
	}

	public void setSecuenciaTareaHistorial(Integer secuenciaTareaHistorial) {
		this.secuenciaTareaHistorial = secuenciaTareaHistorial;
	}

}
