/*
 * Declares the remote view of the same bean, reached through RMAReservesEJBRemoteHome.create(),
 * with every request and reply an XMLBeans document type rather than a model object. Each method
 * throws RemoteException because the interface extends EJBObject, and most also throw
 * JusticiaBusinessException.
 */
package cat.gencat.justicia.rma.ejb;

import cat.gencat.justicia.common.util.JusticiaBusinessException;

public interface RMAReservesEJBRemote
    extends javax.ejb.EJBObject {

    /**
     * The local interface offers iniciAltaReservesRecurs with a model array instead, but has no
     * document-based counterpart of this method.
     */
    public cat.gencat.justicia.rma.xmlbeans.RmaRetornReservaRecursDocument iniciAltaReservesRecursORG(cat.gencat.justicia.rma.xmlbeans.RmaReservaRecursDocument param)
        throws java.rmi.RemoteException, JusticiaBusinessException;

    public cat.gencat.justicia.rma.xmlbeans.RmaRetornCanviaReservaRecursDocument iniciCanviReservesRecursORG(cat.gencat.justicia.rma.xmlbeans.RmaCanviaReservaRecursDocument param)
        throws java.rmi.RemoteException, JusticiaBusinessException;

    /**
     * Declares no JusticiaBusinessException, so no checked business exception can reach the
     * caller; outcomes come back in the returned document.
     */
    public cat.gencat.justicia.rma.xmlbeans.RmaRetornOperacioDocument requiredEliminacioReserves(cat.gencat.justicia.rma.xmlbeans.RmaLlistaReservesDocument param)
        throws java.rmi.RemoteException;

    /**
     * Takes the same list document type as requiredEliminacioReserves and likewise declares only
     * RemoteException.
     */
    public cat.gencat.justicia.rma.xmlbeans.RmaRetornOperacioDocument requiredReactivacioReserves(cat.gencat.justicia.rma.xmlbeans.RmaLlistaReservesDocument param)
        throws java.rmi.RemoteException;

    /**
     * Takes one document where the local anullarReserva takes a String id, a reason and a Date.
     */
    public cat.gencat.justicia.rma.xmlbeans.RmaRetornAnullacioReservaDocument anullacioReserva(cat.gencat.justicia.rma.xmlbeans.RmaAnullacioReservaDocument param)
        throws java.rmi.RemoteException, JusticiaBusinessException;

    /**
     * Consulta la disponibilitat per data
     */
    public cat.gencat.justicia.rma.xmlbeans.RmaRetornDisponibilitatDocument getDisponibilitatPerData(cat.gencat.justicia.rma.xmlbeans.RmaDisponibilitatDataDocument param)
        throws java.rmi.RemoteException, JusticiaBusinessException;

    /**
     * Consulta la disponibilitat per sala i data
     */
    public cat.gencat.justicia.rma.xmlbeans.RmaRetornDisponibilitatDocument getDisponibilitatPerSala(cat.gencat.justicia.rma.xmlbeans.RmaDisponibilitatSalaDocument param)
        throws java.rmi.RemoteException, JusticiaBusinessException;

    /**
     * Consulta la disponibilitat per tipus de recurs i data
     */
    public cat.gencat.justicia.rma.xmlbeans.RmaRetornDisponibilitatTipusRecursDocument getDisponibilitatPerTipusRecurs(cat.gencat.justicia.rma.xmlbeans.RmaDisponibilitatTipusRecursDocument param)
        throws java.rmi.RemoteException, JusticiaBusinessException;
}
