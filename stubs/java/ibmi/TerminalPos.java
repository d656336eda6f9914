package ibmi;

import com.ibm.as400.access.DataQueueEntry;

import ec.com.smx.integracion.commons.resources.IntegracionMessages;
import ec.com.smx.integracion.dataQueue.integracion.IntegracionDQ;

/**
 * Stand-in del terminal punto de venta (POS): por jt400, con la cadena de conexion del modulo, pone
 * la trama dada en la cola de entrada y muestra la respuesta que lee de la cola de salida (espera 10
 * segundos como maximo). Con la opcion -s solo pone la trama, por ejemplo la que detiene el
 * listener.
 */
public class TerminalPos {

	public static void main(String[] args) throws Exception {
		boolean soloEnviar = "-s".equals(args[0]);
		IntegracionDQ integracionDQ = new IntegracionDQ(IntegracionMessages.getString("ec.com.smx.integracion.pos.cadena.conexion"));
		integracionDQ.writeDQInput(args[soloEnviar ? 1 : 0]);
		if (!soloEnviar) {
			DataQueueEntry respuesta = integracionDQ.getDataQueueOutput().read(10);
			System.out.println(respuesta == null ? "Sin respuesta" : "Respuesta: " + respuesta.getString());
		}
		integracionDQ.getAs400().disconnectAllServices();
	}

}
