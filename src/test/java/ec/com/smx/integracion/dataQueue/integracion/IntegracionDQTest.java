/*
 * Exercises IntegracionDQ both directly and through the RMI service IntegracionDataQueueImpl. The
 * tests cover writing and reading both queues, the connection strings, and the thread that hands
 * each input entry to a class and method that ListenerPOS names. Receptor records what it is given
 * in a static queue, and the tests clear it before writing so that earlier deliveries do not reach
 * their asserts.
 */
package ec.com.smx.integracion.dataQueue.integracion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.ibm.as400.access.DataQueueEntry;

import ec.com.smx.integracion.dataQueue.remote.IntegracionDataQueue;
import ec.com.smx.integracion.dataQueue.remote.IntegracionDataQueueImpl;

import ibmi.ServidorHostIbmI;

import java.net.ServerSocket;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.junit.BeforeClass;
import org.junit.Test;

public class IntegracionDQTest {

	/**
	 * Clase que ListenerPOS instancia e invoca con cada entrada.
	 */
	public static class Receptor {
		/**
		 * The queue is static because ListenerPOS creates its own instance of the class, so
		 * deliveries can only be seen through shared state.
		 */
		static final BlockingQueue<String> RECIBIDAS = new LinkedBlockingQueue<String>();

		public void recibir(String cadena) {
			RECIBIDAS.add(cadena);
		}
	}

	/**
	 * Igual que Receptor, pero fuera de la lista de clases permitidas del servicio remoto.
	 */
	public static class ReceptorNoPermitido extends Receptor {
	}

	@BeforeClass
	public static void iniciarHost() throws Exception {
		ServidorHostIbmI.iniciar();
	}

	@Test
	public void escribeYLeeAmbasColas() throws Exception {
		// Blanks around each comma-separated value are accepted, and read(5) waits up to 5 seconds
		// on each queue.
		IntegracionDQ integracionDQ = new IntegracionDQ(" localhost , USR , CLAVE , PRULIB , DQENT , DQSAL ");
		integracionDQ.writeDQInput("entrada");
		integracionDQ.writeDQOutput("salida");
		assertEquals("entrada", integracionDQ.getDataQueueInput().read(5).getString());
		assertEquals("salida", integracionDQ.getDataQueueOutput().read(5).getString());
	}

	/**
	 * Con menos de seis valores el error se imprime y el objeto queda sin conexion.
	 */
	@Test
	public void cadenaIncompletaDejaColasNulas() {
		IntegracionDQ integracionDQ = new IntegracionDQ("localhost,USR,CLAVE,PRULIB,DQENT");
		assertNull(integracionDQ.getAs400());
		assertNull(integracionDQ.getDataQueueInput());
	}

	@Test
	public void hiloEntregaCadaEntradaHastaDesactivarse() throws Exception {
		IntegracionDQ integracionDQ = new IntegracionDQ("localhost", "USR", "CLAVE", "PRULIB", "HILOENT", "HILOSAL");
		ListenerPOS listenerPOS = new ListenerPOS(integracionDQ.getAs400());
		listenerPOS.setClassInvoking(Receptor.class);
		listenerPOS.setNameMethod("recibir");
		integracionDQ.addDataQueueListener(integracionDQ.getDataQueueInput());
		integracionDQ.setListenerPOS(listenerPOS);
		Receptor.RECIBIDAS.clear();
		Thread hilo = new Thread(integracionDQ);
		hilo.start();

		integracionDQ.writeDQInput("primera");
		assertEquals("primera", Receptor.RECIBIDAS.poll(10, TimeUnit.SECONDS));
		// The thread should stop after the flag is set. The write that follows is either delivered
		// or left in the queue, as checked below.
		integracionDQ.setDesactivarListener(Boolean.TRUE);
		integracionDQ.writeDQInput("segunda");
		hilo.join(10000);
		assertFalse(hilo.isAlive());
		// La siguiente entrada no se pierde: el hilo la entrega, o queda en la cola si vio el aviso
		// antes de leerla.
		DataQueueEntry pendiente = integracionDQ.getDataQueueInput().read(0);
		assertEquals("segunda", pendiente == null ? Receptor.RECIBIDAS.poll() : pendiente.getString());
	}

	@Test
	public void servicioRemotoEntregaLaEntradaEscritaAlListener() throws Exception {
		int puerto;
		// Opening a socket on port 0 gets a free port from the system; the socket is closed so the
		// registry can bind that port.
		try (ServerSocket libre = new ServerSocket(0)) {
			puerto = libre.getLocalPort();
		}
		Registry registro = LocateRegistry.createRegistry(puerto);
		IntegracionDataQueueImpl servicio = new IntegracionDataQueueImpl();
		try {
			registro.rebind("integracionDataQueue", servicio);
			IntegracionDataQueue remoto = (IntegracionDataQueue) LocateRegistry.getRegistry("localhost", puerto).lookup("integracionDataQueue");
			remoto.createConnection("localhost", "USR", "CLAVE", "PRULIB", "RMIENT", "RMISAL");
			remoto.writeDQInput("pendiente");
			// Reconnecting to the same queues with the comma-separated form keeps the entry
			// written before, which clearDQInput then removes. The final null poll shows that
			// entry was never delivered.
			remoto.createConnection("localhost,USR,CLAVE,PRULIB,RMIENT,RMISAL");
			remoto.clearDQInput();

			ListenerPOS listenerPOS = new ListenerPOS(remoto.getAs400());
			listenerPOS.setNameMethod("recibir");
			listenerPOS.setClassInvoking(ReceptorNoPermitido.class);
			// ReceptorNoPermitido is outside the remote service's allowed classes, so registering
			// it is refused with RemoteException and nothing is delivered to it.
			assertThrows(RemoteException.class, () -> remoto.addListenerDataQueueIn(listenerPOS));
			listenerPOS.setClassInvoking(Receptor.class);
			remoto.addListenerDataQueueIn(listenerPOS);
			Receptor.RECIBIDAS.clear();
			// A 1000-character entry checks that longer data arrives whole.
			String entrada = StringUtils.rightPad("trama remota", 1000, 'x');
			remoto.writeDQInput(entrada);
			assertEquals(entrada, Receptor.RECIBIDAS.poll(10, TimeUnit.SECONDS));
			assertNull(Receptor.RECIBIDAS.poll(1, TimeUnit.SECONDS));
		} finally {
			// Unexporting the service and the registry frees the port and both exported objects.
			UnicastRemoteObject.unexportObject(servicio, true);
			UnicastRemoteObject.unexportObject(registro, true);
		}
	}

}
