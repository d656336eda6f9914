package ec.com.smx.integracion.dataQueue.remote;

import com.ibm.as400.access.AS400;

import ec.com.smx.integracion.commons.resources.IntegracionMessages;
import ec.com.smx.integracion.dataQueue.integracion.IntegracionDQ;
import ec.com.smx.integracion.dataQueue.integracion.ListenerPOS;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public class IntegracionDataQueueImpl extends UnicastRemoteObject implements IntegracionDataQueue {

	
	/**
	 * Null until a createConnection call. Every other method depends on it being set first.
	 */
	private IntegracionDQ integracionDQ;
	
	private static final long serialVersionUID = 1L;

	public IntegracionDataQueueImpl() throws RemoteException {
		// Exports this object for RMI on an anonymous port.
		super();
	}
	
	@Override
	public void createConnection(String cadenaConexion) throws RemoteException {
		// Each call replaces the previous connection, whose services are disconnected first.
		// Listeners added earlier stay on the old input queue, which is no longer used.
		desconectarConexionAnterior();
		integracionDQ = new IntegracionDQ(cadenaConexion);
	}
	
	@Override
	public void createConnection(String system, String user, String password,
			String libreria, String colaEntrada, String colaSalida) throws RemoteException {
		desconectarConexionAnterior();
		integracionDQ = new IntegracionDQ(system,user,password,libreria,colaEntrada,colaSalida);
	}

	/**
	 * Disconnects the services of the connection that a new createConnection call replaces.
	 */
	private void desconectarConexionAnterior() {
		if (integracionDQ != null && integracionDQ.getAs400() != null) {
			integracionDQ.getAs400().disconnectAllServices();
		}
	}

	@Override
	public AS400 getAs400() throws RemoteException {
		return integracionDQ.getAs400();
	}

	@Override
	public void writeDQInput(String stringInput) throws RemoteException, Exception {
		integracionDQ.writeDQInput(stringInput);
	}

	@Override
	public void addListenerDataQueueIn(ListenerPOS listenerPOS) throws RemoteException {
		// The client chooses the class and the method that run in this JVM with each entry, so
		// only the classes listed in the messages file are accepted.
		Class<?> clase = listenerPOS.getClassInvoking();
		if (clase != null && !ArrayUtils.contains(StringUtils.split(IntegracionMessages.getString("ec.com.smx.integracion.listener.clasesPermitidas"), ", "), clase.getName())) {
			throw new RemoteException("Clase no permitida para el listener: " + clase.getName());
		}
		integracionDQ.addListenerColaEntrada(listenerPOS);
	}

	@Override
	public void clearDQInput() throws RemoteException, Exception {
		integracionDQ.getDataQueueInput().clear();
	}
	
	

	

}
