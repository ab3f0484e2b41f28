/*
 * Serves reservations of resources and their calendars as a stateless bean that reads and writes
 * entities through the injected JPA entity manager. Every query goes through consulta, which binds
 * its arguments to the positional parameters ?1, ?2… in order. Month and day ranges are half-open,
 * running from dia(start) up to but not including dia(next start). Saving a batch can first
 * collect the active reservations that overlap it, and it saves nothing if any are found.
 * Authorising and cancelling change stored reservations that are looked up by id.
 */
package cat.gencat.justicia.rma.ejb;

import cat.gencat.justicia.common.util.JusticiaBusinessException;
import cat.gencat.justicia.rma.model.*;
import cat.gencat.justicia.rma.util.BeanRetornReserves;
import cat.gencat.justicia.rma.xmlbeans.*;
import java.sql.Timestamp;
import java.time.*;
import java.util.*;
import javax.ejb.*;
import javax.persistence.*;

/**
 * Bean de l'EJB RMAReservesEJB. Mesos de l'1 al 12; conjunts de dies amb els números (Integer) en ordre.
 */
@Stateless(name = "RMAReservesEJB")
@LocalHome(RMAReservesEJBLocalHome.class)
public class RMAReservesEJBBean {

    /**
     * Shared tail of the calendar queries, matching rows of one unit and resource whose data falls
     * in [?1, ?2); callers prepend the select clause, and diesEspecials appends the open/closed
     * filter as ?5.
     */
    private static final String CALENDARI = " FROM RmatbCalrecurs c WHERE c.data >= ?1 AND c.data < ?2 AND c.idUnitat = ?3 AND c.idRecurs = ?4";
    /**
     * A reservation overlaps [?1, ?2) only if it starts before ?2 and ends after ?1, so one ending
     * exactly at ?1 does not count; callers pass "N" as ?4, so only active reservations match.
     */
    private static final String SOLAPADES = "SELECT r FROM RmatbReserva r WHERE r.dataInici < ?2 AND r.dataFi > ?1 AND r.idRecurs = ?3 AND r.estat <> ?4";

    @PersistenceContext
    private EntityManager em;

    public List obtenirReservesRecurs(Map criteris) throws JusticiaBusinessException {
        return reservesPerCriteris(criteris, "idRecurs");
    }

    public List obtenirReservesUnitat(Map criteris) throws JusticiaBusinessException {
        return reservesPerCriteris(criteris, "idUnitat");
    }

    public Set obtenirDiesTancatsDefecte(int any, int mes) {
        Set dies = new TreeSet();
        // The loop stops at the first date in another month, so it covers exactly the days of mes;
        // an out-of-range mes makes LocalDate.of throw.
        for (LocalDate dia = LocalDate.of(any, mes, 1); dia.getMonthValue() == mes; dia = dia.plusDays(1)) {
            // Compares enum order, so only SATURDAY and SUNDAY pass.
            if (dia.getDayOfWeek().compareTo(DayOfWeek.FRIDAY) > 0) {
                dies.add(dia.getDayOfMonth());
            }
        }
        return dies;
    }

    public Set obtenirDiesTancatsEspecial(int any, int mes, int idUnitat, int idRecurs) {
        return diesEspecials(any, mes, idUnitat, idRecurs, false);
    }

    public Set obtenirDiesObertsEspecial(int any, int mes, int idUnitat, int idRecurs) {
        return diesEspecials(any, mes, idUnitat, idRecurs, true);
    }

    /**
     * Only the start day of each active reservation is counted, so a reservation from the 8th to
     * the 11th adds just 8.
     */
    public Set obtenirDiesAmbReserves(int any, int mes, int idRecurs) {
        // dia(any, mes + 1, 1) rolls December over to 1 January of the next year.
        return dies(consulta("SELECT r.dataInici FROM RmatbReserva r WHERE r.dataInici >= ?1 AND r.dataInici < ?2 AND r.idRecurs = ?3"
            + " AND r.estat <> ?4", dia(any, mes, 1), dia(any, mes + 1, 1), idRecurs, "N"));
    }

    /**
     * Also returns active reservations that began on earlier days but still cover this one.
     */
    public List obtenirReservesPerUnDia(int any, int mes, int dia, int idRecurs) {
        return consulta(SOLAPADES, dia(any, mes, dia), dia(any, mes, dia + 1), idRecurs, "N");
    }

    public RmatbCalrecurs obtenirCalendariRecursPerUnDia(int any, int mes, int dia, int idUnitat, int idRecurs) {
        List calendari = consulta("SELECT c" + CALENDARI, dia(any, mes, dia), dia(any, mes, dia + 1), idUnitat, idRecurs);
        // Takes the first row if several fall on the day, and returns null if none does.
        return calendari.isEmpty() ? null : (RmatbCalrecurs) calendari.get(0);
    }

    public String obtenirTraduccioProcediment(String codiIdioma, String codiProcediment, String codiTipus, String codiEstat)
        throws JusticiaBusinessException {
        return traduccio(codiIdioma, codiProcediment + "." + codiTipus + "." + codiEstat);
    }

    public String obtenirTraduccioEstat(String codiIdioma, String codiEstat) throws JusticiaBusinessException {
        return traduccio(codiIdioma, "estat." + codiEstat);
    }

    /**
     * em.find gives null for an unknown id, and this is turned into a business exception, so
     * callers never get null.
     */
    public RmatbReserva obtenirReserva(int idReserva) throws JusticiaBusinessException {
        RmatbReserva reserva = em.find(RmatbReserva.class, idReserva);
        if (reserva == null) {
            throw new JusticiaBusinessException("No hi ha la reserva " + idReserva);
        }
        return reserva;
    }

    /**
     * Overlaps are checked only against stored reservations, not between members of the batch.
     */
    public BeanRetornReserves iniciAltaReservesRecurs(RmatbReserva[] reserves, boolean informarOverlaps) {
        BeanRetornReserves retorn = new BeanRetornReserves();
        // When informarOverlaps is false, the loop runs over an empty array, so the batch is saved
        // without any check.
        for (RmatbReserva r : informarOverlaps ? reserves : new RmatbReserva[0]) {
            // Excluding the reservation's own id stops a changed reservation from clashing with
            // its stored copy; a stored reservation that overlaps several members of the batch is
            // added once per match.
            retorn.overlaps.addAll(consulta(SOLAPADES + " AND r.idReserva <> ?5", r.dataInici, r.dataFi, r.idRecurs, "N", r.idReserva));
        }
        // All or nothing: one reported overlap leaves the whole batch unsaved, and the caller gets
        // a list of overlaps with an empty reserves list.
        for (RmatbReserva r : retorn.overlaps.isEmpty() ? reserves : new RmatbReserva[0]) {
            // Every save, including a change to an authorised reservation, puts the reservation
            // back to pending.
            r.estat = "P";
            // An id of 0 marks a reservation that is not yet stored; persist makes the passed
            // object managed, while merge copies its fields onto the stored entity.
            if (r.idReserva == 0) {
                em.persist(r);
            } else {
                em.merge(r);
            }
            retorn.reserves.add(r);
        }
        return retorn;
    }

    public BeanRetornReserves iniciCanviReservesRecurs(RmatbReserva[] reserves, boolean informarOverlaps)
        throws JusticiaBusinessException {
        // Every id is checked before anything is saved, so one unknown id, such as 0 for a
        // reservation never stored, rejects the whole batch.
        for (RmatbReserva reserva : reserves) {
            obtenirReserva(reserva.idReserva);
        }
        return iniciAltaReservesRecurs(reserves, informarOverlaps);
    }

    public void autoritzarReserva(List llista, String nomUfic, Date dataAutoritzacio) throws JusticiaBusinessException {
        for (Object idReserva : llista) {
            // Ids must be Integer objects; each reservation is loaded as a managed entity, so
            // setting its fields is enough to store them.
            RmatbReserva reserva = obtenirReserva((Integer) idReserva);
            reserva.estat = "A";
            reserva.nomUfic = nomUfic;
            reserva.dataAutoritzacio = dataAutoritzacio;
        }
    }

    public void anullarReserva(String idReserva, String motiu, Date dataAnulacio) throws JusticiaBusinessException {
        RmatbReserva reserva;
        try {
            // Only NumberFormatException is caught here; an unknown numeric id still fails inside
            // obtenirReserva with its own message.
            reserva = obtenirReserva(Integer.parseInt(idReserva));
        } catch (NumberFormatException e) {
            throw new JusticiaBusinessException("Reserva no numèrica: " + idReserva);
        }
        reserva.estat = "N";
        reserva.motiu = motiu;
        reserva.dataAnulacio = dataAnulacio;
    }

    public void generarAvisosRetard(int any, int mes, Date dataDesti, String idioma, String idApp, String idAccess)
        throws JusticiaBusinessException {
        throw new JusticiaBusinessException("No s'ofereixen els avisos de retard");
    }

    public RmaRetornCanviaReservaRecursDocument iniciCanviReservesRecursORG(RmaCanviaReservaRecursDocument param)
        throws JusticiaBusinessException {
        throw new JusticiaBusinessException("No s'accepten els documents XML");
    }

    /**
     * criteris maps field names of RmatbReserva to values that are combined with AND; requerit
     * must be one of the keys, and cancelled reservations are not filtered out.
     */
    private List reservesPerCriteris(Map criteris, String requerit) throws JusticiaBusinessException {
        if (!criteris.containsKey(requerit)) {
            throw new JusticiaBusinessException("Falta el criteri " + requerit);
        }
        String condicions = "";
        int parametre = 0;
        for (Object camp : criteris.keySet()) {
            // The key goes into the JPQL as a field name, and its value is bound as the next
            // parameter; keySet and values of the same map iterate in the same order, so the
            // numbers match.
            condicions += " AND r." + camp + " = ?" + ++parametre;
        }
        // substring(4) drops the leading " AND", e.g. {idRecurs=2} gives "... WHERE r.idRecurs =
        // ?1 ORDER BY r.dataInici".
        return consulta("SELECT r FROM RmatbReserva r WHERE" + condicions.substring(4) + " ORDER BY r.dataInici", criteris.values().toArray());
    }

    private Set diesEspecials(int any, int mes, int idUnitat, int idRecurs, boolean obert) {
        return dies(consulta("SELECT c.data" + CALENDARI + " AND c.obert = ?5", dia(any, mes, 1), dia(any, mes + 1, 1), idUnitat, idRecurs, obert));
    }

    private List consulta(String jpql, Object... valors) {
        Query consulta = em.createQuery(jpql);
        for (int i = 0; i < valors.length; i++) {
            consulta.setParameter(i + 1, valors[i]);
        }
        return consulta.getResultList();
    }

    private static Set dies(List<Date> dates) {
        Set dies = new TreeSet();
        for (Date data : dates) {
            // getDate gives the day of the month in the JVM default time zone, and the set keeps
            // each day once.
            dies.add(data.getDate());
        }
        return dies;
    }

    private static Timestamp dia(int any, int mes, int dia) {
        // Adding months and days to 1 January, rather than passing them to LocalDate.of, lets
        // callers go past the end: dia(2026, 13, 1) is 2027-01-01 and dia(2026, 5, 32) is
        // 2026-06-01.
        return Timestamp.valueOf(LocalDate.of(any, 1, 1).plusMonths(mes - 1).plusDays(dia - 1).atStartOfDay());
    }

    private static String traduccio(String codiIdioma, String clau) throws JusticiaBusinessException {
        try {
            // The no-fallback control stops the lookup from switching to the JVM default locale
            // when codiIdioma has no bundle of its own.
            return ResourceBundle.getBundle("cat.gencat.justicia.rma.traduccions", new Locale(codiIdioma),
                ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES)).getString(clau);
        } catch (MissingResourceException e) {
            // Raised both when the bundle is missing and when the key is absent.
            throw new JusticiaBusinessException("No hi ha text per a " + clau);
        }
    }
}
