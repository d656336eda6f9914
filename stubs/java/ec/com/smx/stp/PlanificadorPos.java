package ec.com.smx.stp;

import ec.com.smx.integracion.commons.factory.IntegracionFactory;
import ec.com.smx.integracion.servicio.ServicioTareaProgramada;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Stand-in del planificador del programa de tareas programadas (STP): inicia el listener POS y lo
 * detiene cuando se escribe una linea en la entrada estandar.
 */
public class PlanificadorPos {

	public static void main(String[] args) throws Exception {
		ServicioTareaProgramada servicio = (ServicioTareaProgramada) IntegracionFactory.getBean("servicioTareaProgramada");
		servicio.iniciarListenerPOS();
		new BufferedReader(new InputStreamReader(System.in)).readLine();
		servicio.detenerListenerPOS();
	}

}
