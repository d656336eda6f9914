package ec.com.smx.integracion.batch.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;

/**
 * Base de las respuestas que IntegracionPos envia al POS: sus campos con @Column y @Format forman
 * la trama de salida.
 */
public class IntTramaPosBaseOutDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

}
