package ec.com.kruger.utilitario.dao.commons.dto;

import java.io.Serializable;

/**
 * Stand-in de la libreria de DAO del fabricante: clase base de los DTO.
 */
public class SearchDTO implements Serializable {

	private static final long serialVersionUID = 1L;

}
