/*
 * Returns a new AS400 object for a fixed host and user on each call.
 */
package ec.com.smx.integracion.dataQueue.producer;

import com.ibm.as400.access.AS400;

public class DQProducer {

	public AS400 getConexionServer() {
		AS400 as400 = new AS400("as400.example", "USUARIO", "<password>");
		return as400;
	}

}
