package cat.gencat.justicia.rma.ejb;

/**
 * Home interface for EJB: RMAReservesEJB
 */
public interface RMAReservesEJBRemoteHome
    extends javax.ejb.EJBHome {

    /**
     * Creates an instance. 
     */
    public RMAReservesEJBRemote create()
        throws javax.ejb.CreateException, java.rmi.RemoteException;

}
