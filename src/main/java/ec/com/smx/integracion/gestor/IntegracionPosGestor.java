package ec.com.smx.integracion.gestor;

import ec.com.smx.stp.dto.TareaHistorialDTO;
import ec.com.smx.stp.dto.TareaProgramadaDTO;

/**
 * Interface para declarar metodos de integracion con los dispositivos POS
 * 
 * 
 */
public interface IntegracionPosGestor {

	/**
	 * Metodo para iniciar el listener POS, lee el archivo properties y inicia
	 * la conexion con el POS
	 * 
	 * @throws Exception
	 *             Lanza una excepcion
	 */
	public void iniciarListenerPOS() throws Exception;

	/**
	 * Metodo para detener el listener POS, lee el archivo properties y 
	 * cierra la conexion del POS
	 * 
	 * @throws Exception
	 *             Lanza una excepcion
	 */
	public void detenerListenerPOS() throws Exception;
	
	/**
	 * Metodo para iniciar el listener de las cadenas de datos que ingresan por
	 * la cola de datos DataQueue
	 * 
	 * @param cadenaConexion
	 *            Es el <b>String</b> con los datos de conexion al POS
	 * 
	 * @throws Exception
	 *             Lanza una excepcion
	 */
	public void iniciarListenerPOS(String cadenaConexion) throws Exception;
	
	/**
	 * Metodo para Detener el Listener de las cadenas de datos que ingresan por
	 * la cola de datos
	 * 
	 * @param cadenaConexion
	 *            Es el <b>String</b> con los datos de conexion al POS
	 * 
	 * @throws Exception
	 *             Lanza una excepcion
	 */
	public void detenerListenerPOS(String cadenaConexion) throws Exception;

	/**
	 * Metodo que guarda un historico de los mensajes ingresados desde el POS
	 * 
	 * @param tareaProgramadaDTO
	 *            Es la tarea programada a la que corresponde el mensaje
	 * 
	 * @param cadenaEntrada
	 *            Es el <b>String</b> con el mensaje ingresado desde el POS
	 * 
	 * @return Retorna el historico guardado, o null si no hay tarea
	 * 
	 * @throws Exception
	 *             Lanza una excepcion
	 */
	public TareaHistorialDTO  guardarHistoricoMensajeEntrada(TareaProgramadaDTO tareaProgramadaDTO,
			String cadenaEntrada) throws Exception;
	
	/**
	 * Metodo que guarda un historico de los mensajes codificados que salen hacia
	 * el POS
	 * 
	 * @param tareaHistorialDTO
	 *            Es el historico al que corresponde el mensaje
	 * 
	 * @param cadenaSalida
	 *            Es el <b>String</b> con el mensaje que sale hacia el POS
	 * 
	 * @throws Exception
	 *             Lanza una excepcion
	 */
	public void guardarHistoricoMensajeSalida(TareaHistorialDTO tareaHistorialDTO,
			String cadenaSalida) throws Exception;

}
