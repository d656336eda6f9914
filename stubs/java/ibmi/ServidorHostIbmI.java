package ibmi;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in de los servidores host de IBM i (port mapper en el puerto 449, servidor de sign-on y
 * servidor de colas de datos) para el cliente jt400. Solo atiende los datastreams que envian
 * AS400, DataQueue.write, read y clear; acepta cualquier usuario y clave. Las colas viven en
 * memoria, se crean al primer uso y guardan cada entrada byte a byte.
 */
public class ServidorHostIbmI {

	private static final int PUERTO_MAPEADOR = 449;
	private static final int RC_OK = 0xF000;
	private static final int RC_SIN_DATOS = 0xF006;

	private static final Map<String, LinkedBlockingDeque<byte[]>> COLAS = new ConcurrentHashMap<String, LinkedBlockingDeque<byte[]>>();
	private static ServerSocket mapeador;

	private interface Sesion {
		void atender(Socket socket) throws Exception;
	}

	private interface Tarea {
		void ejecutar() throws Exception;
	}

	/**
	 * Inicia los tres servidores en la direccion de loopback, una sola vez por JVM.
	 */
	public static synchronized void iniciar() throws IOException {
		if (mapeador != null) {
			return;
		}
		InetAddress loopback = InetAddress.getLoopbackAddress();
		final ServerSocket signon = new ServerSocket(0, 50, loopback);
		final ServerSocket colaDatos = new ServerSocket(0, 50, loopback);
		mapeador = new ServerSocket(PUERTO_MAPEADOR, 50, loopback);
		aceptar(mapeador, socket -> {
			byte[] nombre = new byte[64];
			String servicio = new String(nombre, 0, Math.max(0, socket.getInputStream().read(nombre)), StandardCharsets.US_ASCII);
			int puerto = "as-signon".equals(servicio) ? signon.getLocalPort() : "as-dtaq".equals(servicio) ? colaDatos.getLocalPort() : -1;
			socket.getOutputStream().write(ByteBuffer.allocate(5).put((byte) (puerto < 0 ? 0x2D : 0x2B)).putInt(puerto).array());
		});
		aceptar(signon, ServidorHostIbmI::sesionSignon);
		aceptar(colaDatos, ServidorHostIbmI::sesionColaDatos);
	}

	private static void aceptar(final ServerSocket servidor, final Sesion sesion) {
		hilo(() -> {
			while (true) {
				final Socket socket = servidor.accept();
				hilo(() -> {
					try (Socket s = socket) {
						sesion.atender(s);
					}
				});
			}
		});
	}

	private static void hilo(final Tarea tarea) {
		Thread hilo = new Thread(() -> {
			try {
				tarea.ejecutar();
			} catch (EOFException e) {
				// El cliente cerro la conexion.
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		hilo.setDaemon(true);
		hilo.start();
	}

	private static byte[] leer(DataInputStream entrada) throws IOException {
		int longitud = entrada.readInt();
		byte[] datos = new byte[longitud];
		ByteBuffer.wrap(datos).putInt(longitud);
		entrada.readFully(datos, 4, longitud - 4);
		return datos;
	}

	/**
	 * Arma una respuesta con la cabecera de la solicitud (servidor, instancia y correlacion).
	 */
	private static ByteBuffer respuesta(byte[] solicitud, int idRespuesta, int longitud) {
		ByteBuffer buffer = ByteBuffer.allocate(longitud);
		buffer.putInt(longitud).put(solicitud, 4, 12).putShort((short) 0).putShort((short) idRespuesta);
		return buffer;
	}

	private static void enviar(OutputStream salida, ByteBuffer respuesta) throws IOException {
		synchronized (salida) {
			salida.write(respuesta.array());
			salida.flush();
		}
	}

	private static void sesionSignon(Socket socket) throws Exception {
		DataInputStream entrada = new DataInputStream(socket.getInputStream());
		OutputStream salida = socket.getOutputStream();
		while (true) {
			byte[] solicitud = leer(entrada);
			int id = ByteBuffer.wrap(solicitud).getShort(18) & 0xFFFF;
			if (id == 0x7003) {
				// Atributos: version V7R5M0, nivel de servidor, semilla y nivel de clave SHA-1.
				enviar(salida, respuesta(solicitud, 0xF003, 63).putInt(0).putInt(10).putShort((short) 0x1101).putInt(0x00070500)
						.putInt(8).putShort((short) 0x1102).putShort((short) 10).putInt(14).putShort((short) 0x1103)
						.putLong(System.nanoTime()).putInt(7).putShort((short) 0x1119).put((byte) 2));
			} else if (id == 0x7004) {
				// Informacion de sign-on: solo el CCSID 37 del servidor.
				enviar(salida, respuesta(solicitud, 0xF004, 34).putInt(0).putInt(10).putShort((short) 0x1114).putInt(37));
			} else if (id == 0x7006) {
				return;
			}
		}
	}

	private static void sesionColaDatos(Socket socket) throws Exception {
		DataInputStream entrada = new DataInputStream(socket.getInputStream());
		final OutputStream salida = socket.getOutputStream();
		// Las lecturas que esperan corren aparte, para que la conexion siga atendiendo escrituras;
		// al cerrarse la conexion se interrumpen sin tomar ninguna entrada.
		ExecutorService lecturas = Executors.newCachedThreadPool(tarea -> {
			Thread hilo = new Thread(tarea);
			hilo.setDaemon(true);
			return hilo;
		});
		try {
			while (true) {
				final byte[] solicitud = leer(entrada);
				ByteBuffer datos = ByteBuffer.wrap(solicitud);
				int id = datos.getShort(18) & 0xFFFF;
				if (id == 0x7001) {
					enviar(salida, respuesta(solicitud, 0xF001, 32).putInt(0).putLong(System.nanoTime()));
				} else if (id == 0x7002) {
					enviar(salida, respuesta(solicitud, 0xF002, 24).putInt(0));
				} else if (id == 0x0000) {
					enviar(salida, respuesta(solicitud, 0x8000, 22));
				} else if (id == 0x0005) {
					cola(solicitud).add(Arrays.copyOfRange(solicitud, 48, 42 + datos.getInt(42)));
					enviar(salida, respuestaComun(solicitud, RC_OK));
				} else if (id == 0x0006) {
					cola(solicitud).clear();
					enviar(salida, respuestaComun(solicitud, RC_OK));
				} else if (id == 0x0002) {
					final int espera = datos.getInt(43);
					lecturas.execute(() -> {
						try {
							LinkedBlockingDeque<byte[]> cola = cola(solicitud);
							byte[] registro = espera < 0 ? cola.take() : cola.poll(espera, TimeUnit.SECONDS);
							enviar(salida, registro == null ? respuestaComun(solicitud, RC_SIN_DATOS) : respuestaLectura(solicitud, registro));
						} catch (InterruptedException | IOException e) {
							// Conexion cerrada mientras se esperaba.
						}
					});
				}
			}
		} finally {
			lecturas.shutdownNow();
		}
	}

	private static LinkedBlockingDeque<byte[]> cola(byte[] solicitud) {
		// Cola y biblioteca ocupan los bytes 20 a 39 de cada solicitud.
		return COLAS.computeIfAbsent(new String(solicitud, 20, 20, StandardCharsets.ISO_8859_1), clave -> new LinkedBlockingDeque<byte[]>());
	}

	private static ByteBuffer respuestaComun(byte[] solicitud, int codigo) {
		return respuesta(solicitud, 0x8002, 22).putShort((short) codigo);
	}

	private static ByteBuffer respuestaLectura(byte[] solicitud, byte[] entrada) {
		ByteBuffer buffer = respuesta(solicitud, 0x8003, 64 + entrada.length).putShort((short) 0);
		// Sin informacion del emisor: 36 blancos EBCDIC.
		for (int i = 0; i < 36; i++) {
			buffer.put((byte) 0x40);
		}
		return buffer.putInt(6 + entrada.length).putShort((short) 0x5001).put(entrada);
	}

	public static void main(String[] args) throws Exception {
		iniciar();
		System.out.println("Servidor host IBM i escuchando en " + mapeador.getLocalSocketAddress());
		Thread.currentThread().join();
	}
}
