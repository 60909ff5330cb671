package cat.joanpujol.eltemps;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

import java.util.Date;

import timber.log.Timber;

/**
 * Realm calls migrate when the stored schema version is below the configured one. Each step is
 * guarded by the version it upgrades from and they run in ascending order, so one call can carry
 * an old file through several steps.
 */
public class ElTempsRealMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // DynamicRealm exposes an editable schema
        RealmSchema schema = realm.getSchema();

        Timber.c("Migrating from %d to %d", oldVersion, newVersion);

        // Step from version 0: sets up MedusaPlatja, Platja, MSAirLecture and MSAirObservation.
        if (oldVersion == 0) {
            Timber.c("Start migrating realm from version 0");
            // MedusaPlatja has to be set up before Platja, because Platja's estatMeduses field is
            // given schema.c("MedusaPlatja").
            schema.b("MedusaPlatja")
                    .a("especie",  String.class)
                    .a("quantitat", String.class)
                    .a("grandaria", String.class);

            // Names and types must match the Platja model class field by field. codi is the
            // primary key, so no two rows can share it. The boxed types (Double, Boolean, Integer)
            // keep those fields nullable, and changing one to a primitive would change the schema
            // and need a later step.
            schema.b("Platja")
                    .a("codi",  String.class, FieldAttribute.PRIMARY_KEY)
                    .a("nom", String.class)
                    .a("municipi", String.class)
                    .a("codiICM", String.class)
                    .a("codiLocalitat", String.class)
                    .a("latitude", Double.class)
                    .a("longitude", Double.class)
                    .a("costa", String.class)
                    .a("infoActualitzada", Date.class)
                    .a("estatActualitzat", Date.class)
                    .a("imatge", String.class)
                    .a("imatges", String.class)
                    .a("baseImatgePath", String.class)
                    .a("baseImatgeReduidaPath", String.class)
                    .a("webcam", String.class)
                    .a("tipusWebcam", String.class)
                    .a("descripcioGeneral", String.class)
                    .a("estatBandera", String.class)
                    .a("estatMeduses",  schema.c("MedusaPlatja"))
                    .a("estatMeteorologia", String.class)
                    .a("estatTransparenciaAigua", String.class)
                    .a("estatEstatMar", String.class)
                    .a("estatObservacions", String.class)
                    .a("estatMarDeFons", Boolean.class)
                    .a("estatTemperatura", Double.class)
                    .a("estatUsuari", String.class)
                    .a("estatHorari", String.class)
                    .a("estatMotiuBandera", String.class)
                    .a("serveisVigilancia", Boolean.class)
                    .a("serveisHorariVigilancia", String.class)
                    .a("serveisTorresVigilancia", Boolean.class)
                    .a("serveisCadiresVigilancia", Boolean.class)
                    .a("serveisLlocSocors", Boolean.class)
                    .a("serveisSocorristes", Boolean.class)
                    .a("serveisAmbulancies", Boolean.class)
                    .a("serveisMegafonia", Boolean.class)
                    .a("serveisConsigna", Boolean.class)
                    .a("serveisServeiSuportBanyDiscapacitats", Boolean.class)
                    .a("serveisLloguerParasols", Boolean.class)
                    .a("serveisLloguerGandules", Boolean.class)
                    .a("serveisLloguerBicicletes", Boolean.class)
                    .a("serveisTelefonsPublics", Boolean.class)
                    .a("serveisWifi", Boolean.class)
                    .a("serveisAtencioPolicial", Boolean.class)
                    .a("serveisPuntInformacio", Boolean.class)
                    .a("serveisDutxesAdaptades", Boolean.class)
                    .a("serveisVatersAdaptats", Boolean.class)
                    .a("serveisAparcamentDiscapacitats", Boolean.class)
                    .a("serveisBalissament", Boolean.class)
                    .a("serveisTransportPublic", Boolean.class)
                    .a("serveisLudotecaInfantil", Boolean.class)
                    .a("serveisActivitatsNautiques", Boolean.class)
                    .a("serveisActivitatsSubaquatiques", Boolean.class)
                    .a("serveisEmbarcacioTuristica", Boolean.class)
                    .a("equipamentsDutxes", Boolean.class)
                    .a("equipamentsVaters", Boolean.class)
                    .a("equipamentsFonts", Boolean.class)
                    .a("equipamentsAreesJocsInfantils", Boolean.class)
                    .a("equipamentsZonesEsportives", Boolean.class)
                    .a("equipamentsAparcament", Boolean.class)
                    .a("equipamentsPapereres", Boolean.class)
                    .a("equipamentsQuioscBegudes", Boolean.class)
                    .a("equipamentsBars", Boolean.class)
                    .a("equipamentsRestaurants", Boolean.class)
                    .a("equipamentsAccesDiscapacitats", Boolean.class)
                    .a("caracteristiquesTipusPlatja", String.class)
                    .a("caracteristiquesLongitud", Integer.class)
                    .a("caracteristiquesAmpladaMitjana", Integer.class)
                    .a("caracteristiquesOrientacio", String.class)
                    .a("caracteristiquesTipusSorra", String.class)
                    .a("caracteristiquesPendent", String.class)
                    .a("caracteristiquesPlatjaNaturista", Boolean.class)
                    .a("caracteristiquesPasseigMaritim", Boolean.class)
                    .a("caracteristiquesCamiRonda", Boolean.class)
                    .a("caracteristiquesMascotes", Boolean.class)
                    .a("caracteristiquesTemperaturaMitjanaJuny", Double.class)
                    .a("caracteristiquesTemperaturaMitjanaJuliol", Double.class)
                    .a("caracteristiquesTemperaturaMitjanaAgost", Double.class)
                    .a("caracteristiquesTemperaturaMitjanaSetembre", Double.class)
                    .a("certificacionsQualitatAiguaDarrersAnys", String.class)
                    .a("certificacionsBanderaBlava", Boolean.class)
                    .a("certificacionsEmas", Boolean.class)
                    .a("certificacionsCertificacioQ", Boolean.class);

            schema.b("MSAirLecture")
                    .a("contaminant", String.class)
                    .a("value", Double.class)
                    .a("unit", String.class)
                    .a("lowMargin", Double.class)
                    .a("regularMargin", Double.class)
                    .a("quality", String.class);

            // code is the primary key, so each MSAirObservation code is stored once.
            schema.b("MSAirObservation")
                    .a("code", String.class, FieldAttribute.PRIMARY_KEY)
                    .a("quality", String.class)
                    .a("date", Date.class)
                    .a("stationName", String.class)
                    .a("lat", Double.class)
                    .a("lng", Double.class)
                    .a("addressName", String.class)
                    .a("image", String.class);

            // Bumping oldVersion lets the version-1 step below run in the same call, so a file at
            // version 0 ends with both steps applied.
            oldVersion++;
            Timber.c("End migrating realm from version 0");
        }

        // Step from version 1: MSAllergenData refers to MSAllergen, and MSAereobiologia refers to
        // MSAllergenData, so these three must be set up in this order.
        if (oldVersion == 1) {
            Timber.c("Start migrating realm from version 1");
            schema.b("MSAllergen")
                    .a("code", String.class, FieldAttribute.PRIMARY_KEY)
                    .a("name", String.class)
                    .a("scientificName", String.class)
                    .a("tracked", Boolean.class);

            schema.b("MSAllergenData")
                    .b("allergen", schema.c("MSAllergen"))
                    .a("current", String.class)
                    .a("forecast", String.class);

            schema.b("MSAereobiologia")
                    .a("code", String.class, FieldAttribute.PRIMARY_KEY)
                    .a("name", String.class)
                    .a("startDate", Date.class)
                    .a("endDate", Date.class)
                    .a("lat", Double.class)
                    .a("lng", Double.class)
                    .a("url", String.class)
                    .a("graphsUrl", String.class)
                    .a("allergens", schema.c("MSAllergenData"));
            Timber.c("End migrating realm from version 1");
        }
    }
}
