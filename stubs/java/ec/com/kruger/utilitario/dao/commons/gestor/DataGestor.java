package ec.com.kruger.utilitario.dao.commons.gestor;

import java.util.Collection;

/**
 * Stand-in de la libreria de DAO del fabricante: acceso generico a los datos.
 */
public interface DataGestor {

	/**
	 * Busca los objetos que coinciden con los campos no nulos del ejemplo. Un <b>Set</b> vacio en
	 * una relacion del ejemplo pide cargar esa relacion.
	 */
	<T> Collection<T> findObjects(T ejemplo);

	/**
	 * Inserta el objeto.
	 */
	void create(Object objeto);

	/**
	 * Actualiza el objeto.
	 */
	void update(Object objeto);

}
