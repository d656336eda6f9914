package ec.com.smx.framework.gestor;

/**
 * Stand-in del framework del fabricante: gestor de secuencias; ningun miembro se usa.
 */
public interface ISequenceDataBaseGestor {

}
