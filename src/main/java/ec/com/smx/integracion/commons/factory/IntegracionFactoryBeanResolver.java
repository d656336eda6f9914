package ec.com.smx.integracion.commons.factory;

import ec.com.kruger.utilitario.dao.commons.constants.DaoFactoryConstants;
import ec.com.smx.framework.resources.FrameworkMessages;

import java.util.ArrayList;
import java.util.List;

/**
 * Resuelve las direcciones XML de Spring y de Hibernate
 */
public class IntegracionFactoryBeanResolver {

	/** La instancia. */
	private static final IntegracionFactoryBeanResolver instancia = 
			new IntegracionFactoryBeanResolver();
	
	/** Direciones XML. */
	private String[] listFileConfiguration;
	
	/** Lista de direcciones de mapeos Hibernate XML. */
	private String[] listMappingResource;

	/**
	 * Crea una nueva instancia de la clase.
	 */
	private IntegracionFactoryBeanResolver() {
		// These Hibernate mapping paths are only returned by getListMappingResource; the Spring
		// context does not use them.
		List<String> listMapping = new ArrayList<String>();
		listMapping.add(IntegracionFactoryConstants.MAPPING_XML_STP);
		listMapping.add(IntegracionFactoryConstants.MAPPING_XML_CATALOG);
		listMapping.add(IntegracionFactoryConstants.MAPPING_XML_SECURITY);
		listMapping.add(IntegracionFactoryConstants.MAPPING_XML_MULTICOMPANY);
		listMappingResource = listMapping.toArray(new String[] {});

		// Spring reads these files in array order, so beans from later files are defined after
		// those they refer to.
		List<String> list = new ArrayList<String>();
		list.add(IntegracionFactoryConstants.PATH_XML_INTEGRACION_SERVICIO_TAREA_PROGRAMADA);
		list.add(IntegracionFactoryConstants.PATH_XML_INTEGRACION_TRANSACCION);
		list.add(IntegracionFactoryConstants.PATH_XML_INTEGRACION_SERVICES);
		list.add(IntegracionFactoryConstants.PATH_XML_INTEGRACION_DATA_SOURCE);
		list.add(IntegracionFactoryConstants.PATH_XML_INTEGRACION_COMMON);
		list.add(DaoFactoryConstants.TRANSACTION_MANAGER_CONTEXTPATH);
		list.add(DaoFactoryConstants.SERVICE_CONTEXTPATH);
		list.add(DaoFactoryConstants.SEQUENCE_CONTEXTPATH);
		// This key is resolved while the singleton is built; if it is missing, class
		// initialization fails.
		list.add(FrameworkMessages
				.getString("ec.com.smx.framework.spring.contextpath.sequences"));
		listFileConfiguration = list.toArray(new String[] {});
	}

	/**
	 * La instancia.
	 * 
	 * @return la instancia
	 */
	public static IntegracionFactoryBeanResolver getInstancia() {
		return instancia;
	}

	/**
	 * Obtiene informacion XML de Spring.
	 * 
	 * @return informacion XML
	 */
	public String[] getConfigLocations() {
		// This returns the internal array itself, so changing it changes the configuration for
		// every later caller.
		return listFileConfiguration;
	}

	/**
	 * Lista direcciones XML para Hibernate.
	 * 
	 * @return direcciones XML para Hibernate.
	 */
	public String[] getListMappingResource() {
		return listMappingResource;
	}

}
