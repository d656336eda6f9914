/*
 * Scheduled task with its parameters; in DataGestorImpl.findObjects each non-null String or
 * Integer field filters the query, and an empty parametrosTarea set asks to load the parameters.
 */
package ec.com.smx.stp.dto;

import java.util.Set;

/**
 * Stand-in del programa de tareas programadas (STP): tarea programada, con sus parametros.
 */
public class TareaProgramadaDTO {

	private TareaProgramadaID id;
	private Set<TareaParametroDTO> parametrosTarea;
	private String tipoTareaValor;
	private Integer cantidadEjecuciones;
	private String nombreClaseFactory;
	private String nombreMetodoGetBean;
	private String nombreBean;
	private String nombreMetodo;

	public TareaProgramadaID getId() {
		return id;
	}

	public void setId(TareaProgramadaID id) {
		this.id = id;
	}

	public Set<TareaParametroDTO> getParametrosTarea() {
		return parametrosTarea;
	}

	public void setParametrosTarea(Set<TareaParametroDTO> parametrosTarea) {
		this.parametrosTarea = parametrosTarea;
	}

	public String getTipoTareaValor() {
		return tipoTareaValor;
	}

	public void setTipoTareaValor(String tipoTareaValor) {
		this.tipoTareaValor = tipoTareaValor;
	}

	public Integer getCantidadEjecuciones() {
		return cantidadEjecuciones;
	}

	public void setCantidadEjecuciones(Integer cantidadEjecuciones) {
		this.cantidadEjecuciones = cantidadEjecuciones;
	}

	public String getNombreClaseFactory() {
		return nombreClaseFactory;
	}

	public void setNombreClaseFactory(String nombreClaseFactory) {
		this.nombreClaseFactory = nombreClaseFactory;
	}

	public String getNombreMetodoGetBean() {
		return nombreMetodoGetBean;
	}

	public void setNombreMetodoGetBean(String nombreMetodoGetBean) {
		this.nombreMetodoGetBean = nombreMetodoGetBean;
	}

	public String getNombreBean() {
		return nombreBean;
	}

	public void setNombreBean(String nombreBean) {
		this.nombreBean = nombreBean;
	}

	public String getNombreMetodo() {
		return nombreMetodo;
	}

	public void setNombreMetodo(String nombreMetodo) {
		this.nombreMetodo = nombreMetodo;
	}

}
