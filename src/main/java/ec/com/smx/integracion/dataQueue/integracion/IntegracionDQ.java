/*
 * Opens an AS400 connection and binds two data queues in one library, one for input and one for
 * output, from either six separate arguments or one comma-separated string. After connecting, it
 * copies the one-field, 1000-character record formats from a FormatoRegistro built on the same
 * connection into its inherited fields. Strings are written straight to either queue. Incoming
 * entries reach a ListenerPOS either as queue events on the input queue or through run, which
 * reads a separately set queue in a blocking loop.
 */
package ec.com.smx.integracion.dataQueue.integracion;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.DataQueue;
import com.ibm.as400.access.DataQueueEntry;
import com.ibm.as400.access.QSYSObjectPathName;

import java.io.Serializable;
import java.lang.reflect.Constructor;

/**
 * Clase para manejar la conexion de la cola de datos y poder escribir hacia la
 * cola
 * 
 *
 */
public class IntegracionDQ extends FormatoRegistro implements Serializable,
		Runnable {

	private AS400 as400;
	private DataQueue dataQueueInput;
	private DataQueue dataQueueOutput;
	private String cadenadataQueueInput;
	private ListenerPOS listenerPOS;
	private DataQueue dataQueueListener;
	/**
	 * Volatile so that a change made by another thread is seen by the reading loop in run.
	 */
	private volatile Boolean desactivarListener = Boolean.FALSE;

	public IntegracionDQ(String system, String user, String password,
			String libreria, String colaEntrada, String colaSalida) {
		// Any failure is printed and swallowed, so the object is still built and the fields not
		// yet assigned stay null.
		try {
			connectToServer(system, user, password, libreria, colaEntrada,
					colaSalida);
			agregarAs400AFormatoRegistro(as400);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public IntegracionDQ(String cadena) {
		// Expects the order system, user, password, library, input queue, output queue, each
		// trimmed. With fewer than six values the indexing throws inside the try and is only
		// printed. A null cadena fails here, outside the try.
		String datConexion[] = cadena.split(",");
		try {
			connectToServer(datConexion[0].trim(), datConexion[1].trim(),
					datConexion[2].trim(), datConexion[3].trim(),
					datConexion[4].trim(), datConexion[5].trim());
			agregarAs400AFormatoRegistro(as400);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void connectToServer(String system, String user, String password)
			throws Exception {
		as400 = new AS400(system, user, password);
	}

	/**
	 * Builds a FormatoRegistro through its AS400 constructor and takes both of its record formats.
	 * If that fails, the inherited formats keep their previous values.
	 */
	public void agregarAs400AFormatoRegistro(AS400 as400) {
		try {
			Constructor<FormatoRegistro> constructor = FormatoRegistro.class
					.getConstructor(AS400.class);
			FormatoRegistro fr = constructor.newInstance(as400);
			super.setRfInput(fr.getRfInput());
			super.setRfOutInput(fr.getRfOutInput());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void addDataQueueListener(DataQueue dataQueue){
		dataQueueListener = dataQueue;
	}

	/**
	 * Both queues use the same library and the DTAQ object type. Only their names differ.
	 */
	private void connectToServer(String system, String user, String password,
			String libreria, String colaEntrada, String colaSalida)
			throws Exception {
		connectToServer(system, user, password);
		QSYSObjectPathName pathColaEntrada = new QSYSObjectPathName(libreria,
				colaEntrada, "DTAQ");
		dataQueueInput = new DataQueue(as400, pathColaEntrada.getPath());

		QSYSObjectPathName pathColaSalida = new QSYSObjectPathName(libreria,
				colaSalida, "DTAQ");
		dataQueueOutput = new DataQueue(as400, pathColaSalida.getPath());

	}

	/**
	 * The success message is printed only when write returns without throwing.
	 */
	public void writeDQInput(String stringInput) throws Exception {
		getDataQueueInput().write(stringInput);
		System.out.println("Datos escritos exitosamente!!!!");
	}

	public void writeDQOutput(String stringInput) throws Exception {
		getDataQueueOutput().write(stringInput);
	}
	
	@Override
	public void run() {
		System.out.println("Run");
		try {
			// read(-1) waits until an entry arrives, so it never returns null. desactivarListener is
			// checked after each entry is handed on, so setting it while the loop waits ends it
			// after the next entry. dataQueueListener must be set through addDataQueueListener
			// before the thread starts.
			DataQueueEntry dQData = dataQueueListener.read(-1);
			while (dQData != null) {
				String cadena = dQData.getString();
				System.out
						.println("<<<<<<<<<<<<<<<<< DATOS LEIDOS DESDE EL LISTENER >>>>>>>>>>>>>");
				System.out.println("***********: " + cadena);
				
				if (listenerPOS != null) {
					listenerPOS.invocarMetodo(cadena);
				}
				dQData = desactivarListener ? null : dataQueueListener.read(-1);
			}
		} catch (Exception e) {
			// Any exception from read or from the listener ends the loop, and only its message is
			// printed.
			System.out.println(e.getMessage());
		}
	}

	

	/**
	 * Needs a successful connection first, because dataQueueInput is assigned only in
	 * connectToServer.
	 */
	public void addListenerColaEntrada(ListenerPOS listenerPOS) {
		dataQueueInput.addDataQueueListener(listenerPOS);
	}

	public AS400 getAs400() {
		return as400;
	}

	public void setAs400(AS400 as400) {
		this.as400 = as400;
	}

	public DataQueue getDataQueueInput() {
		return dataQueueInput;
	}

	public void setDataQueueInput(DataQueue dataQueueInput) {
		this.dataQueueInput = dataQueueInput;
	}

	public DataQueue getDataQueueOutput() {
		return dataQueueOutput;
	}

	public void setDataQueueOutput(DataQueue dataQueueOutput) {
		this.dataQueueOutput = dataQueueOutput;
	}

	public String getCadenadataQueueInput() {
		return cadenadataQueueInput;
	}

	public void setCadenadataQueueInput(String cadenadataQueueInput) {
		this.cadenadataQueueInput = cadenadataQueueInput;
	}

	public ListenerPOS getListenerPOS() {
		return listenerPOS;
	}

	public void setListenerPOS(ListenerPOS listenerPOS) {
		this.listenerPOS = listenerPOS;
	}

	public Boolean getDesactivarListener() {
		return desactivarListener;
	}

	public void setDesactivarListener(Boolean desactivarListener) {
		this.desactivarListener = desactivarListener;
	}

}
