/*
 * Exercises the bean through its local home inside an embedded EJB container. All tests share one
 * bean and one database, so the reservation tests use separate resources (1 and 2) and do not
 * depend on run order. The calendar and translation tests expect calendar rows and bundle entries
 * to be present already.
 */
package cat.gencat.justicia.rma.ejb;

import static org.junit.Assert.*;

import cat.gencat.justicia.common.util.JusticiaBusinessException;
import cat.gencat.justicia.rma.model.RmatbReserva;
import java.sql.Timestamp;
import java.util.*;
import javax.ejb.embeddable.EJBContainer;
import org.junit.*;

/**
 * Proves de les feines de la vista local, a través de create() del home local.
 */
public class RMAReservesEJBTest {

    private static RMAReservesEJBLocal reserves;

    @BeforeClass
    public static void arrencar() throws Exception {
        // Looks up the global JNDI name and calls create() once for every test.
        reserves = ((RMAReservesEJBLocalHome) EJBContainer.createEJBContainer().getContext()
            .lookup("java:global/rma/RMAReservesEJB")).create();
    }

    private static RmatbReserva[] reserva(int idRecurs, String inici, String fi) {
        RmatbReserva reserva = new RmatbReserva();
        reserva.idRecurs = idRecurs;
        // The unit is ten times the resource, so resource 2 belongs to unit 20.
        reserva.idUnitat = idRecurs * 10;
        // inici and fi are "MM-dd HH" in 2026, e.g. "05-04 10" becomes 2026-05-04 10:00:00.
        reserva.dataInici = Timestamp.valueOf("2026-" + inici + ":00:00");
        reserva.dataFi = Timestamp.valueOf("2026-" + fi + ":00:00");
        return new RmatbReserva[] {reserva};
    }

    @Test
    public void altaCanviAutoritzacioIAnullacio() throws Exception {
        RmatbReserva[] noves = reserva(1, "05-04 10", "05-04 12");
        reserves.iniciAltaReservesRecurs(noves, true);
        // Read after the call, because the bean stored the passed object itself.
        int id = noves[0].idReserva;
        RmatbReserva[] solapada = reserva(1, "05-04 11", "05-04 14");
        // 11–14 overlaps the stored 10–12, which is reported, so the new reservation is not saved
        // and its id stays 0.
        assertEquals(id, reserves.iniciAltaReservesRecurs(solapada, true).overlaps.get(0).idReserva);
        assertEquals(0, solapada[0].idReserva);
        reserves.autoritzarReserva(Arrays.asList(id), "ufic", null);
        assertEquals("A", reserves.obtenirReserva(id).estat);
        noves[0].dataFi = solapada[0].dataFi;
        // Extending to 14h overlaps only the reservation itself, which the check excludes, so the
        // change is saved and the state goes from A back to P.
        reserves.iniciCanviReservesRecurs(noves, true);
        assertEquals("P" + 14, reserves.obtenirReserva(id).estat + reserves.obtenirReserva(id).dataFi.getHours());
        reserves.anullarReserva("" + id, "motiu", null);
        // The only May reservation of resource 1 is now cancelled, and cancelled reservations are
        // not counted.
        assertEquals(Collections.emptySet(), reserves.obtenirDiesAmbReserves(2026, 5, 1));
        // solapada was never stored, so the change is rejected even without the overlap check.
        assertThrows(JusticiaBusinessException.class, () -> reserves.iniciCanviReservesRecurs(solapada, false));
        assertThrows(JusticiaBusinessException.class, () -> reserves.obtenirReserva(-1));
        assertThrows(JusticiaBusinessException.class, () -> reserves.anullarReserva("u", null, null));
    }

    @Test
    public void consultes() throws Exception {
        RmatbReserva[] llarga = reserva(2, "05-08 20", "05-11 00");
        reserves.iniciAltaReservesRecurs(llarga, false);
        reserves.iniciAltaReservesRecurs(reserva(2, "05-06 10", "05-06 12"), false);
        Map criteris = new HashMap();
        criteris.put("idRecurs", 2);
        // Ordered by start, the reservation on the 6th comes first and the long one from the 8th
        // second.
        assertEquals(llarga[0].idReserva, ((RmatbReserva) reserves.obtenirReservesRecurs(criteris).get(1)).idReserva);
        // The criteria still lack idUnitat.
        assertThrows(JusticiaBusinessException.class, () -> reserves.obtenirReservesUnitat(criteris));
        criteris.put("idUnitat", 20);
        criteris.put("dataInici", llarga[0].dataInici);
        assertEquals(1, reserves.obtenirReservesUnitat(criteris).size());
        // The reservation spanning the 8th to the 11th counts only on its start day.
        assertEquals(new TreeSet(Arrays.asList(6, 8)), reserves.obtenirDiesAmbReserves(2026, 5, 2));
        assertEquals(1, reserves.obtenirReservesPerUnDia(2026, 5, 9, 2).size());
        // The long reservation ends at 00:00 on the 11th, which does not overlap the 11th.
        assertEquals(Collections.emptyList(), reserves.obtenirReservesPerUnDia(2026, 5, 11, 2));
    }

    @Test
    public void calendari() throws Exception {
        // March 2026 starts on a Sunday, so these are its Saturdays and Sundays.
        assertEquals("[1, 7, 8, 14, 15, 21, 22, 28, 29]", reserves.obtenirDiesTancatsDefecte(2026, 3).toString());
        assertEquals(Collections.singleton(4), reserves.obtenirDiesTancatsEspecial(2026, 3, 2, 1));
        assertEquals(Collections.singleton(14), reserves.obtenirDiesObertsEspecial(2026, 3, 2, 1));
        assertTrue(reserves.obtenirCalendariRecursPerUnDia(2026, 3, 14, 2, 1).obert);
        // No calendar row exists for the 15th, so the result is null.
        assertNull(reserves.obtenirCalendariRecursPerUnDia(2026, 3, 15, 2, 1));
    }

    @Test
    public void traduccions() throws Exception {
        assertEquals("Anul·lada", reserves.obtenirTraduccioEstat("ca", "N"));
        assertEquals("Anulada", reserves.obtenirTraduccioEstat("es", "N"));
        // The key RMA.RETARD.P is expected to have no text.
        assertThrows(JusticiaBusinessException.class, () -> reserves.obtenirTraduccioProcediment("ca", "RMA", "RETARD", "P"));
    }
}
