/*
 * Realm schema migration that builds the app's stored classes step by step, starting from the old
 * schema version. Realm calls migrate with the on-disk version, the target version and a
 * DynamicRealm whose schema can be edited. Each if-block handles one starting version. The version
 * 0 block increments oldVersion, so the version 1 block then runs in the same call. Version 0
 * creates MedusaPlatja, Platja, MSAirLecture and MSAirObservation; version 1 creates MSAllergen,
 * MSAllergenData and MSAereobiologia.
 */
package cat.joanpujol.eltemps;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

import java.util.Date;

import timber.log.Timber;

public class ElTempsRealMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // DynamicRealm exposes an editable schema
        RealmSchema schema = realm.getSchema();

        // Logs both versions, so a failed upgrade can be traced back to the version it started
        // from.
        Timber.i("Migrating from %d to %d", oldVersion, newVersion);

        // A database at version 0 has none of the classes below yet. This block creates them, and
        // because it ends by incrementing oldVersion, the version 1 block also runs. A database
        // already at version 1 skips straight to that block.
        if (oldVersion == 0) {
            Timber.i("Start migrating realm from version 0");
            // MedusaPlatja has to be set up before Platja, because Platja's estatMeduses field is
            // given schema.get("MedusaPlatja").
            schema.create("MedusaPlatja")
                    .addField("especie",  String.class)
                    .addField("quantitat", String.class)
                    .addField("grandaria", String.class);

            // Platja is keyed by codi. PRIMARY_KEY makes codi unique and indexed in Realm. The
            // boxed types used below (Double, Boolean, Integer) create nullable fields, so missing
            // values can be stored as null. estatMeduses is a list of the MedusaPlatja objects
            // defined just above.
            schema.create("Platja")
                    .addField("codi",  String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("nom", String.class)
                    .addField("municipi", String.class)
                    .addField("codiICM", String.class)
                    .addField("codiLocalitat", String.class)
                    .addField("latitude", Double.class)
                    .addField("longitude", Double.class)
                    .addField("costa", String.class)
                    .addField("infoActualitzada", Date.class)
                    .addField("estatActualitzat", Date.class)
                    .addField("imatge", String.class)
                    .addField("imatges", String.class)
                    .addField("baseImatgePath", String.class)
                    .addField("baseImatgeReduidaPath", String.class)
                    .addField("webcam", String.class)
                    .addField("tipusWebcam", String.class)
                    .addField("descripcioGeneral", String.class)
                    .addField("estatBandera", String.class)
                    .addRealmListField("estatMeduses",  schema.get("MedusaPlatja"))
                    .addField("estatMeteorologia", String.class)
                    .addField("estatTransparenciaAigua", String.class)
                    .addField("estatEstatMar", String.class)
                    .addField("estatObservacions", String.class)
                    .addField("estatMarDeFons", Boolean.class)
                    .addField("estatTemperatura", Double.class)
                    .addField("estatUsuari", String.class)
                    .addField("estatHorari", String.class)
                    .addField("estatMotiuBandera", String.class)
                    .addField("serveisVigilancia", Boolean.class)
                    .addField("serveisHorariVigilancia", String.class)
                    .addField("serveisTorresVigilancia", Boolean.class)
                    .addField("serveisCadiresVigilancia", Boolean.class)
                    .addField("serveisLlocSocors", Boolean.class)
                    .addField("serveisSocorristes", Boolean.class)
                    .addField("serveisAmbulancies", Boolean.class)
                    .addField("serveisMegafonia", Boolean.class)
                    .addField("serveisConsigna", Boolean.class)
                    .addField("serveisServeiSuportBanyDiscapacitats", Boolean.class)
                    .addField("serveisLloguerParasols", Boolean.class)
                    .addField("serveisLloguerGandules", Boolean.class)
                    .addField("serveisLloguerBicicletes", Boolean.class)
                    .addField("serveisTelefonsPublics", Boolean.class)
                    .addField("serveisWifi", Boolean.class)
                    .addField("serveisAtencioPolicial", Boolean.class)
                    .addField("serveisPuntInformacio", Boolean.class)
                    .addField("serveisDutxesAdaptades", Boolean.class)
                    .addField("serveisVatersAdaptats", Boolean.class)
                    .addField("serveisAparcamentDiscapacitats", Boolean.class)
                    .addField("serveisBalissament", Boolean.class)
                    .addField("serveisTransportPublic", Boolean.class)
                    .addField("serveisLudotecaInfantil", Boolean.class)
                    .addField("serveisActivitatsNautiques", Boolean.class)
                    .addField("serveisActivitatsSubaquatiques", Boolean.class)
                    .addField("serveisEmbarcacioTuristica", Boolean.class)
                    .addField("equipamentsDutxes", Boolean.class)
                    .addField("equipamentsVaters", Boolean.class)
                    .addField("equipamentsFonts", Boolean.class)
                    .addField("equipamentsAreesJocsInfantils", Boolean.class)
                    .addField("equipamentsZonesEsportives", Boolean.class)
                    .addField("equipamentsAparcament", Boolean.class)
                    .addField("equipamentsPapereres", Boolean.class)
                    .addField("equipamentsQuioscBegudes", Boolean.class)
                    .addField("equipamentsBars", Boolean.class)
                    .addField("equipamentsRestaurants", Boolean.class)
                    .addField("equipamentsAccesDiscapacitats", Boolean.class)
                    .addField("caracteristiquesTipusPlatja", String.class)
                    .addField("caracteristiquesLongitud", Integer.class)
                    .addField("caracteristiquesAmpladaMitjana", Integer.class)
                    .addField("caracteristiquesOrientacio", String.class)
                    .addField("caracteristiquesTipusSorra", String.class)
                    .addField("caracteristiquesPendent", String.class)
                    .addField("caracteristiquesPlatjaNaturista", Boolean.class)
                    .addField("caracteristiquesPasseigMaritim", Boolean.class)
                    .addField("caracteristiquesCamiRonda", Boolean.class)
                    .addField("caracteristiquesMascotes", Boolean.class)
                    .addField("caracteristiquesTemperaturaMitjanaJuny", Double.class)
                    .addField("caracteristiquesTemperaturaMitjanaJuliol", Double.class)
                    .addField("caracteristiquesTemperaturaMitjanaAgost", Double.class)
                    .addField("caracteristiquesTemperaturaMitjanaSetembre", Double.class)
                    .addField("certificacionsQualitatAiguaDarrersAnys", String.class)
                    .addField("certificacionsBanderaBlava", Boolean.class)
                    .addField("certificacionsEmas", Boolean.class)
                    .addField("certificacionsCertificacioQ", Boolean.class);

            // MSAirLecture has no primary key. It is created before MSAirObservation because that
            // class's lectures list field needs schema.get("MSAirLecture") to already resolve.
            schema.create("MSAirLecture")
                    .addField("contaminant", String.class)
                    .addField("value", Double.class)
                    .addField("unit", String.class)
                    .addField("lowMargin", Double.class)
                    .addField("regularMargin", Double.class)
                    .addField("quality", String.class);

            // Each observation is keyed by code and holds its lectures as a list of MSAirLecture.
            // lat and lng are boxed doubles, so they may be null.
            schema.create("MSAirObservation")
                    .addField("code", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("quality", String.class)
                    .addField("date", Date.class)
                    .addField("stationName", String.class)
                    .addField("lat", Double.class)
                    .addField("lng", Double.class)
                    .addField("addressName", String.class)
                    .addField("image", String.class)
                    .addRealmListField("lectures", schema.get("MSAirLecture"));

            // Advances the local version so the next check handles version 1 within the same
            // migration. Without it, a version 0 database would finish without the allergen and
            // MSAereobiologia classes.
            oldVersion++;
            Timber.i("End migrating realm from version 0");
        }

        // Traced for oldVersion 0: the first block ends with oldVersion equal to 1, so this block
        // runs next. For oldVersion 1 it is the only block that runs.
        if (oldVersion == 1) {
            Timber.i("Start migrating realm from version 1");
            // MSAllergen must exist before MSAllergenData, whose allergen field links to a single
            // MSAllergen object through schema.get.
            schema.create("MSAllergen")
                    .addField("code", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addField("scientificName", String.class)
                    .addField("tracked", Boolean.class);

            // MSAllergenData has no primary key. It pairs one allergen with current and forecast
            // strings.
            schema.create("MSAllergenData")
                    .addRealmObjectField("allergen", schema.get("MSAllergen"))
                    .addField("current", String.class)
                    .addField("forecast", String.class);

            // Created last, because its allergens list refers to MSAllergenData. Like MSAllergen
            // and MSAirObservation, it is keyed by code.
            schema.create("MSAereobiologia")
                    .addField("code", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addField("startDate", Date.class)
                    .addField("endDate", Date.class)
                    .addField("lat", Double.class)
                    .addField("lng", Double.class)
                    .addField("url", String.class)
                    .addField("graphsUrl", String.class)
                    .addRealmListField("allergens", schema.get("MSAllergenData"));
            Timber.i("End migrating realm from version 1");
        }
    }
}
