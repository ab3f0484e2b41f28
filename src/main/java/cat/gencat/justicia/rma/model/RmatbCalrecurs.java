package cat.gencat.justicia.rma.model;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.*;

/**
 * Dia en què un recurs d'una unitat obre o tanca, contra el seu calendari per defecte.
 */
@Entity
public class RmatbCalrecurs implements Serializable {

    @Id
    public int idCalrecurs;
    public int idUnitat;
    public int idRecurs;
    @Temporal(TemporalType.DATE)
    public Date data;
    public boolean obert;
}
