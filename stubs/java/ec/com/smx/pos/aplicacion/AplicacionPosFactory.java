package ec.com.smx.pos.aplicacion;

/**
 * Stand-in de una aplicacion que atiende una tarea POS: su factory de beans.
 */
public class AplicacionPosFactory {

	private static final ServicioPuntos SERVICIO_PUNTOS = new ServicioPuntos();

	private AplicacionPosFactory() {
	}

	public static Object getBean(String nombre) {
		if ("servicioPuntos".equals(nombre)) {
			return SERVICIO_PUNTOS;
		}
		throw new IllegalArgumentException("No existe el bean " + nombre);
	}

}
