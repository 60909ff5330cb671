/*
 * Converts one Platja into an ordered list of Characteristics sections for display. The
 * constructor builds all six sections once, with empty entry lists, and registers them in the
 * sections list; populate then fills each section's entries from the beach's getters, and
 * getSections hands back that same list. The root section carries no title and holds the beach's
 * general description, while the others group physical, service, equipment, environmental and
 * miscellaneous entries. populate has to run before the sections are read, since until then every
 * section's entry list is empty.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.cat.data.beans.Platja;

import java.util.ArrayList;
import java.util.List;

/**
 * Converteix una Platja en una llista de {@link Characteristics}
 */

class Platja2Characteristics {
    /**
     * Untitled first section built with icon -1 and marked expanded; populate stores the general
     * description on it rather than adding entries.
     */
    private Characteristics root;
    private Characteristics physical;
    private Characteristics environmental;
    private Characteristics otherFeatures;
    private Characteristics services;
    private Characteristics equipment;

    /**
     * The order of additions in initCharacteristics, not the order of these fields, decides the
     * list order.
     */
    private List<Characteristics> sections = new ArrayList<>();

    public Platja2Characteristics() {
        initCharacteristics();
    }

    /**
     * Called only from the constructor, so each Platja2Characteristics owns one fixed set of six
     * sections.
     */
    private void initCharacteristics() {
        // Secció fake per tenir el root de la llista
        root = new Characteristics("", -1, new ArrayList<>());
        root.setExpanded(true);

        physical = new Characteristics("Característiques físiques",
                R.drawable.ic_platges_caracteristiques_fisiques, new ArrayList<>());
        environmental = new Characteristics("Característiques ambientals",
                R.drawable.ic_platges_caracteristiques_ambientals, new ArrayList<>());
        otherFeatures = new Characteristics("Altres característiques",
                R.drawable.ic_platges_altres_caracteristiques, new ArrayList<>());
        services = new Characteristics("Serveis",
                R.drawable.ic_platges_serveis, new ArrayList<>());
        equipment = new Characteristics("Equipaments",
                R.drawable.ic_platges_equipaments, new ArrayList<>());

        // Services and equipment are placed before environmental and other features, so the list
        // order differs from the creation order above.
        sections.add(root);
        sections.add(physical);
        sections.add(services);
        sections.add(equipment);
        sections.add(environmental);
        sections.add(otherFeatures);
    }

    /**
     * Two forms of updateCharacteristic are used: a type with an explicit shown flag and text, and
     * a type with the beach's value passed as is.
     */
    public void populate(Platja beach) {
        // Característiques físiques
        physical.updateCharacteristic(CharacteristicType.FISICA_TIPUS_SORRA, true, beach.getCaracteristiquesTipusSorra());
        physical.updateCharacteristic(CharacteristicType.FISICA_ENTORN, true, beach.getCaracteristiquesTipusPlatja());
        physical.updateCharacteristic(CharacteristicType.FISICA_PENDENT, true, beach.getCaracteristiquesPendent());
        physical.updateCharacteristic(CharacteristicType.FISICA_ORIENTACIO, true, beach.getCaracteristiquesOrientacio());
        // The null check is separate because string concatenation turns null into "null": a length
        // printing as 350 gives "350m" with true, while a missing length gives false with the text
        // "nullm".
        physical.updateCharacteristic(CharacteristicType.FISICA_LONGITUD, beach.getCaracteristiquesLongitud() != null, beach.getCaracteristiquesLongitud() + "m");
        physical.updateCharacteristic(CharacteristicType.FISICA_AMPLADA_MITJANA, beach.getCaracteristiquesAmpladaMitjana() != null, beach.getCaracteristiquesAmpladaMitjana() + "m");

        // Característiques ambientals
        environmental.updateCharacteristic(CharacteristicType.AMBIENTALS_QUALITAT_AIGUA_DARRERS_ANYS, true, beach.getCertificacionsQualitatAiguaDarrersAnys());
        // Certifications pass the beach value directly, without a separate shown flag.
        environmental.updateCharacteristic(CharacteristicType.AMBIENTALS_BANDERA_BLAVA, beach.getCertificacionsBanderaBlava());
        environmental.updateCharacteristic(CharacteristicType.AMBIENTALS_CERTIFICACIO_Q, beach.getCertificacionsCertificacioQ());
        environmental.updateCharacteristic(CharacteristicType.AMBIENTALS_EMAS, beach.getCertificacionsEmas());
        // Same null guard as the lengths, with a degree-Celsius suffix; a missing June average
        // yields false and "nullºC".
        environmental.updateCharacteristic(CharacteristicType.AMBIENTALS_TEMPERATURA_JUNY, beach.getCaracteristiquesTemperaturaMitjanaJuny() != null, beach.getCaracteristiquesTemperaturaMitjanaJuny() + "ºC");
        environmental.updateCharacteristic(CharacteristicType.AMBIENTALS_TEMPERATURA_JULIOL, beach.getCaracteristiquesTemperaturaMitjanaJuliol() != null, beach.getCaracteristiquesTemperaturaMitjanaJuliol() + "ºC");
        environmental.updateCharacteristic(CharacteristicType.AMBIENTALS_TEMPERATURA_AGOST, beach.getCaracteristiquesTemperaturaMitjanaAgost() != null, beach.getCaracteristiquesTemperaturaMitjanaAgost() + "ºC");
        environmental.updateCharacteristic(CharacteristicType.AMBIENTALS_TEMPERATURA_SETEMBRE, beach.getCaracteristiquesTemperaturaMitjanaSetembre() != null, beach.getCaracteristiquesTemperaturaMitjanaSetembre() + "ºC");

        // Altres característiques
        otherFeatures.updateCharacteristic(CharacteristicType.ALTRES_NATURISME, beach.getCaracteristiquesPlatjaNaturista());
        // Pets, naturism, promenade and coastal path entries likewise pass raw values without a
        // shown flag.
        otherFeatures.updateCharacteristic(CharacteristicType.ALTRES_MASCOTES, beach.getCaracteristiquesMascotes());
        otherFeatures.updateCharacteristic(CharacteristicType.ALTRES_PASSEIG_MARITIM, beach.getCaracteristiquesPasseigMaritim());
        otherFeatures.updateCharacteristic(CharacteristicType.ALTRES_CAMI_DE_RONDA, beach.getCaracteristiquesCamiRonda());

        // Serveis
        services.updateCharacteristic(CharacteristicType.SERVEIS_VIGILANCIA, beach.getServeisVigilancia());
        // The lifeguard schedule string is itself the text, so it is flagged as shown only when it
        // is set.
        services.updateCharacteristic(CharacteristicType.SERVEIS_HORARI_SOCORRISME, beach.getServeisHorariVigilancia() != null, beach.getServeisHorariVigilancia());
        services.updateCharacteristic(CharacteristicType.SERVEIS_MEGAFONIA, beach.getServeisMegafonia());
        services.updateCharacteristic(CharacteristicType.SERVEIS_POLICIA, beach.getServeisAtencioPolicial());
        services.updateCharacteristic(CharacteristicType.SERVEIS_PUNT_INFORMACIO, beach.getServeisPuntInformacio());
        services.updateCharacteristic(CharacteristicType.SERVEIS_SUPORT_BANY_DISCAPACITATS, beach.getServeisServeiSuportBanyDiscapacitats());
        services.updateCharacteristic(CharacteristicType.SERVEIS_TRANSPORT_PUBLIC, beach.realmGet$serveisTransportPublic());
        services.updateCharacteristic(CharacteristicType.SERVEIS_LUDOTECA_INFANTIL, beach.getServeisLudotecaInfantil());
        services.updateCharacteristic(CharacteristicType.SERVEIS_ACTIVITATS_NAUTIQUES, beach.getServeisActivitatsNautiques());
        services.updateCharacteristic(CharacteristicType.SERVEIS_ACTIVITATS_SUBAQUATIQUES, beach.getServeisActivitatsSubaquatiques());
        services.updateCharacteristic(CharacteristicType.SERVEIS_EMBARCACIO_TURISTICA, beach.getServeisEmbarcacioTuristica());
        services.updateCharacteristic(CharacteristicType.SERVEIS_LLOGUER_PARASOLS, beach.getServeisLloguerParasols());
        services.updateCharacteristic(CharacteristicType.SERVEIS_LLOGUER_HAMAQUES, beach.getServeisLloguerGandules());
        services.updateCharacteristic(CharacteristicType.SERVEIS_WIFI, beach.getServeisWifi());


        // Equipaments
        equipment.updateCharacteristic(CharacteristicType.EQUIPAMENTS_DUTXES, beach.getEquipamentsDutxes());
        equipment.updateCharacteristic(CharacteristicType.EQUIPAMENTS_LAVABOS, beach.getEquipamentsVaters());
        equipment.updateCharacteristic(CharacteristicType.EQUIPAMENTS_APARCAMENT, beach.getEquipamentsAparcament());
        equipment.updateCharacteristic(CharacteristicType.EQUIPAMENTS_DUTXES_ADAPTADES_DISCAPACITATS, beach.realmGet$serveisDutxesAdaptades());
        equipment.updateCharacteristic(CharacteristicType.EQUIPAMENTS_APARCAMENT_DISCAPACITATS, beach.realmGet$serveisAparcamentDiscapacitats());
        equipment.updateCharacteristic(CharacteristicType.EQUIPAMENTS_BARETS, beach.getEquipamentsQuioscBegudes());
        equipment.updateCharacteristic(CharacteristicType.EQUIPAMENTS_BARS, beach.getEquipamentsBars());
        equipment.updateCharacteristic(CharacteristicType.EQUIPAMENTS_RESTAURANTS, beach.getEquipamentsRestaurants());
        equipment.updateCharacteristic(CharacteristicType.EQUIPAMENTS_ZONES_JOC_INFANTIL, beach.getEquipamentsAreesJocsInfantils());
        equipment.updateCharacteristic(CharacteristicType.EQUIPAMENTS_ZONES_ESPORTIVES, beach.getEquipamentsZonesEsportives());
        equipment.updateCharacteristic(CharacteristicType.EQUIPAMENTS_ABALISAMENT, beach.getServeisBalissament());

        // La descripció de la platja
        root.setDescription(beach.getDescripcioGeneral());
    }

    /**
     * Returns the internal list itself, so callers see later populate results and any change they
     * make to it affects this object.
     */
    public List<Characteristics> getSections() {
        return sections;
    }
}
