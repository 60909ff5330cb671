/*
 * Checks that Platja2Characteristics sorts a beach's fields into display sections, and that
 * calling populate again on the same instance updates them. Section 0 holds the general
 * description, section 1 the physical fields, section 2 services and section 3 equipment. The
 * types() helper renders a section as TYPE=value pairs for comparison.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import cat.joanpujol.eltemps.android.cat.data.beans.Platja;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Platja2CharacteristicsTest {

    @Test
    public void eachCharacteristicShowsItsOwnFieldAndARefreshRemovesWhatWentAway() {
        Platja beach = new Platja();
        // Of these booleans, only the true ones should be listed; false ones are left out.
        beach.setServeisTransportPublic(true);
        beach.setServeisTelefonsPublics(false);
        beach.setServeisDutxesAdaptades(true);
        beach.setServeisAparcamentDiscapacitats(false);
        beach.setEquipamentsAccesDiscapacitats(false);
        beach.setCaracteristiquesLongitud(250);
        beach.setDescripcioGeneral("Platja urbana");
        Platja2Characteristics characteristics = new Platja2Characteristics();

        characteristics.populate(beach);

        List<Characteristics> sections = characteristics.getSections();
        assertEquals("Platja urbana", sections.get(0).getDescription());
        // Every physical item is listed even when unset, shown as ?, and the length 250 is shown
        // as 250m.
        assertEquals("[FISICA_TIPUS_SORRA=?, FISICA_ENTORN=?, FISICA_PENDENT=?, FISICA_ORIENTACIO=?, FISICA_LONGITUD=250m]",
                types(sections.get(1)));
        assertEquals("[SERVEIS_TRANSPORT_PUBLIC=?]", types(sections.get(2)));
        // The true flag set through setServeisDutxesAdaptades lands in the equipment section under
        // its own type, not in services.
        assertEquals("[EQUIPAMENTS_DUTXES_ADAPTADES_DISCAPACITATS=?]", types(sections.get(3)));

        // null drops the item like false. The sections list taken before this call is read again,
        // so populate refreshes the existing sections instead of handing out new ones.
        beach.setServeisTransportPublic(null);
        characteristics.populate(beach);
        assertEquals("[]", types(sections.get(2)));
    }

    /**
     * Joins each item's type and value, e.g. FISICA_LONGITUD=250m, in list form.
     */
    private static String types(Characteristics section) {
        List<String> types = new ArrayList<>();
        for (Characteristic characteristic : section.getItems()) {
            types.add(characteristic.type + "=" + characteristic.value);
        }
        return types.toString();
    }
}
