/*
 * Holds one parsed frame plus bookkeeping values for the reflective writer. The five annotated
 * fields declare column lengths 5, 4, 6, 39 and 3, together 57; the remaining fields carry no
 * annotations and are set by IntegracionItemWriter through property names, timeIn on every call
 * and the history fields only when GUARDAR_HISTORICO is on.
 */
package ec.com.smx.integracion.batch.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.generadorexportacion.anotaciones.Format;

import javax.persistence.Column;

public class IntTramaPosBaseInDTO extends SearchDTO{


	@Column(length = 5)
	@Format
	private String identificadorTransaccion;

	/**
	 * Declared length 4 but typed Integer, and an Integer cannot keep leading zeros, so a value
	 * such as 0200 is held as 200 once mapped.
	 */
	@Column(length = 4)
	@Format
	private Integer tipoMensaje;
	
	@Column(length = 6)
	@Format
	private String codigoProceso;

	/**
	 * Longest field at 39 characters, kept as a String so no digits are lost to numeric
	 * conversion.
	 */
	@Column(length = 39)
	@Format
	private String numeroTarjeta;
	
	@Column(length = 3)
	@Format
	private Integer tipoProceso;	
	
	/**
	 * Receives the writer's timeBegin through the property name timeIn; renaming this field's
	 * setter breaks that reflective call.
	 */
	private Long timeIn;
	
	//Datos de Historial Tarea
	private Integer codigoCompania;
	/**
	 * Each of these five names is passed as a string by IntegracionItemWriter, so names and types
	 * must stay in line with the writer's fields of the same name.
	 */
	private Integer codigoTarea;
	private String codigoSistema;
	private Long fechaCalendarizacion;
	private Integer secuenciaTareaHistorial;
	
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
	public String getCodigoProceso() {
		return codigoProceso;
	}
	public void setCodigoProceso(String codigoProceso) {
		this.codigoProceso = codigoProceso;
	}
	public String getNumeroTarjeta() {
		return numeroTarjeta;
	}
	public void setNumeroTarjeta(String numeroTarjeta) {
		this.numeroTarjeta = numeroTarjeta;
	}
	public Integer getTipoProceso() {
		return tipoProceso;
	}
	public void setTipoProceso(Integer tipoProceso) {
		this.tipoProceso = tipoProceso;
	}
	/**
	 * @return the timeIn
	 */
	public Long getTimeIn() {
		return timeIn;
	}
	/**
	 * @param timeIn the timeIn to set
	 */
	public void setTimeIn(Long timeIn) {
		this.timeIn = timeIn;
	}
	/**
	 * @return the codigoCompania
	 */
	public Integer getCodigoCompania() {
		return codigoCompania;
	}
	/**
	 * @param codigoCompania the codigoCompania to set
	 */
	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}
	/**
	 * @return the codigoTarea
	 */
	public Integer getCodigoTarea() {
		return codigoTarea;
	}
	/**
	 * @param codigoTarea the codigoTarea to set
	 */
	public void setCodigoTarea(Integer codigoTarea) {
		this.codigoTarea = codigoTarea;
	}
	/**
	 * @return the codigoSistema
	 */
	public String getCodigoSistema() {
		return codigoSistema;
	}
	/**
	 * @param codigoSistema the codigoSistema to set
	 */
	public void setCodigoSistema(String codigoSistema) {
		this.codigoSistema = codigoSistema;
	}
	/**
	 * @return the fechaCalendarizacion
	 */
	public Long getFechaCalendarizacion() {
		return fechaCalendarizacion;
	}
	/**
	 * @param fechaCalendarizacion the fechaCalendarizacion to set
	 */
	public void setFechaCalendarizacion(Long fechaCalendarizacion) {
		this.fechaCalendarizacion = fechaCalendarizacion;
	}
	/**
	 * @return the secuenciaTareaHistorial
	 */
	public Integer getSecuenciaTareaHistorial() {
		return secuenciaTareaHistorial;
	}
	/**
	 * @param secuenciaTareaHistorial the secuenciaTareaHistorial to set
	 */
	public void setSecuenciaTareaHistorial(Integer secuenciaTareaHistorial) {
		this.secuenciaTareaHistorial = secuenciaTareaHistorial;
	}


	
	
}
