/*
 * Declares the in-process operations of the reservations bean. Callers get an instance from
 * RMAReservesEJBLocalHome.create() and then call these methods directly, so arguments pass by
 * reference rather than through RMI. Queries take either a raw Map of criteria or int year, month
 * and id values, and return raw List or Set collections whose element types the signatures leave
 * open. Every method reports business failures as JusticiaBusinessException, and none declares
 * RemoteException because local calls do not cross a network.
 */
package cat.gencat.justicia.rma.ejb;

import cat.gencat.justicia.common.util.JusticiaBusinessException;

/**
 * Local interface for EJB: RMAReservesEJB
 */
public interface RMAReservesEJBLocal
    extends javax.ejb.EJBLocalObject {

    /**
     * The criteria come as an untyped Map, so the keys it accepts are set by the implementation,
     * not by this signature.
     */
    public java.util.List obtenirReservesRecurs(java.util.Map criteris)
        throws JusticiaBusinessException;

    /**
     * Takes only year and month, unlike the two variants below that also take a unit id and a
     * resource id.
     */
    public java.util.Set obtenirDiesTancatsDefecte(int any,
                                                   int mes)
        throws JusticiaBusinessException;

    public java.util.Set obtenirDiesTancatsEspecial(int any,
                                                    int mes,
                                                    int idUnitat,
                                                    int idRecurs)
        throws JusticiaBusinessException;

    /**
     * Same four arguments as the preceding method, so both can be called with identical values for
     * one month.
     */
    public java.util.Set obtenirDiesObertsEspecial(int any,
                                                   int mes,
                                                   int idUnitat,
                                                   int idRecurs)
        throws JusticiaBusinessException;

    public java.util.List obtenirReservesUnitat(java.util.Map criteris)
        throws JusticiaBusinessException;

    /**
     * Identifies the resource by id alone, with no unit id, unlike the two methods above.
     */
    public java.util.Set obtenirDiesAmbReserves(int any,
                                                int mes,
                                                int idRecurs)
        throws JusticiaBusinessException;

    /**
     * Adds a day argument to narrow the result to a single date; the signature does not fix
     * whether month starts at 0 or 1.
     */
    public java.util.List obtenirReservesPerUnDia(int any,
                                                  int mes,
                                                  int dia,
                                                  int idRecurs)
        throws JusticiaBusinessException;

    /**
     * Returns a single model object rather than a collection, for one day of one unit and
     * resource.
     */
    public cat.gencat.justicia.rma.model.RmatbCalrecurs obtenirCalendariRecursPerUnDia(int any,
                                                                                       int mes,
                                                                                       int dia,
                                                                                       int idUnitat,
                                                                                       int idRecurs)
        throws JusticiaBusinessException;

    public java.lang.String obtenirTraduccioProcediment(java.lang.String codiIdioma,
                                                        java.lang.String codiProcediment,
                                                        java.lang.String codiTipus,
                                                        java.lang.String codiEstat)
        throws JusticiaBusinessException;

    public java.lang.String obtenirTraduccioEstat(java.lang.String codiIdioma,
                                                  java.lang.String codiEstat)
        throws JusticiaBusinessException;

    /**
     * Looks up by an int id, whereas anullarReserva takes its id as a String, so callers must
     * convert between the two forms.
     */
    public cat.gencat.justicia.rma.model.RmatbReserva obtenirReserva(int idReserva)
        throws JusticiaBusinessException;

    /**
     * Takes an array of reservations plus the informarOverlaps flag and returns a
     * BeanRetornReserves bean.
     */
    public cat.gencat.justicia.rma.util.BeanRetornReserves iniciAltaReservesRecurs(cat.gencat.justicia.rma.model.RmatbReserva reserves[],
                                                                                   boolean informarOverlaps)
        throws JusticiaBusinessException;

    /**
     * Same parameter shape and return type as iniciAltaReservesRecurs, so both requests can be
     * built the same way.
     */
    public cat.gencat.justicia.rma.util.BeanRetornReserves iniciCanviReservesRecurs(cat.gencat.justicia.rma.model.RmatbReserva reserves[],
                                                                                    boolean informarOverlaps)
        throws JusticiaBusinessException;

    /**
     * Returns nothing, so a failure reaches the caller only as the declared exception.
     */
    public void autoritzarReserva(java.util.List llista,
                                  java.lang.String nomUfic,
                                  java.util.Date dataAutoritzacio)
        throws JusticiaBusinessException;

    public void anullarReserva(java.lang.String idReserva,
                               java.lang.String motiu,
                               java.util.Date dataAnulacio)
        throws JusticiaBusinessException;

    public void generarAvisosRetard(int any,
                                    int mes,
                                    java.util.Date dataDesti,
                                    java.lang.String idioma,
                                    java.lang.String idApp,
                                    java.lang.String idAccess)
        throws JusticiaBusinessException;

    /**
     * Uses XMLBeans document types for both request and reply; the same signature appears on
     * RMAReservesEJBRemote, where it also throws RemoteException.
     */
    public cat.gencat.justicia.rma.xmlbeans.RmaRetornCanviaReservaRecursDocument iniciCanviReservesRecursORG(cat.gencat.justicia.rma.xmlbeans.RmaCanviaReservaRecursDocument param)
        throws JusticiaBusinessException;
}
