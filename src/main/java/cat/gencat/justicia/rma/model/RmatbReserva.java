package cat.gencat.justicia.rma.model;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.*;

/**
 * Reserva d'un recurs d'una unitat. Estats: P pendent d'autoritzar, A autoritzada, N anul·lada;
 * P i A són les actives.
 */
@Entity
public class RmatbReserva implements Serializable {

    @Id
    @GeneratedValue
    public int idReserva;
    public int idRecurs;
    public int idUnitat;
    public Date dataInici;
    public Date dataFi;
    public String estat;
    public String motiu;
    public String nomUfic;
    public Date dataAutoritzacio;
    public Date dataAnulacio;
}
