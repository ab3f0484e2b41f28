// Substitut de la llibreria comuna, que no es pot obtenir aquí.
package cat.gencat.justicia.common.util;

/**
 * Excepció de negoci de la llibreria comuna.
 */
public class JusticiaBusinessException extends Exception {

    public JusticiaBusinessException(String missatge) {
        super(missatge);
    }
}
