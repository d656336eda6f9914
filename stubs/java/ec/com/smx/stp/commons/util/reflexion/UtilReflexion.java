package ec.com.smx.stp.commons.util.reflexion;

/**
 * Stand-in del programa de tareas programadas (STP): obtiene un bean de una aplicacion.
 */
public class UtilReflexion {

	private UtilReflexion() {
	}

	/**
	 * Llama al metodo estatico <b>metodoGetBean</b>(String) de la clase factory con el nombre del
	 * bean y devuelve lo que este entrega.
	 */
	public static Object getBeanFactory(String claseFactory, String metodoGetBean, String nombreBean) throws Exception {
		return Class.forName(claseFactory).getMethod(metodoGetBean, String.class).invoke(null, nombreBean);
	}

}
