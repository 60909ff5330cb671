/*
 * Fixed catalogue of beach characteristics. Each constant carries a display label, whether it
 * shows a value text, and a drawable resource. Characteristics.updateCharacteristic copies these
 * three into a Characteristic, and the flag picks the row layout in CharacteristicsAdapter.
 * Ordinals are what Characteristic writes to a parcel.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import cat.joanpujol.eltemps.R;

enum CharacteristicType
{
    /**
     * Constant name prefixes group the entries: FISICA, AMBIENTALS, ALTRES, SERVEIS and
     * EQUIPAMENTS. The true flag on these first seven makes each row show a value text next to the
     * label.
     */
    FISICA_TIPUS("Tipus", true, R.drawable.ic_fisiques_tipus),
    FISICA_TIPUS_SORRA("Tipus de sorra", true, R.drawable.ic_fisiques_sorra),
    FISICA_ENTORN("Entorn", true, R.drawable.ic_fisiques_entorn),
    FISICA_PENDENT("Pendent d'entrada a l'aigua", true, R.drawable.ic_fisiques_pendent),
    FISICA_ORIENTACIO("Orientació", true, R.drawable.ic_fisiques_orientacio),
    FISICA_LONGITUD("Longitud", true, R.drawable.ic_fisiques_longitud),
    FISICA_AMPLADA_MITJANA("Amplada mitjana", true, R.drawable.ic_fisiques_amplada_mitjana),
    /**
     * A flag-only entry, so its row shows only label and icon. The icon is the generic ic_noinfo
     * drawable rather than one of its own.
     */
    AMBIENTALS_CERTIFICACIO_Q("Certificació qualitat turística", false, R.drawable.ic_noinfo),
    AMBIENTALS_QUALITAT_AIGUA_DARRERS_ANYS("Qualitat aigua darrers anys", true, R.drawable.ic_ambientals_qualitat_aigua_4),
    AMBIENTALS_BANDERA_BLAVA("Bandera blava", false, R.drawable.ic_ambientals_blava),
    AMBIENTALS_EMAS("Certificació EMAS", false, R.drawable.ic_ambientals_emas),
    /**
     * The four monthly water temperature entries all show a value and all share the same drawable,
     * so rows differ only by label and value.
     */
    AMBIENTALS_TEMPERATURA_JUNY("Temperatura mitjana aigua juny", true, R.drawable.ic_temperatura_aigua_18),
    AMBIENTALS_TEMPERATURA_JULIOL("Temperatura mitjana aigua juliol", true, R.drawable.ic_temperatura_aigua_18),
    AMBIENTALS_TEMPERATURA_AGOST("Temperatura mitjana aigua agost", true, R.drawable.ic_temperatura_aigua_18),
    AMBIENTALS_TEMPERATURA_SETEMBRE("Temperatura mitjana aigua setembre", true, R.drawable.ic_temperatura_aigua_18),
    ALTRES_NATURISME("Naturisme", false, R.drawable.ic_altres_naturisme),
    ALTRES_MASCOTES("Mascotes", false, R.drawable.ic_altres_mascotes),
    ALTRES_PASSEIG_MARITIM("Passeig marítim", false, R.drawable.ic_altres_passeig_maritim),
    ALTRES_CAMI_DE_RONDA("Camí de ronda", false, R.drawable.ic_altres_cami_ronda),
    SERVEIS_VIGILANCIA("Vigilància i socorrisme", false, R.drawable.ic_serveis_vigilancia),
    /**
     * The only SERVEIS entry with a value text; the other services are shown as present or absent.
     */
    SERVEIS_HORARI_SOCORRISME("Horari socorrisme", true, R.drawable.ic_serveis_horari_socorrisme),
    SERVEIS_MEGAFONIA("Megafonia", false, R.drawable.ic_serveis_megafonia),
    SERVEIS_POLICIA("Policia platja", false, R.drawable.ic_serveis_policia_platja),
    SERVEIS_PUNT_INFORMACIO("Punt d'informació", false, R.drawable.ic_serveis_punt_informacio),
    /**
     * This entry, SERVEIS_SUPORT_BANY_DISCAPACITATS and EQUIPAMENTS_ACCES_AIGUA_DISCAPACITATS use
     * the same drawable.
     */
    SERVEIS_ACCES_BANY_DISCAPACITATS("Accés discapacitats", false, R.drawable.ic_serveis_suport_bany_discapacitats),
    SERVEIS_SUPORT_BANY_DISCAPACITATS("Suport bany a discapacitats", false, R.drawable.ic_serveis_suport_bany_discapacitats),
    SERVEIS_TRANSPORT_PUBLIC("Transport públic", false, R.drawable.ic_serveis_transport_public),
    SERVEIS_LUDOTECA_INFANTIL("Ludoteca infantil", false, R.drawable.ic_serveis_ludoteca),
    SERVEIS_ACTIVITATS_NAUTIQUES("Activitats nàutiques", false, R.drawable.ic_serveis_activitats_nautiques),
    SERVEIS_ACTIVITATS_SUBAQUATIQUES("Activitats subaquàtiques", false, R.drawable.ic_serveis_activitats_subacuatiques),
    SERVEIS_EMBARCACIO_TURISTICA("Embarcació turística", false, R.drawable.ic_serveis_embarcacio_turistica),
    SERVEIS_LLOGUER_PARASOLS("Lloguer para-sols", false, R.drawable.ic_serveis_lloguer_parasols),
    SERVEIS_LLOGUER_HAMAQUES("Lloguer hamaques", false, R.drawable.ic_serveis_lloguer_hamaques),
    SERVEIS_WIFI("WIFI", false, R.drawable.ic_serveis_wifi),
    EQUIPAMENTS_DUTXES("Dutxes", false, R.drawable.ic_equipaments_dutxes),
    EQUIPAMENTS_LAVABOS("Lavabos", false, R.drawable.ic_equipaments_lavabos),
    EQUIPAMENTS_APARCAMENT("Aparcament", false, R.drawable.ic_equipaments_aparcament),
    EQUIPAMENTS_DUTXES_ADAPTADES_DISCAPACITATS("Dutxes adaptades a discapacitats", false, R.drawable.ic_equipaments_dutxes_discapacitats),
    EQUIPAMENTS_LAVABOS_ADAPTATS_DISCAPACITATS("Lavabos adaptats a discapacitats", false, R.drawable.ic_equipaments_lavabos_discapacitats),
    EQUIPAMENTS_APARCAMENT_DISCAPACITATS("Aparcament adaptat a discapacitats", false, R.drawable.ic_equipaments_aparcament_discapacitats),
    EQUIPAMENTS_ACCES_AIGUA_DISCAPACITATS("Accés aigua a discapacitats", false, R.drawable.ic_serveis_suport_bany_discapacitats),
    EQUIPAMENTS_BARETS("Barets", false, R.drawable.ic_equipaments_barets),
    EQUIPAMENTS_BARS("Bars", false, R.drawable.ic_equipaments_bars),
    EQUIPAMENTS_RESTAURANTS("Restaurants", false, R.drawable.ic_equipaments_restaurants),
    EQUIPAMENTS_ZONES_JOC_INFANTIL("Zones de joc infantil", false, R.drawable.ic_equipaments_zona_jocs_infantils),
    EQUIPAMENTS_ZONES_ESPORTIVES("Zones esportives", false, R.drawable.ic_equipaments_zones_esportives),
    EQUIPAMENTS_ABALISAMENT("Abalisament", false, R.drawable.ic_equipaments_abalisament);

    /**
     * Display text copied into Characteristic.name.
     */
    private String label;

    /**
     * Drawable resource copied into Characteristic.iconRes and shown by both child view holders.
     */
    private int iconRes;

    /**
     * Copied into Characteristic.hasValue; true selects child view type 4, false selects 3.
     */
    private boolean withValue;

    /**
     * The arguments come in the order label, withValue, iconRes, which differs from the field
     * order, so new constants must follow this order.
     */
    CharacteristicType(String label, boolean withValue, int iconRes)
    {
        this.label = label;
        this.withValue = withValue;
        this.iconRes = iconRes;
    }

    public int getIconRes()
    {
        return iconRes;
    }

    public String getLabel()
    {
        return label;
    }

    /**
     * Read once per update in Characteristics.updateCharacteristic, not at bind time.
     */
    public boolean isWithValue()
    {
        return withValue;
    }
}
