/*
 * Turns a JSON response about beaches into Platja beans, either a single beach (parseBeach) or a
 * list (parseBeachList). Both public methods read the whole Reader into a string and parse it with
 * Gson. A top-level "error" member becomes a non-reportable ExternalDataParsingError; otherwise
 * the object goes to toPlatja or toPlatjaList. toPlatja requires code, type, name and coordinates,
 * and reads every other member through the static opt* helpers, which yield null for absent or
 * JSON-null members, so missing optional data leaves bean fields null. Every failure leaves a
 * trace of the input and surfaces as ExternalDataParsingError, which is reportable except for
 * malformed JSON or a server-sent error message.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import cat.joanpujol.android.util.CalendarUtils;
import cat.joanpujol.android.util.LeaveTrace;
import cat.joanpujol.eltemps.android.cat.data.beans.Platja;
import cat.joanpujol.error.ExternalDataParsingError;
import cat.joanpujol.error.OperationException;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.IOUtils;

import timber.log.Timber;

/**
 * Parse beach status from JSON response
 */
public class PlatjaParser {
    /**
     * Returns the member's text, or null when the member is absent or JSON null; a member holding
     * an object makes Gson's getAsString throw, and that exception reaches the caller.
     */
    private static String optString(String name, JsonObject json) {
        if (json.has(name) && !json.get(name).isJsonNull()) {
            return json.get(name).getAsString();
        }
        return null;
    }

    /**
     * Follows the same absent/null rule as optString; a present value must be numeric, e.g. 250
     * gives 250, otherwise Gson throws and the whole beach parse fails as a reportable error.
     */
    private static Integer optInteger(String name, JsonObject json) {
        if (json.has(name) && !json.get(name).isJsonNull()) {
            return json.get(name).getAsInt();
        }
        return null;
    }

    private static Double optDouble(String name, JsonObject json) {
        if (json.has(name) && !json.get(name).isJsonNull()) {
            return json.get(name).getAsDouble();
        }
        return null;
    }

    private static Boolean optBoolean(String name, JsonObject json) {
        if (json.has(name) && !json.get(name).isJsonNull()) {
            return json.get(name).getAsBoolean();
        }
        return null;
    }

    /**
     * Unlike the other opt helpers this never throws: unparseable ISO 8601 text is logged and
     * gives null, and any other failure while reading the member, such as a member holding an
     * object, is logged by the outer catch and also gives null, so a bad date never aborts the
     * beach.
     */
    private static Date optDate(String name, JsonObject json) {
        try {
            String dateStr = optString(name, json);
            if (dateStr != null) {
                try {
                    return CalendarUtils.parseIso8601(dateStr).getTime();
                } catch (ParseException e) {
                    Timber.e(e, "Error parsing date %s", dateStr);
                    return null;
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            Timber.e(e, "Error getting %s on %s", name, json);
            return null;
        }
    }

    /**
     * Parses a single-beach response whose top level is the beach object itself; the reader is
     * consumed to the end but not closed here.
     */
    public Platja parseBeach(Reader reader) throws OperationException {
        JsonParser jsonParser = new JsonParser();
        JsonObject jsonObject = null;
        String res = null;

        try {

            // The raw text is kept in res so the catch blocks can log it; if reading fails, res
            // stays null and the generic catch logs null as the text.
            res = IOUtils.toString(reader);
            // getAsJsonObject throws IllegalStateException when the top level is an array or
            // primitive, which lands in the generic catch as a reportable error.
            jsonObject = jsonParser.parse(res).getAsJsonObject();

            JsonElement error = jsonObject.get("error");
            // A server-side error message takes precedence over any data in the response and is
            // thrown as not reportable, carrying the message text.
            if (error != null) {
                throw new ExternalDataParsingError("" + error.getAsString()).setReportable(false);
            }

            return toPlatja(jsonObject);

        } catch (JsonParseException pe) {
            // Malformed JSON is traced with the raw text and rethrown as non-reportable.
            LeaveTrace.log("Parsing beach " + res);
            throw new ExternalDataParsingError("Error parsing beach json", pe).setReportable(false);
        } catch (ExternalDataParsingError e) {
            // Don't wrap external parsing error again
            throw e;
        }
        catch (Exception e) {
            // When parsing never produced an object, only the raw text is available for the trace;
            // otherwise the parsed JSON is logged. Missing required members in toPlatja or
            // toPlatjaList arrive here as NullPointerException and become reportable.
            if (jsonObject == null) {
                LeaveTrace.log("Parsed beach text: " + res);
            } else {
                LeaveTrace.log("Parsed beach json: " + jsonObject);
            }
            throw new ExternalDataParsingError("Error parsing beach", e).setReportable(true);
        }
    }

    /**
     * Parses a list response with the same error handling as parseBeach, but the top-level object
     * must carry a data array and the two shared image base paths.
     */
    public List<Platja> parseBeachList(Reader reader) throws OperationException {
        JsonParser jsonParser = new JsonParser();
        JsonObject jsonObject = null;
        String res = null;

        try {

            res = IOUtils.toString(reader);
            jsonObject = jsonParser.parse(res).getAsJsonObject();

            JsonElement error = jsonObject.get("error");
            if (error != null) {
                throw new ExternalDataParsingError("" + error.getAsString()).setReportable(false);
            }
            return toPlatjaList(jsonObject);

        } catch (JsonParseException pe) {
            LeaveTrace.log("Parsing beach list " + res);
            throw new ExternalDataParsingError("Error parsing beach json", pe).setReportable(false);
        } catch (ExternalDataParsingError e) {
            // Don't wrap external parsing error again
            throw e;
        } catch (Exception e) {
            if (jsonObject == null) {
                LeaveTrace.log("Parsed beach text: " + res);
            } else {
                LeaveTrace.log("Parsed beach json: " + jsonObject);
            }
            throw new ExternalDataParsingError("Error parsing beach", e).setReportable(true);
        }
    }

    /**
     * Requires data, baseImagePath and baseImageRedPath; a missing one gives a
     * NullPointerException that the caller reports. An empty data array gives an empty list.
     */
    private List<Platja> toPlatjaList(JsonObject jsonObject) {
        List<Platja> res = new ArrayList<>();
        JsonArray dataArray = jsonObject.getAsJsonArray("data");
        String baseImatgePath = jsonObject.get("baseImagePath").getAsString();
        String baseImatgeReduidaPath = jsonObject.get("baseImageRedPath").getAsString();
        for (JsonElement dataElemnt : dataArray) {
            Platja platja = toPlatja(dataElemnt.getAsJsonObject());
            // Set after toPlatja so the list-level base paths override whatever per-beach base
            // paths toPlatja read from the item.
            platja.setBaseImatgePath(baseImatgePath);
            platja.setBaseImatgeReduidaPath(baseImatgeReduidaPath);
            res.add(platja);
        }
        return res;
    }

    /**
     * Builds one beach. codi, tipus, nom and localitzacio.coordinates are required; every other
     * member is optional, and each optional section (estat, serveis, equipaments,
     * caracteristiques, certificacions) is skipped when absent, leaving its fields unset.
     */
    private Platja toPlatja(JsonObject data) {
        Platja platja = new Platja();
        // The key joins code and type, so the same code under two types stays distinct: codi 123
        // and tipus A give 123#A.
        platja.setCodi(data.get("codi").getAsString() + "#" + data.get("tipus").getAsString());
        platja.setNom(data.get("nom").getAsString());

        // Coordinates are ordered longitude first, then latitude: [2.8, 41.9] gives longitude 2.8
        // and latitude 41.9.
        JsonArray localitzacio = data.getAsJsonObject("localitzacio").getAsJsonArray("coordinates");
        platja.setLongitude(localitzacio.get(0).getAsDouble());

        platja.setLatitude(localitzacio.get(1).getAsDouble());

        platja.setCosta(optString("costa", data));
        platja.setMunicipi(optString("municipi", data));
        platja.setCodiICM(optString("codiICM", data));
        platja.setInfoActualitzada(optDate("infoActualitzada", data));
        platja.setCodiLocalitat(optString("codiLocalitat", data));
        platja.setDescripcioGeneral(optString("descripcioGeneral", data));
        // The first entry becomes the main image and the whole array is kept as JSON text, e.g.
        // ["a.jpg","b.jpg"] gives imatge a.jpg and imatges ["a.jpg","b.jpg"]; an empty array
        // leaves imatge unset but still stores [].
        if (data.has("imatges")) {
            JsonArray imatges = data.getAsJsonArray("imatges");
            if (imatges.size() > 0) {
                platja.setImatge(imatges.get(0).getAsString());
            }
            platja.setImatges(data.get("imatges").toString());
        }
        platja.setWebcam(optString("webcam", data));
        platja.setTipusWebcam(optString("tipusWebcam", data));
        platja.setEstatActualitzat(optDate("estatActualitzat", data));
        platja.setBaseImatgePath(optString("baseImagePath", data));
        platja.setBaseImatgeReduidaPath(optString("baseImageRedPath", data));

        // getAsJsonObject returns null for an absent member, and that null is what the check
        // guards against.
        JsonObject estat = data.getAsJsonObject("estat");
        if (estat != null){
            platja.setEstatBandera(optString("bandera", estat));
            platja.setEstatMeteorologia(optString("meteorologia", estat));
            platja.setEstatTransparenciaAigua(optString("transparenciaAigua", estat));
            platja.setEstatEstatMar(optString("estatMar", estat));
            platja.setEstatObservacions(optString("observacions", estat));
            platja.setEstatUsuari(optString("usuari", estat));
            platja.setEstatHorari(optString("horari", estat));
            platja.setEstatMotiuBandera(optString("motiuBandera", estat));
            platja.setEstatMarDeFons(optBoolean("marDeFons", estat));
            platja.setEstatTemperatura(optDouble("temperatura", estat));
        }

        JsonObject serveis = data.getAsJsonObject("serveis");
        if (serveis != null){
            platja.setServeisVigilancia(optBoolean("vigilancia", serveis));
            platja.setServeisHorariVigilancia(optString("horariVigilancia", serveis));
            platja.setServeisTorresVigilancia(optBoolean("torresVigilancia", serveis));
            platja.setServeisCadiresVigilancia(optBoolean("cadiresVigilancia", serveis));
            platja.setServeisLlocSocors(optBoolean("llocSocors", serveis));
            platja.setServeisSocorristes(optBoolean("docorristes", serveis));
            platja.setServeisAmbulancies(optBoolean("ambulancies", serveis));
            platja.setServeisMegafonia(optBoolean("megafonia", serveis));
            platja.setServeisConsigna(optBoolean("consigna", serveis));
            platja.setServeisServeiSuportBanyDiscapacitats(optBoolean("serveiSuportBanyDiscapacitats", serveis));
            platja.setServeisLloguerParasols(optBoolean("lloguerParasols", serveis));
            platja.setServeisLloguerGandules(optBoolean("lloguerGandules", serveis));
            platja.setServeisLloguerBicicletes(optBoolean("lloguerBicicletes", serveis));
            platja.setServeisTelefonsPublics(optBoolean("telefonsPublics", serveis));
            platja.setServeisWifi(optBoolean("wifi", serveis));
            platja.setServeisAtencioPolicial(optBoolean("atencioPolicial", serveis));
            platja.setServeisPuntInformacio(optBoolean("puntInformacio", serveis));
            platja.setServeisDutxesAdaptades(optBoolean("dutxesAdaptades", serveis));
            platja.setServeisVatersAdaptats(optBoolean("vatersAdaptats", serveis));
            platja.setServeisAparcamentDiscapacitats(optBoolean("aparcamentDiscapacitats", serveis));
            platja.setServeisBalissament(optBoolean("balissament", serveis));
            platja.setServeisTransportPublic(optBoolean("transportPublic", serveis));
            platja.setServeisLudotecaInfantil(optBoolean("ludotecaInfantil", serveis));
            platja.setServeisActivitatsNautiques(optBoolean("activitatsNautiques", serveis));
            platja.setServeisActivitatsSubaquatiques(optBoolean("activitatsSubaquatiques", serveis));
            platja.setServeisEmbarcacioTuristica(optBoolean("embarcacioTuristica", serveis));
        }

        JsonObject equipaments = data.getAsJsonObject("equipaments");
        if (equipaments != null){
            platja.setEquipamentsDutxes(optBoolean("dutxes", equipaments));
            platja.setEquipamentsVaters(optBoolean("vaters", equipaments));
            platja.setEquipamentsFonts(optBoolean("fonts", equipaments));
            platja.setEquipamentsAreesJocsInfantils(optBoolean("areesJocsInfantils", equipaments));
            platja.setEquipamentsZonesEsportives(optBoolean("zonesEsportives", equipaments));
            platja.setEquipamentsAparcament(optBoolean("aparcament", equipaments));
            platja.setEquipamentsPapereres(optBoolean("papereres", equipaments));
            platja.setEquipamentsQuioscBegudes(optBoolean("quioscBegudes", equipaments));
            platja.setEquipamentsBars(optBoolean("bars", equipaments));
            platja.setEquipamentsRestaurants(optBoolean("restaurants", equipaments));
            platja.setEquipamentsAccesDiscapacitats(optBoolean("discapacitats", equipaments));
        }

        JsonObject caracteristiques = data.getAsJsonObject("caracteristiques");
        if (caracteristiques != null){
            platja.setCaracteristiquesLongitud(optInteger("longitud", caracteristiques));
            platja.setCaracteristiquesTipusPlatja(optString("tipusPlatja", caracteristiques));
            platja.setCaracteristiquesAmpladaMitjana(optInteger("ampladaMitjana", caracteristiques));
            platja.setCaracteristiquesOrientacio(optString("orientacio", caracteristiques));
            platja.setCaracteristiquesTipusSorra(optString("tipusSorra", caracteristiques));
            platja.setCaracteristiquesPendent(optString("pendent", caracteristiques));
            platja.setCaracteristiquesPlatjaNaturista(optBoolean("platjaNaturista", caracteristiques));
            platja.setCaracteristiquesPasseigMaritim(optBoolean("passeigMaritim", caracteristiques));
            platja.setCaracteristiquesCamiRonda(optBoolean("camiRonda", caracteristiques));
            platja.setCaracteristiquesMascotes(optBoolean("mascotes", caracteristiques));
            platja.setCaracteristiquesTemperaturaMitjanaJuny(optDouble("temperaturaMitjanaJuny", caracteristiques));
            platja.setCaracteristiquesTemperaturaMitjanaJuliol(optDouble("temperaturaMitjanaJuliol", caracteristiques));
            platja.setCaracteristiquesTemperaturaMitjanaAgost(optDouble("temperaturaMitjanaAgost", caracteristiques));
            platja.setCaracteristiquesTemperaturaMitjanaSetembre(optDouble("temperaturaMitjanaSetembre", caracteristiques));
        }

        JsonObject certificacions = data.getAsJsonObject("certificacions");
        if (certificacions != null){
            platja.setCertificacionsQualitatAiguaDarrersAnys(optString("qualitatAiguaDarrersAnys", certificacions));
            platja.setCertificacionsBanderaBlava(optBoolean("banderaBlava", certificacions));
            platja.setCertificacionsEmas(optBoolean("emas", certificacions));
            platja.setCertificacionsCertificacioQ(optBoolean("certificacioQ", certificacions));
        }

        return platja;
    }

}
