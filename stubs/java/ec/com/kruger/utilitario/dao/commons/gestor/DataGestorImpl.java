package ec.com.kruger.utilitario.dao.commons.gestor;

import ec.com.kruger.utilitario.dao.commons.service.DataService;
import ec.com.smx.stp.dto.TareaHistorialDTO;
import ec.com.smx.stp.dto.TareaParametroDTO;
import ec.com.smx.stp.dto.TareaProgramadaDTO;
import ec.com.smx.stp.dto.TareaProgramadaID;

import java.beans.PropertyDescriptor;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

/**
 * Stand-in de la libreria de DAO del fabricante sobre el almacen de tareas programadas (STP), con
 * JdbcTemplate: busca tareas y guarda su historial con los mensajes de entrada y de salida.
 */
public class DataGestorImpl implements DataGestor, DataService {

	private static final RowMapper<TareaProgramadaDTO> MAPEO_TAREA = BeanPropertyRowMapper.newInstance(TareaProgramadaDTO.class);
	private static final RowMapper<TareaProgramadaID> MAPEO_ID = BeanPropertyRowMapper.newInstance(TareaProgramadaID.class);
	private static final RowMapper<TareaParametroDTO> MAPEO_PARAMETRO = BeanPropertyRowMapper.newInstance(TareaParametroDTO.class);

	private JdbcTemplate jdbcTemplate;

	/**
	 * Tareas cuyos campos coinciden con los campos no nulos del ejemplo y de su id; con un Set vacio
	 * en parametrosTarea, cada tarea trae sus parametros.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public <T> Collection<T> findObjects(T ejemplo) {
		TareaProgramadaDTO filtro = (TareaProgramadaDTO) ejemplo;
		StringBuilder sql = new StringBuilder("SELECT * FROM TAREA_PROGRAMADA WHERE 1 = 1");
		List<Object> valores = new ArrayList<Object>();
		agregarFiltros(filtro, sql, valores);
		if (filtro.getId() != null) {
			agregarFiltros(filtro.getId(), sql, valores);
		}
		List<TareaProgramadaDTO> tareas = jdbcTemplate.query(sql.toString(), (resultado, fila) -> {
			TareaProgramadaDTO tarea = MAPEO_TAREA.mapRow(resultado, fila);
			tarea.setId(MAPEO_ID.mapRow(resultado, fila));
			return tarea;
		}, valores.toArray());
		if (filtro.getParametrosTarea() != null && filtro.getParametrosTarea().isEmpty()) {
			for (TareaProgramadaDTO tarea : tareas) {
				tarea.setParametrosTarea(new HashSet<TareaParametroDTO>(jdbcTemplate.query(
						"SELECT * FROM TAREA_PARAMETRO WHERE CODIGO_COMPANIA = ? AND CODIGO_SISTEMA = ? AND CODIGO_TAREA = ?", MAPEO_PARAMETRO,
						tarea.getId().getCodigoCompania(), tarea.getId().getCodigoSistema(), tarea.getId().getCodigoTarea())));
			}
		}
		return (Collection<T>) tareas;
	}

	/**
	 * Una condicion por cada propiedad de texto o numero no nula; la columna es el nombre de la
	 * propiedad en mayusculas separado por guiones bajos.
	 */
	private static void agregarFiltros(Object objeto, StringBuilder sql, List<Object> valores) {
		BeanWrapper bean = new BeanWrapperImpl(objeto);
		for (PropertyDescriptor propiedad : bean.getPropertyDescriptors()) {
			Object valor = bean.getPropertyValue(propiedad.getName());
			if (valor instanceof String || valor instanceof Number) {
				sql.append(" AND ").append(propiedad.getName().replaceAll("([A-Z])", "_$1").toUpperCase()).append(" = ?");
				valores.add(valor);
			}
		}
	}

	/**
	 * Inserta un historial de tarea, con su mensaje de entrada, con la siguiente secuencia, que queda
	 * en su id.
	 */
	@Override
	public void create(Object objeto) {
		TareaHistorialDTO historial = (TareaHistorialDTO) objeto;
		historial.getId().setSecuenciaTareaHistorial(jdbcTemplate.queryForObject("VALUES NEXT VALUE FOR SECUENCIA_TAREA_HISTORIAL", Integer.class));
		jdbcTemplate.update(
				"INSERT INTO TAREA_HISTORIAL (SECUENCIA_TAREA_HISTORIAL, CODIGO_COMPANIA, CODIGO_SISTEMA, CODIGO_TAREA, FECHA_CALENDARIZACION, FECHA_EJECUCION, MENSAJE_ENTRADA) VALUES (?, ?, ?, ?, ?, ?, ?)",
				historial.getId().getSecuenciaTareaHistorial(), historial.getId().getCodigoCompania(), historial.getId().getCodigoSistema(), historial.getId().getCodigoTarea(),
				new Timestamp(historial.getId().getFechaCalendarizacion().getTimeInMillis()), historial.getFechaEjecucion(), historial.getMensajeEntrada());
	}

	/**
	 * Guarda el mensaje de salida en el historial de tarea de ese id.
	 */
	@Override
	public void update(Object objeto) {
		TareaHistorialDTO historial = (TareaHistorialDTO) objeto;
		jdbcTemplate.update(
				"UPDATE TAREA_HISTORIAL SET MENSAJE_SALIDA = ? WHERE CODIGO_COMPANIA = ? AND CODIGO_SISTEMA = ? AND CODIGO_TAREA = ? AND FECHA_CALENDARIZACION = ?",
				historial.getMensajeSalida(), historial.getId().getCodigoCompania(), historial.getId().getCodigoSistema(),
				historial.getId().getCodigoTarea(), new Timestamp(historial.getId().getFechaCalendarizacion().getTimeInMillis()));
	}

	public void setDataSource(DataSource dataSource) {
		this.jdbcTemplate = new JdbcTemplate(dataSource);
	}

}
