/*
 * Remote RMI contract for clients. They open an AS400 connection with an input and an output data
 * queue, register a listener on the input queue, write to or clear that queue, and fetch the AS400
 * object.
 */
package ec.com.smx.integracion.dataQueue.remote;

import com.ibm.as400.access.AS400;

import ec.com.smx.integracion.dataQueue.integracion.ListenerPOS;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface IntegracionDataQueue extends Remote {
	void createConnection(String system, String user, String password,
			String libreria, String colaEntrada, String colaSalida) throws RemoteException;

	void createConnection(String cadenaConexion) throws RemoteException;

	void addListenerDataQueueIn(ListenerPOS listenerPOS)  throws RemoteException;

	AS400 getAs400()  throws RemoteException;
	
	void writeDQInput(String stringInput) throws RemoteException, Exception;
	
	void clearDQInput() throws RemoteException, Exception;
}
