/*
 * History row of a task run: its key, run date, input and output messages.
 */
package ec.com.smx.stp.dto;

import java.util.Date;

/**
 * Stand-in del programa de tareas programadas (STP): historial de ejecucion de una tarea.
 */
public class TareaHistorialDTO {

	private TareaHistorialID id;
	private Date fechaEjecucion;
	private String mensajeEntrada;
	private String mensajeSalida;

	public TareaHistorialID getId() {
		return id;
	}

	public void setId(TareaHistorialID id) {
		this.id = id;
	}

	public Date getFechaEjecucion() {
		return fechaEjecucion;
	}

	public void setFechaEjecucion(Date fechaEjecucion) {
		this.fechaEjecucion = fechaEjecucion;
	}

	public String getMensajeEntrada() {
		return mensajeEntrada;
	}

	public void setMensajeEntrada(String mensajeEntrada) {
		this.mensajeEntrada = mensajeEntrada;
	}

	public String getMensajeSalida() {
		return mensajeSalida;
	}

	public void setMensajeSalida(String mensajeSalida) {
		this.mensajeSalida = mensajeSalida;
	}

}
