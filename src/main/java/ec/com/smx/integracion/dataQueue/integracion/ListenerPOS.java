package ec.com.smx.integracion.dataQueue.integracion;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.DataQueue;
import com.ibm.as400.access.DataQueueEntry;
import com.ibm.as400.access.DataQueueEvent;
import com.ibm.as400.access.DataQueueListener;
import com.ibm.as400.access.Record;

import java.io.Serializable;
import java.lang.reflect.Method;

/**
 * Clase para escuchar cuando se ha escrito en la cola de datos
 * 
 * 
 */
public class ListenerPOS extends FormatoRegistro implements
		DataQueueListener, Serializable {

	private Class<?> classInvoking;
	private String nameMethod;
	

	/**
	 * The AS400 object is needed to build the record format that written uses to parse entries.
	 */
	public ListenerPOS(AS400 as400) {
		super(as400);
	}

	@Override
	public void cleared(DataQueueEvent event) {

	}

	@Override
	public void peeked(DataQueueEvent event) {

	}

	@Override
	public void read(DataQueueEvent event) {

	}

	/**
	 * Each write event reads and removes the next entry from the queue that fired it. If reading
	 * or parsing fails, the error is printed and invocarMetodo is not called.
	 */
	@Override
	public void written(DataQueueEvent event) {
		DataQueueEntry dqe = null;
		String cadena = null;
		Record rOutput = null;
		try {
			dqe = ((DataQueue) event.getSource()).read();
			rOutput = getRfOutInput().getNewRecord(dqe.getData());
			cadena = (String) rOutput.getField("string");
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		System.out.println("Listener, Cadena de datos ingresada en la cola: "
				+ cadena);
		invocarMetodo(cadena);
	}

	/**
	 * Metodo para invocar metodos de las ordenes
	 *
	 * @param cadena
	 *            Es la cadena de datos que se pasa al metodo invocado
	 */
	public void invocarMetodo(String cadena) {
		// Does nothing until classInvoking is set. Each call creates a new instance through the
		// no-arg constructor and calls the public method nameMethod(String). Any failure is
		// printed.
		if (classInvoking != null) {
			try {
				Object obj = classInvoking.newInstance();
				Method method = classInvoking.getMethod(nameMethod, String.class);
				method.invoke(obj, cadena);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public Class<?> getClassInvoking() {
		return classInvoking;
	}

	public void setClassInvoking(Class<?> classInvoking) {
		this.classInvoking = classInvoking;
	}

	public String getNameMethod() {
		return nameMethod;
	}

	public void setNameMethod(String nameMethod) {
		this.nameMethod = nameMethod;
	}

}
