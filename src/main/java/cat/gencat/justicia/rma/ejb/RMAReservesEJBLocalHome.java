package cat.gencat.justicia.rma.ejb;

/**
 * Local home interface for EJB: RMAReservesEJB
 */
public interface RMAReservesEJBLocalHome
    extends javax.ejb.EJBLocalHome {

    /**
     * Creates an instance. 
     */
    public RMAReservesEJBLocal create()
        throws javax.ejb.CreateException;

}
