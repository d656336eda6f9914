/*
 * Holds the five Spring context paths, read from the environment-specific integration resource
 * bundle, and the classpath locations of four Hibernate mapping files.
 * IntegracionFactoryBeanResolver gathers these values into its configuration and mapping lists.
 */
package ec.com.smx.integracion.commons.factory;

import ec.com.smx.integracion.commons.resources.IntegracionMessages;

public interface IntegracionFactoryConstants {

	/**
	 * These values are read once, when the interface is initialized. A missing key throws
	 * MissingResourceException, which leaves the interface, and every class that uses it, unable
	 * to initialize.
	 */
	public static final String PATH_XML_INTEGRACION_SERVICIO_TAREA_PROGRAMADA = IntegracionMessages
			.getString("ec.com.smx.integracion.commons.contextpath.spring.servicio.tarea.programada");
	public static final String PATH_XML_INTEGRACION_TRANSACCION = IntegracionMessages
			.getString("ec.com.smx.integracion.commons.contextpath.spring.servicio.transaccions");
	public static final String PATH_XML_INTEGRACION_SERVICES = IntegracionMessages
			.getString("ec.com.smx.integracion.commons.contextpath.spring.servicio.integracion");
	public static final String PATH_XML_INTEGRACION_DATA_SOURCE = IntegracionMessages
			.getString("ec.com.smx.integracion.commons.contextpath.spring.dataSource");
	public static final String PATH_XML_INTEGRACION_COMMON = IntegracionMessages
			.getString("ec.com.smx.integracion.commons.contextpath.spring.common");

	/** XML STP. */
	public static final String MAPPING_XML_STP = "ec/com/smx/stp/persistencia/hibernate/mapping/STPHibernate.hbm.xml";

	/** XML CATALOGO. */
	public static final String MAPPING_XML_CATALOG = "ec/com/smx/framework/hibernate/CatalogPersistence.hib3.xml";

	/** XML SEGURIDAD. */
	public static final String MAPPING_XML_SECURITY = "ec/com/smx/framework/hibernate/SecurityPersistence.hib3.xml";

	/** XML MULTICOMPANY. */
	public static final String MAPPING_XML_MULTICOMPANY = "ec/com/smx/framework/hibernate/MultiCompanyPersistence.hib3.xml";

}
