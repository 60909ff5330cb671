/*
 * Holds one beach record stored in a Realm database and copies its data onto another record. Each
 * private field has a realmGet$/realmSet$ accessor pair from PlatjaRealmProxyInterface, and the
 * public getters and setters forward to those pairs, so a Realm proxy subclass that overrides them
 * can route reads and writes to storage. copyBasicInfoTo transfers the summary fields: name,
 * coast, coordinates, image paths and current status. copyTo calls it first and then transfers the
 * remaining fields, including the jellyfish list. equals and hashCode look at the codi field and
 * nothing else.
 */
package cat.joanpujol.eltemps.android.cat.data.beans;

import io.realm.PlatjaRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * Classe bean amb les dades d'una platja que s'enmagatzemen a la BDD
 */
public class Platja extends RealmObject implements PlatjaRealmProxyInterface {

    /**
     * Identifier of the beach and the only field equals and hashCode read. copyBasicInfoTo writes
     * it into a target only when the target's own codi is blank. Together with the fields down to
     * estatEstatMar, it forms the basic set copied by copyBasicInfoTo.
     */
    private String codi;
    private String nom;
    private String costa;
    /**
     * Coordinates are boxed Doubles, so each can hold null. Both copy methods pass null through,
     * which clears the target's value instead of keeping the old one.
     */
    private Double longitude;
    private Double latitude;
    /**
     * Image part that getImatgePaths appends to baseImatgeReduidaPath. It has a setter but no
     * public getter, so code in this class reads it through realmGet$imatge.
     */
    private String imatge;
    /**
     * Base path for the full-size image. It is stored and copied with the basic fields, but
     * getImatgePaths does not use it; that method joins the reduced base path instead.
     */
    private String baseImatgePath;
    private String baseImatgeReduidaPath;
    private String estatBandera;
    /**
     * Time of the last status change, copied as part of the basic info. estatTemperatura below is
     * a Double and may be null like the other boxed values.
     */
    private Date estatActualitzat;
    private String estatTransparenciaAigua;
    private Double estatTemperatura;
    private String estatMeteorologia;
    private String estatEstatMar;

    // Si només s'actualitza informació bàsica d'una platja, aquest camps no es canvien
    private String municipi;
    /**
     * From here to estatMotiuBandera, these fields plus estatUsuari are written by copyTo after it
     * has called copyBasicInfoTo. Fields in this group that lack a public getter are read by
     * copyTo through their realmGet$ accessor.
     */
    private String codiICM;
    private String codiLocalitat;
    private Date infoActualitzada;
    private String imatges;
    private String webcam;
    private String tipusWebcam;
    /**
     * Jellyfish entries for the beach. The constructor sets it to an empty list, so a fresh object
     * returns a list rather than null. copyTo replaces the target list's contents instead of
     * swapping in the source's list object.
     */
    private RealmList<MedusaPlatja> estatMeduses;
    private String estatObservacions;
    /**
     * Boolean wrapper, so the value can be true, false or null. Testing it directly in a condition
     * unboxes it, and a null then throws NullPointerException.
     */
    private Boolean estatMarDeFons;
    private String estatHorari;
    private String estatMotiuBandera;
    private String descripcioGeneral;

    /**
     * Service flags are Boolean wrappers as well: each one is true, false or null, and copyTo
     * carries all three states across unchanged. serveisHorariVigilancia is the single String in
     * this group.
     */
    private Boolean serveisVigilancia;
    private String serveisHorariVigilancia;
    private Boolean serveisTorresVigilancia;
    private Boolean serveisCadiresVigilancia;
    private Boolean serveisLlocSocors;
    private Boolean serveisSocorristes;
    private Boolean serveisAmbulancies;
    private Boolean serveisMegafonia;
    private Boolean serveisConsigna;
    private Boolean serveisServeiSuportBanyDiscapacitats;
    private Boolean serveisLloguerParasols;
    private Boolean serveisLloguerGandules;
    private Boolean serveisLloguerBicicletes;
    private Boolean serveisTelefonsPublics;
    private Boolean serveisWifi;
    private Boolean serveisAtencioPolicial;
    private Boolean serveisPuntInformacio;
    private Boolean serveisDutxesAdaptades;
    private Boolean serveisVatersAdaptats;
    private Boolean serveisAparcamentDiscapacitats;
    private Boolean serveisBalissament;
    private Boolean serveisTransportPublic;
    private Boolean serveisLudotecaInfantil;
    private Boolean serveisActivitatsNautiques;
    private Boolean serveisActivitatsSubaquatiques;
    private Boolean serveisEmbarcacioTuristica;

    /**
     * Equipment flags follow the same three-state Boolean rule. equipamentsFonts and
     * equipamentsPapereres have setters but no public getters, so copyTo reads them through
     * realmGet$.
     */
    private Boolean equipamentsDutxes;
    private Boolean equipamentsVaters;
    private Boolean equipamentsFonts;
    private Boolean equipamentsAreesJocsInfantils;
    private Boolean equipamentsZonesEsportives;
    private Boolean equipamentsAparcament;
    private Boolean equipamentsPapereres;
    private Boolean equipamentsQuioscBegudes;
    private Boolean equipamentsBars;
    private Boolean equipamentsRestaurants;
    private Boolean equipamentsAccesDiscapacitats;

    /**
     * Beach characteristics. Length and average width are Integer, the four monthly averages are
     * Double, and the rest are Strings or Boolean flags. copyTo passes null through for any of
     * them.
     */
    private String caracteristiquesTipusPlatja;
    private Integer caracteristiquesLongitud;
    private Integer caracteristiquesAmpladaMitjana;
    private String caracteristiquesOrientacio;
    private String caracteristiquesTipusSorra;
    private String caracteristiquesPendent;
    private Boolean caracteristiquesPlatjaNaturista;
    private Boolean caracteristiquesPasseigMaritim;
    private Boolean caracteristiquesCamiRonda;
    private Boolean caracteristiquesMascotes;
    private Double caracteristiquesTemperaturaMitjanaJuny;
    private Double caracteristiquesTemperaturaMitjanaJuliol;
    private Double caracteristiquesTemperaturaMitjanaAgost;
    private Double caracteristiquesTemperaturaMitjanaSetembre;

    /**
     * Certification data: one String and three Boolean flags, all copied by copyTo at the end of
     * its field list.
     */
    private String certificacionsQualitatAiguaDarrersAnys;
    private Boolean certificacionsBanderaBlava;
    private Boolean certificacionsEmas;
    private Boolean certificacionsCertificacioQ;

    /**
     * Status field that is absent from copyBasicInfoTo and is copied only by copyTo. It has a
     * setter but no public getter, so copyTo reads it with realmGet$estatUsuari.
     */
    private String estatUsuari;

    /**
     * Runs for plain instances and for Realm proxy subclasses alike. The instanceof test picks out
     * the proxy case before any field is touched.
     */
    public Platja() {
        // Injects the Realm object context when this instance is a proxy. The realmSet$ call below
        // therefore goes through a proxy that already has its context. A plain instance skips this
        // step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Starts the object with an empty RealmList. getEstatMeduses, and copyTo when this object
        // is its target, can then call list methods on a freshly constructed beach without a null
        // check.
        realmSet$estatMeduses(new RealmList<MedusaPlatja>());
    }

    /** Copia la informació bàsica d'aquesta platja a platja; el codi només si platja no en té */
    public void copyBasicInfoTo(Platja platja) {
        // StringUtils.isBlank treats null, "" and whitespace-only strings as blank. A target whose
        // codi is null or "  " receives this beach's codi. A target already holding "B12" keeps
        // "B12" even if this beach has a different code. platja must not be null, because getCodi
        // is called on it.
        if (StringUtils.isBlank(platja.getCodi())) {
            platja.setCodi(getCodi());
        }
        // The basic fields from here on are overwritten without any check. A source with a null
        // latitude clears the target's latitude, and a source name of "" replaces a non-empty
        // target name.
        platja.setNom(getNom());
        platja.setCosta(getCosta());
        platja.setLongitude(getLongitude());
        platja.setLatitude(getLatitude());
        // No public getImatge exists, so the value is read through the interface accessor.
        // estatMeteorologia, below, is read the same way for the same reason.
        platja.setImatge(realmGet$imatge());
        platja.setBaseImatgePath(getBaseImatgePath());
        platja.setBaseImatgeReduidaPath(getBaseImatgeReduidaPath());
        platja.setEstatBandera(getEstatBandera());
        // The status date and the following status fields travel together. After the copy, the
        // target shows the source's flag, water, temperature, weather and sea state as one set.
        platja.setEstatActualitzat(getEstatActualitzat());
        platja.setEstatTransparenciaAigua(getEstatTransparenciaAigua());
        platja.setEstatTemperatura(getEstatTemperatura());
        platja.setEstatMeteorologia(realmGet$estatMeteorologia());
        platja.setEstatEstatMar(getEstatEstatMar());
    }

    /** Copia totes les dades d'aquesta platja a platja*/
    public void copyTo(Platja platja) {
        // Runs the basic copy first, including the conditional codi rule. A target with a
        // non-blank codi keeps it even though every other field is overwritten. For a managed
        // target, this whole method has to run inside a Realm write transaction.
        copyBasicInfoTo(platja);

        // Everything from here was left untouched by copyBasicInfoTo. It is overwritten without
        // condition, and null values are copied as null.
        platja.setMunicipi(getMunicipi());
        // Fields without a public getter are read through their realmGet$ accessor: codiICM,
        // infoActualitzada, webcam, tipusWebcam, estatUsuari, estatHorari and several service and
        // equipment flags. This reads the same field the getter would.
        platja.setCodiICM(realmGet$codiICM());
        platja.setCodiLocalitat(getCodiLocalitat());
        platja.setInfoActualitzada(realmGet$infoActualitzada());
        platja.setImatges(getImatges());
        platja.setWebcam(realmGet$webcam());
        platja.setTipusWebcam(realmGet$tipusWebcam());
        // Removes the MedusaPlatja objects referenced by the target's list from the Realm, not
        // just the links. Without this step, addAll would append to the old entries instead of
        // replacing them.
        platja.getEstatMeduses().deleteAllFromRealm();
        // Runs after the delete, so the target ends with exactly the source's entries. For
        // example, a target with 2 old entries and a source with 3 ends with those 3. Reversing
        // the two steps would delete the newly added entries as well.
        platja.getEstatMeduses().addAll(getEstatMeduses());
        platja.setEstatMeteorologia(realmGet$estatMeteorologia());
        platja.setEstatTransparenciaAigua(getEstatTransparenciaAigua());
        platja.setEstatEstatMar(getEstatEstatMar());
        platja.setEstatObservacions(getEstatObservacions());
        platja.setEstatMarDeFons(getEstatMarDeFons());
        platja.setEstatTemperatura(getEstatTemperatura());
        // estatUsuari is not part of the basic info. This is the only place in the class that
        // carries it from one beach to another.
        platja.setEstatUsuari(realmGet$estatUsuari());
        platja.setEstatHorari(realmGet$estatHorari());
        platja.setEstatMotiuBandera(getEstatMotiuBandera());
        platja.setDescripcioGeneral(getDescripcioGeneral());
        // The service flags are copied in turn. Boolean nulls stay null, so a source with an
        // unknown lifeguard service also leaves the target unknown.
        platja.setServeisVigilancia(getServeisVigilancia());
        platja.setServeisHorariVigilancia(getServeisHorariVigilancia());
        platja.setServeisTorresVigilancia(realmGet$serveisTorresVigilancia());
        platja.setServeisCadiresVigilancia(realmGet$serveisCadiresVigilancia());
        platja.setServeisLlocSocors(realmGet$serveisLlocSocors());
        platja.setServeisSocorristes(realmGet$serveisSocorristes());
        platja.setServeisAmbulancies(realmGet$serveisAmbulancies());
        platja.setServeisMegafonia(getServeisMegafonia());
        platja.setServeisConsigna(realmGet$serveisConsigna());
        platja.setServeisServeiSuportBanyDiscapacitats(getServeisServeiSuportBanyDiscapacitats());
        platja.setServeisLloguerParasols(getServeisLloguerParasols());
        platja.setServeisLloguerGandules(getServeisLloguerGandules());
        platja.setServeisLloguerBicicletes(realmGet$serveisLloguerBicicletes());
        platja.setServeisTelefonsPublics(getServeisTelefonsPublics());
        platja.setServeisWifi(getServeisWifi());
        platja.setServeisAtencioPolicial(getServeisAtencioPolicial());
        platja.setServeisPuntInformacio(getServeisPuntInformacio());
        platja.setServeisDutxesAdaptades(realmGet$serveisDutxesAdaptades());
        platja.setServeisAtencioPolicial(getServeisAtencioPolicial());
        platja.setServeisPuntInformacio(getServeisPuntInformacio());
        platja.setServeisDutxesAdaptades(realmGet$serveisDutxesAdaptades());
        platja.setServeisVatersAdaptats(realmGet$serveisVatersAdaptats());
        platja.setServeisAparcamentDiscapacitats(realmGet$serveisAparcamentDiscapacitats());
        platja.setServeisBalissament(getServeisBalissament());
        platja.setServeisTransportPublic(realmGet$serveisTransportPublic());
        platja.setServeisLudotecaInfantil(getServeisLudotecaInfantil());
        platja.setServeisActivitatsNautiques(getServeisActivitatsNautiques());
        platja.setServeisActivitatsSubaquatiques(getServeisActivitatsSubaquatiques());
        platja.setServeisEmbarcacioTuristica(getServeisEmbarcacioTuristica());
        // Equipment flags, copied the same way. Fonts and papereres use realmGet$ because they
        // have no public getter.
        platja.setEquipamentsDutxes(getEquipamentsDutxes());
        platja.setEquipamentsVaters(getEquipamentsVaters());
        platja.setEquipamentsFonts(realmGet$equipamentsFonts());
        platja.setEquipamentsAreesJocsInfantils(getEquipamentsAreesJocsInfantils());
        platja.setEquipamentsZonesEsportives(getEquipamentsZonesEsportives());
        platja.setEquipamentsAparcament(getEquipamentsAparcament());
        platja.setEquipamentsPapereres(realmGet$equipamentsPapereres());
        platja.setEquipamentsQuioscBegudes(getEquipamentsQuioscBegudes());
        platja.setEquipamentsBars(getEquipamentsBars());
        platja.setEquipamentsRestaurants(getEquipamentsRestaurants());
        platja.setEquipamentsAccesDiscapacitats(getEquipamentsAccesDiscapacitats());
        // Characteristics, including the Integer length and width and the four Double monthly
        // temperature averages. A null in the source is written as null into the target.
        platja.setCaracteristiquesTipusPlatja(getCaracteristiquesTipusPlatja());
        platja.setCaracteristiquesLongitud(getCaracteristiquesLongitud());
        platja.setCaracteristiquesAmpladaMitjana(getCaracteristiquesAmpladaMitjana());
        platja.setCaracteristiquesOrientacio(getCaracteristiquesOrientacio());
        platja.setCaracteristiquesTipusSorra(getCaracteristiquesTipusSorra());
        platja.setCaracteristiquesPendent(getCaracteristiquesPendent());
        platja.setCaracteristiquesPlatjaNaturista(getCaracteristiquesPlatjaNaturista());
        platja.setCaracteristiquesPasseigMaritim(getCaracteristiquesPasseigMaritim());
        platja.setCaracteristiquesCamiRonda(getCaracteristiquesCamiRonda());
        platja.setCaracteristiquesMascotes(getCaracteristiquesMascotes());
        platja.setCaracteristiquesTemperaturaMitjanaJuny(getCaracteristiquesTemperaturaMitjanaJuny());
        platja.setCaracteristiquesTemperaturaMitjanaJuliol(getCaracteristiquesTemperaturaMitjanaJuliol());
        platja.setCaracteristiquesTemperaturaMitjanaAgost(getCaracteristiquesTemperaturaMitjanaAgost());
        platja.setCaracteristiquesTemperaturaMitjanaSetembre(getCaracteristiquesTemperaturaMitjanaSetembre());
        // Certification fields come last. After this line, every field of the target matches the
        // source, except codi when the target already had one.
        platja.setCertificacionsQualitatAiguaDarrersAnys(getCertificacionsQualitatAiguaDarrersAnys());
        platja.setCertificacionsBanderaBlava(getCertificacionsBanderaBlava());
        platja.setCertificacionsEmas(getCertificacionsEmas());
        platja.setCertificacionsCertificacioQ(getCertificacionsCertificacioQ());
    }

    /**
     * Returns the identifier that equals and hashCode depend on.
     */
    public String getCodi() {
        return realmGet$codi();
    }
    /**
     * Changing codi changes hashCode. An instance should not be given a new codi while it is
     * stored in a HashSet or used as a HashMap key, or lookups will miss it.
     */
    public void setCodi(String codi) {
        realmSet$codi(codi);
    }

    public String getNom() {
        return realmGet$nom();
    }
    public void setNom(String nom) {
        realmSet$nom(nom);
    }

    public String getMunicipi() {
        return realmGet$municipi();
    }
    public void setMunicipi(String municipi) {
        realmSet$municipi(municipi);
    }

    /**
     * Public write access only. Readers in this class use realmGet$codiICM, as copyTo does.
     */
    public void setCodiICM(String codiICM) {
        realmSet$codiICM(codiICM);
    }

    public String getCodiLocalitat() {
        return realmGet$codiLocalitat();
    }
    public void setCodiLocalitat(String codiLocalitat) {
        realmSet$codiLocalitat(codiLocalitat);
    }

    public String getCosta() {
        return realmGet$costa();
    }
    public void setCosta(String costa) {
        realmSet$costa(costa);
    }

    /**
     * Returns the boxed longitude, possibly null. Callers doing arithmetic have to check for null
     * before unboxing.
     */
    public Double getLongitude() {
        return realmGet$longitude();
    }
    public void setLongitude(Double longitude) {
        realmSet$longitude(longitude);
    }

    public Double getLatitude() {
        return realmGet$latitude();
    }
    public void setLatitude(Double latitude) {
        realmSet$latitude(latitude);
    }

    /**
     * No matching public getter. copyTo reads the date through realmGet$infoActualitzada.
     */
    public void setInfoActualitzada(Date infoActualitzada) {
        realmSet$infoActualitzada(infoActualitzada);
    }

    /**
     * Sets the image part that getImatgePaths joins onto the reduced base path. It is read only
     * through realmGet$imatge.
     */
    public void setImatge(String imatge) {
        realmSet$imatge(imatge);
    }

    /** Ruta de la imatge reduïda */
    public String getImatgePaths() {
        // Plain string concatenation with no separator added. Base "img/small/" and image "p1.jpg"
        // give "img/small/p1.jpg". A base of "img/small" would give "img/smallp1.jpg", so the
        // stored base must carry its own trailing separator.
        return realmGet$baseImatgeReduidaPath() + realmGet$imatge();
    }

    /**
     * Full-size image base. It is copied by copyBasicInfoTo but not joined by getImatgePaths.
     */
    public String getBaseImatgePath() {
        return realmGet$baseImatgePath();
    }
    public void setBaseImatgePath(String baseImatgePath) {
        realmSet$baseImatgePath(baseImatgePath);
    }

    public String getBaseImatgeReduidaPath() {
        return realmGet$baseImatgeReduidaPath();
    }
    public void setBaseImatgeReduidaPath(String baseImatgeReduidaPath) {
        realmSet$baseImatgeReduidaPath(baseImatgeReduidaPath);
    }

    /**
     * Holds the whole imatges value as a single String. This class neither splits nor parses it;
     * it only stores and copies it.
     */
    public String getImatges() {
        return realmGet$imatges();
    }
    public void setImatges(String imatges) {
        realmSet$imatges(imatges);
    }

    /**
     * Webcam and tipusWebcam have setters only. copyTo reads both through their realmGet$
     * accessors.
     */
    public void setWebcam(String webcam) {
        realmSet$webcam(webcam);
    }

    public void setTipusWebcam(String tipusWebcam) {
        realmSet$tipusWebcam(tipusWebcam);
    }

    public String getEstatBandera() {
        return realmGet$estatBandera();
    }
    public void setEstatBandera(String estatBandera) {
        realmSet$estatBandera(estatBandera);
    }

    public Date getEstatActualitzat() {
        return realmGet$estatActualitzat();
    }
    public void setEstatActualitzat(Date estatActualitzat) {
        realmSet$estatActualitzat(estatActualitzat);
    }

    public String getEstatTransparenciaAigua() {
        return realmGet$estatTransparenciaAigua();
    }
    public void setEstatTransparenciaAigua(String estatTransparenciaAigua) {
        realmSet$estatTransparenciaAigua(estatTransparenciaAigua);
    }

    /**
     * On a plain instance this returns the field itself rather than a new list, so changes made
     * through it change this beach's list. copyTo relies on this when it clears and refills the
     * target's list through this method.
     */
    public RealmList<MedusaPlatja> getEstatMeduses() {
        return realmGet$estatMeduses();
    }

    public Double getEstatTemperatura() {
        return realmGet$estatTemperatura();
    }
    public void setEstatTemperatura(Double estatTemperatura) {
        realmSet$estatTemperatura(estatTemperatura);
    }

    /**
     * Write-only in the public API. copyBasicInfoTo and copyTo read the value with
     * realmGet$estatMeteorologia.
     */
    public void setEstatMeteorologia(String estatMeteorologia) {
        realmSet$estatMeteorologia(estatMeteorologia);
    }

    public String getEstatEstatMar() {
        return realmGet$estatEstatMar();
    }
    public void setEstatEstatMar(String estatEstatMar) {
        realmSet$estatEstatMar(estatEstatMar);
    }

    public String getEstatObservacions() {
        return realmGet$estatObservacions();
    }
    public void setEstatObservacions(String estatObservacions) {
        realmSet$estatObservacions(estatObservacions);
    }

    /**
     * May return null. Unboxing it in a condition such as if (getEstatMarDeFons()) throws
     * NullPointerException when the value is unset.
     */
    public Boolean getEstatMarDeFons() {
        return realmGet$estatMarDeFons();
    }
    public void setEstatMarDeFons(Boolean estatMarDeFons) {
        realmSet$estatMarDeFons(estatMarDeFons);
    }

    /**
     * No public getter for estatHorari. copyTo uses realmGet$estatHorari.
     */
    public void setEstatHorari(String estatHorari) {
        realmSet$estatHorari(estatHorari);
    }

    public String getEstatMotiuBandera() {
        return realmGet$estatMotiuBandera();
    }
    public void setEstatMotiuBandera(String estatMotiuBandera) {
        realmSet$estatMotiuBandera(estatMotiuBandera);
    }

    public String getDescripcioGeneral() {
        return realmGet$descripcioGeneral();
    }
    public void setDescripcioGeneral(String descripcioGeneral) {
        realmSet$descripcioGeneral(descripcioGeneral);
    }

    /**
     * Boolean service flag that can be null. Compare with Boolean.TRUE.equals(...) rather than
     * unboxing when an unset value is possible.
     */
    public Boolean getServeisVigilancia() {
        return realmGet$serveisVigilancia();
    }
    public void setServeisVigilancia(Boolean serveisVigilancia) {
        realmSet$serveisVigilancia(serveisVigilancia);
    }

    public String getServeisHorariVigilancia() {
        return realmGet$serveisHorariVigilancia();
    }
    public void setServeisHorariVigilancia(String serveisHorariVigilancia) {
        realmSet$serveisHorariVigilancia(serveisHorariVigilancia);
    }

    /**
     * This setter and the next several (cadires, lloc socors, socorristes, ambulancies) have no
     * public getters. Their values are read through the realmGet$ accessors further down.
     */
    public void setServeisTorresVigilancia(Boolean serveisTorresVigilancia) {
        realmSet$serveisTorresVigilancia(serveisTorresVigilancia);
    }

    public void setServeisCadiresVigilancia(Boolean serveisCadiresVigilancia) {
        realmSet$serveisCadiresVigilancia(serveisCadiresVigilancia);
    }

    public void setServeisLlocSocors(Boolean serveisLlocSocors) {
        realmSet$serveisLlocSocors(serveisLlocSocors);
    }

    public void setServeisSocorristes(Boolean serveisSocorristes) {
        realmSet$serveisSocorristes(serveisSocorristes);
    }

    public void setServeisAmbulancies(Boolean serveisAmbulancies) {
        realmSet$serveisAmbulancies(serveisAmbulancies);
    }

    public Boolean getServeisMegafonia() {
        return realmGet$serveisMegafonia();
    }
    public void setServeisMegafonia(Boolean serveisMegafonia) {
        realmSet$serveisMegafonia(serveisMegafonia);
    }

    /**
     * Setter only. copyTo reads consigna through realmGet$serveisConsigna.
     */
    public void setServeisConsigna(Boolean serveisConsigna) {
        realmSet$serveisConsigna(serveisConsigna);
    }

    public Boolean getServeisServeiSuportBanyDiscapacitats() {
        return realmGet$serveisServeiSuportBanyDiscapacitats();
    }
    public void setServeisServeiSuportBanyDiscapacitats(Boolean serveisServeiSuportBanyDiscapacitats) {
        realmSet$serveisServeiSuportBanyDiscapacitats(serveisServeiSuportBanyDiscapacitats);
    }

    public Boolean getServeisLloguerParasols() {
        return realmGet$serveisLloguerParasols();
    }
    public void setServeisLloguerParasols(Boolean serveisLloguerParasols) {
        realmSet$serveisLloguerParasols(serveisLloguerParasols);
    }

    public Boolean getServeisLloguerGandules() {
        return realmGet$serveisLloguerGandules();
    }
    public void setServeisLloguerGandules(Boolean serveisLloguerGandules) {
        realmSet$serveisLloguerGandules(serveisLloguerGandules);
    }

    /**
     * Setter only. It is read with realmGet$serveisLloguerBicicletes.
     */
    public void setServeisLloguerBicicletes(Boolean serveisLloguerBicicletes) {
        realmSet$serveisLloguerBicicletes(serveisLloguerBicicletes);
    }

    public Boolean getServeisTelefonsPublics() {
        return realmGet$serveisTelefonsPublics();
    }
    public void setServeisTelefonsPublics(Boolean serveisTelefonsPublics) {
        realmSet$serveisTelefonsPublics(serveisTelefonsPublics);
    }

    public Boolean getServeisWifi() {
        return realmGet$serveisWifi();
    }
    public void setServeisWifi(Boolean serveisWifi) {
        realmSet$serveisWifi(serveisWifi);
    }

    public Boolean getServeisAtencioPolicial() {
        return realmGet$serveisAtencioPolicial();
    }
    public void setServeisAtencioPolicial(Boolean serveisAtencioPolicial) {
        realmSet$serveisAtencioPolicial(serveisAtencioPolicial);
    }

    public Boolean getServeisPuntInformacio() {
        return realmGet$serveisPuntInformacio();
    }
    public void setServeisPuntInformacio(Boolean serveisPuntInformacio) {
        realmSet$serveisPuntInformacio(serveisPuntInformacio);
    }

    /**
     * Dutxes adaptades, vaters adaptats and aparcament discapacitats, the three setters starting
     * here, have no public getters. copyTo reads them via realmGet$.
     */
    public void setServeisDutxesAdaptades(Boolean serveisDutxesAdaptades) {
        realmSet$serveisDutxesAdaptades(serveisDutxesAdaptades);
    }

    public void setServeisVatersAdaptats(Boolean serveisVatersAdaptats) {
        realmSet$serveisVatersAdaptats(serveisVatersAdaptats);
    }

    public void setServeisAparcamentDiscapacitats(Boolean serveisAparcamentDiscapacitats) {
        realmSet$serveisAparcamentDiscapacitats(serveisAparcamentDiscapacitats);
    }

    public Boolean getServeisBalissament() {
        return realmGet$serveisBalissament();
    }
    public void setServeisBalissament(Boolean serveisBalissament) {
        realmSet$serveisBalissament(serveisBalissament);
    }

    /**
     * Setter only. It is read with realmGet$serveisTransportPublic.
     */
    public void setServeisTransportPublic(Boolean serveisTransportPublic) {
        realmSet$serveisTransportPublic(serveisTransportPublic);
    }

    public Boolean getServeisLudotecaInfantil() {
        return realmGet$serveisLudotecaInfantil();
    }
    public void setServeisLudotecaInfantil(Boolean serveisLudotecaInfantil) {
        realmSet$serveisLudotecaInfantil(serveisLudotecaInfantil);
    }

    public Boolean getServeisActivitatsNautiques() {
        return realmGet$serveisActivitatsNautiques();
    }
    public void setServeisActivitatsNautiques(Boolean serveisActivitatsNautiques) {
        realmSet$serveisActivitatsNautiques(serveisActivitatsNautiques);
    }

    public Boolean getServeisActivitatsSubaquatiques() {
        return realmGet$serveisActivitatsSubaquatiques();
    }
    public void setServeisActivitatsSubaquatiques(Boolean serveisActivitatsSubaquatiques) {
        realmSet$serveisActivitatsSubaquatiques(serveisActivitatsSubaquatiques);
    }

    public Boolean getServeisEmbarcacioTuristica() {
        return realmGet$serveisEmbarcacioTuristica();
    }
    public void setServeisEmbarcacioTuristica(Boolean serveisEmbarcacioTuristica) {
        realmSet$serveisEmbarcacioTuristica(serveisEmbarcacioTuristica);
    }

    public Boolean getEquipamentsDutxes() {
        return realmGet$equipamentsDutxes();
    }
    public void setEquipamentsDutxes(Boolean equipamentsDutxes) {
        realmSet$equipamentsDutxes(equipamentsDutxes);
    }

    public Boolean getEquipamentsVaters() {
        return realmGet$equipamentsVaters();
    }
    public void setEquipamentsVaters(Boolean equipamentsVaters) {
        realmSet$equipamentsVaters(equipamentsVaters);
    }

    /**
     * Setter only. copyTo reads equipamentsFonts through realmGet$.
     */
    public void setEquipamentsFonts(Boolean equipamentsFonts) {
        realmSet$equipamentsFonts(equipamentsFonts);
    }

    public Boolean getEquipamentsAreesJocsInfantils() {
        return realmGet$equipamentsAreesJocsInfantils();
    }
    public void setEquipamentsAreesJocsInfantils(Boolean equipamentsAreesJocsInfantils) {
        realmSet$equipamentsAreesJocsInfantils(equipamentsAreesJocsInfantils);
    }

    public Boolean getEquipamentsZonesEsportives() {
        return realmGet$equipamentsZonesEsportives();
    }
    public void setEquipamentsZonesEsportives(Boolean equipamentsZonesEsportives) {
        realmSet$equipamentsZonesEsportives(equipamentsZonesEsportives);
    }

    public Boolean getEquipamentsAparcament() {
        return realmGet$equipamentsAparcament();
    }
    public void setEquipamentsAparcament(Boolean equipamentsAparcament) {
        realmSet$equipamentsAparcament(equipamentsAparcament);
    }

    /**
     * Setter only. It is read through realmGet$equipamentsPapereres.
     */
    public void setEquipamentsPapereres(Boolean equipamentsPapereres) {
        realmSet$equipamentsPapereres(equipamentsPapereres);
    }

    public Boolean getEquipamentsQuioscBegudes() {
        return realmGet$equipamentsQuioscBegudes();
    }
    public void setEquipamentsQuioscBegudes(Boolean equipamentsQuioscBegudes) {
        realmSet$equipamentsQuioscBegudes(equipamentsQuioscBegudes);
    }

    public Boolean getEquipamentsBars() {
        return realmGet$equipamentsBars();
    }
    public void setEquipamentsBars(Boolean equipamentsBars) {
        realmSet$equipamentsBars(equipamentsBars);
    }

    public Boolean getEquipamentsRestaurants() {
        return realmGet$equipamentsRestaurants();
    }
    public void setEquipamentsRestaurants(Boolean equipamentsRestaurants) {
        realmSet$equipamentsRestaurants(equipamentsRestaurants);
    }

    public Boolean getEquipamentsAccesDiscapacitats() {
        return realmGet$equipamentsAccesDiscapacitats();
    }
    public void setEquipamentsAccesDiscapacitats(Boolean equipamentsAccesDiscapacitats) {
        realmSet$equipamentsAccesDiscapacitats(equipamentsAccesDiscapacitats);
    }

    public String getCaracteristiquesTipusPlatja() {
        return realmGet$caracteristiquesTipusPlatja();
    }
    public void setCaracteristiquesTipusPlatja(String caracteristiquesTipusPlatja) {
        realmSet$caracteristiquesTipusPlatja(caracteristiquesTipusPlatja);
    }

    /**
     * Integer length that may be null. Unboxing into an int without a check throws
     * NullPointerException.
     */
    public Integer getCaracteristiquesLongitud() {
        return realmGet$caracteristiquesLongitud();
    }
    public void setCaracteristiquesLongitud(Integer caracteristiquesLongitud) {
        realmSet$caracteristiquesLongitud(caracteristiquesLongitud);
    }

    public Integer getCaracteristiquesAmpladaMitjana() {
        return realmGet$caracteristiquesAmpladaMitjana();
    }
    public void setCaracteristiquesAmpladaMitjana(Integer caracteristiquesAmpladaMitjana) {
        realmSet$caracteristiquesAmpladaMitjana(caracteristiquesAmpladaMitjana);
    }

    public String getCaracteristiquesOrientacio() {
        return realmGet$caracteristiquesOrientacio();
    }
    public void setCaracteristiquesOrientacio(String caracteristiquesOrientacio) {
        realmSet$caracteristiquesOrientacio(caracteristiquesOrientacio);
    }

    public String getCaracteristiquesTipusSorra() {
        return realmGet$caracteristiquesTipusSorra();
    }
    public void setCaracteristiquesTipusSorra(String caracteristiquesTipusSorra) {
        realmSet$caracteristiquesTipusSorra(caracteristiquesTipusSorra);
    }

    public String getCaracteristiquesPendent() {
        return realmGet$caracteristiquesPendent();
    }
    public void setCaracteristiquesPendent(String caracteristiquesPendent) {
        realmSet$caracteristiquesPendent(caracteristiquesPendent);
    }

    public Boolean getCaracteristiquesPlatjaNaturista() {
        return realmGet$caracteristiquesPlatjaNaturista();
    }
    public void setCaracteristiquesPlatjaNaturista(Boolean caracteristiquesPlatjaNaturista) {
        realmSet$caracteristiquesPlatjaNaturista(caracteristiquesPlatjaNaturista);
    }

    public Boolean getCaracteristiquesPasseigMaritim() {
        return realmGet$caracteristiquesPasseigMaritim();
    }
    public void setCaracteristiquesPasseigMaritim(Boolean caracteristiquesPasseigMaritim) {
        realmSet$caracteristiquesPasseigMaritim(caracteristiquesPasseigMaritim);
    }

    public Boolean getCaracteristiquesCamiRonda() {
        return realmGet$caracteristiquesCamiRonda();
    }
    public void setCaracteristiquesCamiRonda(Boolean caracteristiquesCamiRonda) {
        realmSet$caracteristiquesCamiRonda(caracteristiquesCamiRonda);
    }

    public Boolean getCaracteristiquesMascotes() {
        return realmGet$caracteristiquesMascotes();
    }
    public void setCaracteristiquesMascotes(Boolean caracteristiquesMascotes) {
        realmSet$caracteristiquesMascotes(caracteristiquesMascotes);
    }

    /**
     * The four monthly average temperatures are Doubles and may each be null independently of the
     * others.
     */
    public Double getCaracteristiquesTemperaturaMitjanaJuny() {
        return realmGet$caracteristiquesTemperaturaMitjanaJuny();
    }
    public void setCaracteristiquesTemperaturaMitjanaJuny(Double caracteristiquesTemperaturaMitjanaJuny) {
        realmSet$caracteristiquesTemperaturaMitjanaJuny(caracteristiquesTemperaturaMitjanaJuny);
    }

    public Double getCaracteristiquesTemperaturaMitjanaJuliol() {
        return realmGet$caracteristiquesTemperaturaMitjanaJuliol();
    }
    public void setCaracteristiquesTemperaturaMitjanaJuliol(Double caracteristiquesTemperaturaMitjanaJuliol) {
        realmSet$caracteristiquesTemperaturaMitjanaJuliol(caracteristiquesTemperaturaMitjanaJuliol);
    }

    public Double getCaracteristiquesTemperaturaMitjanaAgost() {
        return realmGet$caracteristiquesTemperaturaMitjanaAgost();
    }
    public void setCaracteristiquesTemperaturaMitjanaAgost(Double caracteristiquesTemperaturaMitjanaAgost) {
        realmSet$caracteristiquesTemperaturaMitjanaAgost(caracteristiquesTemperaturaMitjanaAgost);
    }

    public Double getCaracteristiquesTemperaturaMitjanaSetembre() {
        return realmGet$caracteristiquesTemperaturaMitjanaSetembre();
    }
    public void setCaracteristiquesTemperaturaMitjanaSetembre(Double caracteristiquesTemperaturaMitjanaSetembre) {
        realmSet$caracteristiquesTemperaturaMitjanaSetembre(caracteristiquesTemperaturaMitjanaSetembre);
    }

    public String getCertificacionsQualitatAiguaDarrersAnys() {
        return realmGet$certificacionsQualitatAiguaDarrersAnys();
    }
    public void setCertificacionsQualitatAiguaDarrersAnys(String certificacionsQualitatAiguaDarrersAnys) {
        realmSet$certificacionsQualitatAiguaDarrersAnys(certificacionsQualitatAiguaDarrersAnys);
    }

    public Boolean getCertificacionsBanderaBlava() {
        return realmGet$certificacionsBanderaBlava();
    }
    public void setCertificacionsBanderaBlava(Boolean certificacionsBanderaBlava) {
        realmSet$certificacionsBanderaBlava(certificacionsBanderaBlava);
    }

    public Boolean getCertificacionsEmas() {
        return realmGet$certificacionsEmas();
    }
    public void setCertificacionsEmas(Boolean certificacionsEmas) {
        realmSet$certificacionsEmas(certificacionsEmas);
    }

    public Boolean getCertificacionsCertificacioQ() {
        return realmGet$certificacionsCertificacioQ();
    }
    public void setCertificacionsCertificacioQ(Boolean certificacionsCertificacioQ) {
        realmSet$certificacionsCertificacioQ(certificacionsCertificacioQ);
    }

    /**
     * Setter only. copyTo is the only code here that reads estatUsuari, through
     * realmGet$estatUsuari.
     */
    public void setEstatUsuari(String estatUsuari) {
        realmSet$estatUsuari(estatUsuari);
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal at once, without reading codi.
        if (this == o) return true;
        // Comparing getClass means a subclass instance, such as a Realm proxy, never equals a
        // plain Platja even with the same codi. Null or another type gives false.
        if (o == null || getClass() != o.getClass()) return false;
        Platja platja = (Platja) o;
        // Only codi is compared, so two records with codi "A1" but different names are equal. This
        // object's codi must be non-null because equals is called on it. If the other object's
        // codi is null, the result is false.
        return realmGet$codi().equals(platja.realmGet$codi());
    }

    @Override
    public int hashCode() {
        // Matches equals because both use codi alone. A null codi makes this throw
        // NullPointerException, so a beach needs a codi before it goes into a hash-based
        // collection.
        return realmGet$codi().hashCode();
    }

    /**
     * The interface accessors start here. On a plain instance they read and write the field
     * directly. Every public getter and setter, getImatgePaths and equals go through them, so a
     * proxy subclass overriding them sees every access.
     */
    @Override
    public String realmGet$codi() {
        return codi;
    }
    @Override
    public void realmSet$codi(String codi) {
        this.codi = codi;
    }

    @Override
    public String realmGet$nom() {
        return nom;
    }
    @Override
    public void realmSet$nom(String nom) {
        this.nom = nom;
    }

    @Override
    public String realmGet$costa() {
        return costa;
    }
    @Override
    public void realmSet$costa(String costa) {
        this.costa = costa;
    }

    @Override
    public Double realmGet$longitude() {
        return longitude;
    }
    @Override
    public void realmSet$longitude(Double longitude) {
        this.longitude = longitude;
    }

    @Override
    public Double realmGet$latitude() {
        return latitude;
    }
    @Override
    public void realmSet$latitude(Double latitude) {
        this.latitude = latitude;
    }

    /**
     * Read by getImatgePaths and copyBasicInfoTo, since no public getImatge exists.
     */
    @Override
    public String realmGet$imatge() {
        return imatge;
    }
    @Override
    public void realmSet$imatge(String imatge) {
        this.imatge = imatge;
    }

    @Override
    public String realmGet$baseImatgePath() {
        return baseImatgePath;
    }
    @Override
    public void realmSet$baseImatgePath(String baseImatgePath) {
        this.baseImatgePath = baseImatgePath;
    }

    /**
     * Supplies the prefix that getImatgePaths puts before the image part.
     */
    @Override
    public String realmGet$baseImatgeReduidaPath() {
        return baseImatgeReduidaPath;
    }
    @Override
    public void realmSet$baseImatgeReduidaPath(String baseImatgeReduidaPath) {
        this.baseImatgeReduidaPath = baseImatgeReduidaPath;
    }

    @Override
    public String realmGet$estatBandera() {
        return estatBandera;
    }
    @Override
    public void realmSet$estatBandera(String estatBandera) {
        this.estatBandera = estatBandera;
    }

    @Override
    public Date realmGet$estatActualitzat() {
        return estatActualitzat;
    }
    @Override
    public void realmSet$estatActualitzat(Date estatActualitzat) {
        this.estatActualitzat = estatActualitzat;
    }

    @Override
    public String realmGet$estatTransparenciaAigua() {
        return estatTransparenciaAigua;
    }
    @Override
    public void realmSet$estatTransparenciaAigua(String estatTransparenciaAigua) {
        this.estatTransparenciaAigua = estatTransparenciaAigua;
    }

    @Override
    public Double realmGet$estatTemperatura() {
        return estatTemperatura;
    }
    @Override
    public void realmSet$estatTemperatura(Double estatTemperatura) {
        this.estatTemperatura = estatTemperatura;
    }

    /**
     * The only read path for estatMeteorologia, used by both copy methods.
     */
    @Override
    public String realmGet$estatMeteorologia() {
        return estatMeteorologia;
    }
    @Override
    public void realmSet$estatMeteorologia(String estatMeteorologia) {
        this.estatMeteorologia = estatMeteorologia;
    }

    @Override
    public String realmGet$estatEstatMar() {
        return estatEstatMar;
    }
    @Override
    public void realmSet$estatEstatMar(String estatEstatMar) {
        this.estatEstatMar = estatEstatMar;
    }

    @Override
    public String realmGet$municipi() {
        return municipi;
    }
    @Override
    public void realmSet$municipi(String municipi) {
        this.municipi = municipi;
    }

    /**
     * Used by copyTo in place of a missing public getter.
     */
    @Override
    public String realmGet$codiICM() {
        return codiICM;
    }
    @Override
    public void realmSet$codiICM(String codiICM) {
        this.codiICM = codiICM;
    }

    @Override
    public String realmGet$codiLocalitat() {
        return codiLocalitat;
    }
    @Override
    public void realmSet$codiLocalitat(String codiLocalitat) {
        this.codiLocalitat = codiLocalitat;
    }

    /**
     * Used by copyTo to carry infoActualitzada, which has no public getter.
     */
    @Override
    public Date realmGet$infoActualitzada() {
        return infoActualitzada;
    }
    @Override
    public void realmSet$infoActualitzada(Date infoActualitzada) {
        this.infoActualitzada = infoActualitzada;
    }

    @Override
    public String realmGet$imatges() {
        return imatges;
    }
    @Override
    public void realmSet$imatges(String imatges) {
        this.imatges = imatges;
    }

    @Override
    public String realmGet$webcam() {
        return webcam;
    }
    @Override
    public void realmSet$webcam(String webcam) {
        this.webcam = webcam;
    }

    @Override
    public String realmGet$tipusWebcam() {
        return tipusWebcam;
    }
    @Override
    public void realmSet$tipusWebcam(String tipusWebcam) {
        this.tipusWebcam = tipusWebcam;
    }

    /**
     * Backs getEstatMeduses. On a plain instance it returns the list the constructor created or a
     * later realmSet$ assigned.
     */
    @Override
    public RealmList<MedusaPlatja> realmGet$estatMeduses() {
        return estatMeduses;
    }
    /**
     * The only way to replace the list object itself. The constructor uses it to install the empty
     * list, and no public setter exists.
     */
    @Override
    public void realmSet$estatMeduses(RealmList<MedusaPlatja> estatMeduses) {
        this.estatMeduses = estatMeduses;
    }

    @Override
    public String realmGet$estatObservacions() {
        return estatObservacions;
    }
    @Override
    public void realmSet$estatObservacions(String estatObservacions) {
        this.estatObservacions = estatObservacions;
    }

    @Override
    public Boolean realmGet$estatMarDeFons() {
        return estatMarDeFons;
    }
    @Override
    public void realmSet$estatMarDeFons(Boolean estatMarDeFons) {
        this.estatMarDeFons = estatMarDeFons;
    }

    /**
     * Read by copyTo, since estatHorari has no public getter.
     */
    @Override
    public String realmGet$estatHorari() {
        return estatHorari;
    }
    @Override
    public void realmSet$estatHorari(String estatHorari) {
        this.estatHorari = estatHorari;
    }

    @Override
    public String realmGet$estatMotiuBandera() {
        return estatMotiuBandera;
    }
    @Override
    public void realmSet$estatMotiuBandera(String estatMotiuBandera) {
        this.estatMotiuBandera = estatMotiuBandera;
    }

    @Override
    public String realmGet$descripcioGeneral() {
        return descripcioGeneral;
    }
    @Override
    public void realmSet$descripcioGeneral(String descripcioGeneral) {
        this.descripcioGeneral = descripcioGeneral;
    }

    @Override
    public Boolean realmGet$serveisVigilancia() {
        return serveisVigilancia;
    }
    @Override
    public void realmSet$serveisVigilancia(Boolean serveisVigilancia) {
        this.serveisVigilancia = serveisVigilancia;
    }

    @Override
    public String realmGet$serveisHorariVigilancia() {
        return serveisHorariVigilancia;
    }
    @Override
    public void realmSet$serveisHorariVigilancia(String serveisHorariVigilancia) {
        this.serveisHorariVigilancia = serveisHorariVigilancia;
    }

    /**
     * Read by copyTo in place of a public getter, as are the cadires, lloc socors, socorristes and
     * ambulancies accessors that follow.
     */
    @Override
    public Boolean realmGet$serveisTorresVigilancia() {
        return serveisTorresVigilancia;
    }
    @Override
    public void realmSet$serveisTorresVigilancia(Boolean serveisTorresVigilancia) {
        this.serveisTorresVigilancia = serveisTorresVigilancia;
    }

    @Override
    public Boolean realmGet$serveisCadiresVigilancia() {
        return serveisCadiresVigilancia;
    }
    @Override
    public void realmSet$serveisCadiresVigilancia(Boolean serveisCadiresVigilancia) {
        this.serveisCadiresVigilancia = serveisCadiresVigilancia;
    }

    @Override
    public Boolean realmGet$serveisLlocSocors() {
        return serveisLlocSocors;
    }
    @Override
    public void realmSet$serveisLlocSocors(Boolean serveisLlocSocors) {
        this.serveisLlocSocors = serveisLlocSocors;
    }

    @Override
    public Boolean realmGet$serveisSocorristes() {
        return serveisSocorristes;
    }
    @Override
    public void realmSet$serveisSocorristes(Boolean serveisSocorristes) {
        this.serveisSocorristes = serveisSocorristes;
    }

    @Override
    public Boolean realmGet$serveisAmbulancies() {
        return serveisAmbulancies;
    }
    @Override
    public void realmSet$serveisAmbulancies(Boolean serveisAmbulancies) {
        this.serveisAmbulancies = serveisAmbulancies;
    }

    @Override
    public Boolean realmGet$serveisMegafonia() {
        return serveisMegafonia;
    }
    @Override
    public void realmSet$serveisMegafonia(Boolean serveisMegafonia) {
        this.serveisMegafonia = serveisMegafonia;
    }

    /**
     * Used by copyTo, since consigna has no public getter.
     */
    @Override
    public Boolean realmGet$serveisConsigna() {
        return serveisConsigna;
    }
    @Override
    public void realmSet$serveisConsigna(Boolean serveisConsigna) {
        this.serveisConsigna = serveisConsigna;
    }

    @Override
    public Boolean realmGet$serveisServeiSuportBanyDiscapacitats() {
        return serveisServeiSuportBanyDiscapacitats;
    }
    @Override
    public void realmSet$serveisServeiSuportBanyDiscapacitats(Boolean serveisServeiSuportBanyDiscapacitats) {
        this.serveisServeiSuportBanyDiscapacitats = serveisServeiSuportBanyDiscapacitats;
    }

    @Override
    public Boolean realmGet$serveisLloguerParasols() {
        return serveisLloguerParasols;
    }
    @Override
    public void realmSet$serveisLloguerParasols(Boolean serveisLloguerParasols) {
        this.serveisLloguerParasols = serveisLloguerParasols;
    }

    @Override
    public Boolean realmGet$serveisLloguerGandules() {
        return serveisLloguerGandules;
    }
    @Override
    public void realmSet$serveisLloguerGandules(Boolean serveisLloguerGandules) {
        this.serveisLloguerGandules = serveisLloguerGandules;
    }

    /**
     * Used by copyTo, since lloguer bicicletes has no public getter.
     */
    @Override
    public Boolean realmGet$serveisLloguerBicicletes() {
        return serveisLloguerBicicletes;
    }
    @Override
    public void realmSet$serveisLloguerBicicletes(Boolean serveisLloguerBicicletes) {
        this.serveisLloguerBicicletes = serveisLloguerBicicletes;
    }

    @Override
    public Boolean realmGet$serveisTelefonsPublics() {
        return serveisTelefonsPublics;
    }
    @Override
    public void realmSet$serveisTelefonsPublics(Boolean serveisTelefonsPublics) {
        this.serveisTelefonsPublics = serveisTelefonsPublics;
    }

    @Override
    public Boolean realmGet$serveisWifi() {
        return serveisWifi;
    }
    @Override
    public void realmSet$serveisWifi(Boolean serveisWifi) {
        this.serveisWifi = serveisWifi;
    }

    @Override
    public Boolean realmGet$serveisAtencioPolicial() {
        return serveisAtencioPolicial;
    }
    @Override
    public void realmSet$serveisAtencioPolicial(Boolean serveisAtencioPolicial) {
        this.serveisAtencioPolicial = serveisAtencioPolicial;
    }

    @Override
    public Boolean realmGet$serveisPuntInformacio() {
        return serveisPuntInformacio;
    }
    @Override
    public void realmSet$serveisPuntInformacio(Boolean serveisPuntInformacio) {
        this.serveisPuntInformacio = serveisPuntInformacio;
    }

    /**
     * Read by copyTo. The vaters adaptats and aparcament discapacitats accessors below play the
     * same role.
     */
    @Override
    public Boolean realmGet$serveisDutxesAdaptades() {
        return serveisDutxesAdaptades;
    }
    @Override
    public void realmSet$serveisDutxesAdaptades(Boolean serveisDutxesAdaptades) {
        this.serveisDutxesAdaptades = serveisDutxesAdaptades;
    }

    @Override
    public Boolean realmGet$serveisVatersAdaptats() {
        return serveisVatersAdaptats;
    }
    @Override
    public void realmSet$serveisVatersAdaptats(Boolean serveisVatersAdaptats) {
        this.serveisVatersAdaptats = serveisVatersAdaptats;
    }

    @Override
    public Boolean realmGet$serveisAparcamentDiscapacitats() {
        return serveisAparcamentDiscapacitats;
    }
    @Override
    public void realmSet$serveisAparcamentDiscapacitats(Boolean serveisAparcamentDiscapacitats) {
        this.serveisAparcamentDiscapacitats = serveisAparcamentDiscapacitats;
    }

    @Override
    public Boolean realmGet$serveisBalissament() {
        return serveisBalissament;
    }
    @Override
    public void realmSet$serveisBalissament(Boolean serveisBalissament) {
        this.serveisBalissament = serveisBalissament;
    }

    /**
     * Used by copyTo, since transport public has no public getter.
     */
    @Override
    public Boolean realmGet$serveisTransportPublic() {
        return serveisTransportPublic;
    }
    @Override
    public void realmSet$serveisTransportPublic(Boolean serveisTransportPublic) {
        this.serveisTransportPublic = serveisTransportPublic;
    }

    @Override
    public Boolean realmGet$serveisLudotecaInfantil() {
        return serveisLudotecaInfantil;
    }
    @Override
    public void realmSet$serveisLudotecaInfantil(Boolean serveisLudotecaInfantil) {
        this.serveisLudotecaInfantil = serveisLudotecaInfantil;
    }

    @Override
    public Boolean realmGet$serveisActivitatsNautiques() {
        return serveisActivitatsNautiques;
    }
    @Override
    public void realmSet$serveisActivitatsNautiques(Boolean serveisActivitatsNautiques) {
        this.serveisActivitatsNautiques = serveisActivitatsNautiques;
    }

    @Override
    public Boolean realmGet$serveisActivitatsSubaquatiques() {
        return serveisActivitatsSubaquatiques;
    }
    @Override
    public void realmSet$serveisActivitatsSubaquatiques(Boolean serveisActivitatsSubaquatiques) {
        this.serveisActivitatsSubaquatiques = serveisActivitatsSubaquatiques;
    }

    @Override
    public Boolean realmGet$serveisEmbarcacioTuristica() {
        return serveisEmbarcacioTuristica;
    }
    @Override
    public void realmSet$serveisEmbarcacioTuristica(Boolean serveisEmbarcacioTuristica) {
        this.serveisEmbarcacioTuristica = serveisEmbarcacioTuristica;
    }

    @Override
    public Boolean realmGet$equipamentsDutxes() {
        return equipamentsDutxes;
    }
    @Override
    public void realmSet$equipamentsDutxes(Boolean equipamentsDutxes) {
        this.equipamentsDutxes = equipamentsDutxes;
    }

    @Override
    public Boolean realmGet$equipamentsVaters() {
        return equipamentsVaters;
    }
    @Override
    public void realmSet$equipamentsVaters(Boolean equipamentsVaters) {
        this.equipamentsVaters = equipamentsVaters;
    }

    /**
     * Used by copyTo for the fonts flag, which has no public getter.
     */
    @Override
    public Boolean realmGet$equipamentsFonts() {
        return equipamentsFonts;
    }
    @Override
    public void realmSet$equipamentsFonts(Boolean equipamentsFonts) {
        this.equipamentsFonts = equipamentsFonts;
    }

    @Override
    public Boolean realmGet$equipamentsAreesJocsInfantils() {
        return equipamentsAreesJocsInfantils;
    }
    @Override
    public void realmSet$equipamentsAreesJocsInfantils(Boolean equipamentsAreesJocsInfantils) {
        this.equipamentsAreesJocsInfantils = equipamentsAreesJocsInfantils;
    }

    @Override
    public Boolean realmGet$equipamentsZonesEsportives() {
        return equipamentsZonesEsportives;
    }
    @Override
    public void realmSet$equipamentsZonesEsportives(Boolean equipamentsZonesEsportives) {
        this.equipamentsZonesEsportives = equipamentsZonesEsportives;
    }

    @Override
    public Boolean realmGet$equipamentsAparcament() {
        return equipamentsAparcament;
    }
    @Override
    public void realmSet$equipamentsAparcament(Boolean equipamentsAparcament) {
        this.equipamentsAparcament = equipamentsAparcament;
    }

    /**
     * Used by copyTo for the papereres flag, which has no public getter.
     */
    @Override
    public Boolean realmGet$equipamentsPapereres() {
        return equipamentsPapereres;
    }
    @Override
    public void realmSet$equipamentsPapereres(Boolean equipamentsPapereres) {
        this.equipamentsPapereres = equipamentsPapereres;
    }

    @Override
    public Boolean realmGet$equipamentsQuioscBegudes() {
        return equipamentsQuioscBegudes;
    }
    @Override
    public void realmSet$equipamentsQuioscBegudes(Boolean equipamentsQuioscBegudes) {
        this.equipamentsQuioscBegudes = equipamentsQuioscBegudes;
    }

    @Override
    public Boolean realmGet$equipamentsBars() {
        return equipamentsBars;
    }
    @Override
    public void realmSet$equipamentsBars(Boolean equipamentsBars) {
        this.equipamentsBars = equipamentsBars;
    }

    @Override
    public Boolean realmGet$equipamentsRestaurants() {
        return equipamentsRestaurants;
    }
    @Override
    public void realmSet$equipamentsRestaurants(Boolean equipamentsRestaurants) {
        this.equipamentsRestaurants = equipamentsRestaurants;
    }

    @Override
    public Boolean realmGet$equipamentsAccesDiscapacitats() {
        return equipamentsAccesDiscapacitats;
    }
    @Override
    public void realmSet$equipamentsAccesDiscapacitats(Boolean equipamentsAccesDiscapacitats) {
        this.equipamentsAccesDiscapacitats = equipamentsAccesDiscapacitats;
    }

    @Override
    public String realmGet$caracteristiquesTipusPlatja() {
        return caracteristiquesTipusPlatja;
    }
    @Override
    public void realmSet$caracteristiquesTipusPlatja(String caracteristiquesTipusPlatja) {
        this.caracteristiquesTipusPlatja = caracteristiquesTipusPlatja;
    }

    /**
     * Integer accessor. A null stored value is returned as null, not 0.
     */
    @Override
    public Integer realmGet$caracteristiquesLongitud() {
        return caracteristiquesLongitud;
    }
    @Override
    public void realmSet$caracteristiquesLongitud(Integer caracteristiquesLongitud) {
        this.caracteristiquesLongitud = caracteristiquesLongitud;
    }

    @Override
    public Integer realmGet$caracteristiquesAmpladaMitjana() {
        return caracteristiquesAmpladaMitjana;
    }
    @Override
    public void realmSet$caracteristiquesAmpladaMitjana(Integer caracteristiquesAmpladaMitjana) {
        this.caracteristiquesAmpladaMitjana = caracteristiquesAmpladaMitjana;
    }

    @Override
    public String realmGet$caracteristiquesOrientacio() {
        return caracteristiquesOrientacio;
    }
    @Override
    public void realmSet$caracteristiquesOrientacio(String caracteristiquesOrientacio) {
        this.caracteristiquesOrientacio = caracteristiquesOrientacio;
    }

    @Override
    public String realmGet$caracteristiquesTipusSorra() {
        return caracteristiquesTipusSorra;
    }
    @Override
    public void realmSet$caracteristiquesTipusSorra(String caracteristiquesTipusSorra) {
        this.caracteristiquesTipusSorra = caracteristiquesTipusSorra;
    }

    @Override
    public String realmGet$caracteristiquesPendent() {
        return caracteristiquesPendent;
    }
    @Override
    public void realmSet$caracteristiquesPendent(String caracteristiquesPendent) {
        this.caracteristiquesPendent = caracteristiquesPendent;
    }

    @Override
    public Boolean realmGet$caracteristiquesPlatjaNaturista() {
        return caracteristiquesPlatjaNaturista;
    }
    @Override
    public void realmSet$caracteristiquesPlatjaNaturista(Boolean caracteristiquesPlatjaNaturista) {
        this.caracteristiquesPlatjaNaturista = caracteristiquesPlatjaNaturista;
    }

    @Override
    public Boolean realmGet$caracteristiquesPasseigMaritim() {
        return caracteristiquesPasseigMaritim;
    }
    @Override
    public void realmSet$caracteristiquesPasseigMaritim(Boolean caracteristiquesPasseigMaritim) {
        this.caracteristiquesPasseigMaritim = caracteristiquesPasseigMaritim;
    }

    @Override
    public Boolean realmGet$caracteristiquesCamiRonda() {
        return caracteristiquesCamiRonda;
    }
    @Override
    public void realmSet$caracteristiquesCamiRonda(Boolean caracteristiquesCamiRonda) {
        this.caracteristiquesCamiRonda = caracteristiquesCamiRonda;
    }

    @Override
    public Boolean realmGet$caracteristiquesMascotes() {
        return caracteristiquesMascotes;
    }
    @Override
    public void realmSet$caracteristiquesMascotes(Boolean caracteristiquesMascotes) {
        this.caracteristiquesMascotes = caracteristiquesMascotes;
    }

    /**
     * Double accessor for the June average. Null is returned as null, not 0.0.
     */
    @Override
    public Double realmGet$caracteristiquesTemperaturaMitjanaJuny() {
        return caracteristiquesTemperaturaMitjanaJuny;
    }
    @Override
    public void realmSet$caracteristiquesTemperaturaMitjanaJuny(Double caracteristiquesTemperaturaMitjanaJuny) {
        this.caracteristiquesTemperaturaMitjanaJuny = caracteristiquesTemperaturaMitjanaJuny;
    }

    @Override
    public Double realmGet$caracteristiquesTemperaturaMitjanaJuliol() {
        return caracteristiquesTemperaturaMitjanaJuliol;
    }
    @Override
    public void realmSet$caracteristiquesTemperaturaMitjanaJuliol(Double caracteristiquesTemperaturaMitjanaJuliol) {
        this.caracteristiquesTemperaturaMitjanaJuliol = caracteristiquesTemperaturaMitjanaJuliol;
    }

    @Override
    public Double realmGet$caracteristiquesTemperaturaMitjanaAgost() {
        return caracteristiquesTemperaturaMitjanaAgost;
    }
    @Override
    public void realmSet$caracteristiquesTemperaturaMitjanaAgost(Double caracteristiquesTemperaturaMitjanaAgost) {
        this.caracteristiquesTemperaturaMitjanaAgost = caracteristiquesTemperaturaMitjanaAgost;
    }

    @Override
    public Double realmGet$caracteristiquesTemperaturaMitjanaSetembre() {
        return caracteristiquesTemperaturaMitjanaSetembre;
    }
    @Override
    public void realmSet$caracteristiquesTemperaturaMitjanaSetembre(Double caracteristiquesTemperaturaMitjanaSetembre) {
        this.caracteristiquesTemperaturaMitjanaSetembre = caracteristiquesTemperaturaMitjanaSetembre;
    }

    @Override
    public String realmGet$certificacionsQualitatAiguaDarrersAnys() {
        return certificacionsQualitatAiguaDarrersAnys;
    }
    @Override
    public void realmSet$certificacionsQualitatAiguaDarrersAnys(String certificacionsQualitatAiguaDarrersAnys) {
        this.certificacionsQualitatAiguaDarrersAnys = certificacionsQualitatAiguaDarrersAnys;
    }

    @Override
    public Boolean realmGet$certificacionsBanderaBlava() {
        return certificacionsBanderaBlava;
    }
    @Override
    public void realmSet$certificacionsBanderaBlava(Boolean certificacionsBanderaBlava) {
        this.certificacionsBanderaBlava = certificacionsBanderaBlava;
    }

    @Override
    public Boolean realmGet$certificacionsEmas() {
        return certificacionsEmas;
    }
    @Override
    public void realmSet$certificacionsEmas(Boolean certificacionsEmas) {
        this.certificacionsEmas = certificacionsEmas;
    }

    @Override
    public Boolean realmGet$certificacionsCertificacioQ() {
        return certificacionsCertificacioQ;
    }
    @Override
    public void realmSet$certificacionsCertificacioQ(Boolean certificacionsCertificacioQ) {
        this.certificacionsCertificacioQ = certificacionsCertificacioQ;
    }

    /**
     * Read only by copyTo. estatUsuari has no public getter and is not part of the basic copy.
     */
    @Override
    public String realmGet$estatUsuari() {
        return estatUsuari;
    }
    @Override
    public void realmSet$estatUsuari(String estatUsuari) {
        this.estatUsuari = estatUsuari;
    }
}
