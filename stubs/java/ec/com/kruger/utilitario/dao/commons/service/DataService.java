package ec.com.kruger.utilitario.dao.commons.service;

/**
 * Stand-in de la libreria de DAO del fabricante: tipo del bean <b>dataService</b>.
 */
public interface DataService {

}
