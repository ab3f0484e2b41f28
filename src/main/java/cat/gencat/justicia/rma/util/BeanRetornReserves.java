package cat.gencat.justicia.rma.util;

import cat.gencat.justicia.rma.model.RmatbReserva;
import java.io.Serializable;
import java.util.*;

/**
 * Retorn d'una alta o d'un canvi: les reserves desades i les actives que s'hi solapen.
 */
public class BeanRetornReserves implements Serializable {

    public List<RmatbReserva> reserves = new ArrayList<>();
    public List<RmatbReserva> overlaps = new ArrayList<>();
}
