package ec.com.kruger.utilitario.dao.commons.constants;

/**
 * Stand-in de la libreria de DAO del fabricante: archivos Spring de la capa de datos.
 */
public interface DaoFactoryConstants {

	String TRANSACTION_MANAGER_CONTEXTPATH = "ec/com/kruger/utilitario/dao/spring/transactionManager.xml";

	String SERVICE_CONTEXTPATH = "ec/com/kruger/utilitario/dao/spring/services.xml";

	String SEQUENCE_CONTEXTPATH = "ec/com/kruger/utilitario/dao/spring/sequences.xml";

}
