package ec.com.smx.generadorexportacion.anotaciones;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in del generador de exportacion del fabricante: marca los campos que forman la trama,
 * cada uno con el ancho de su <b>@Column(length)</b>.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Format {

}
