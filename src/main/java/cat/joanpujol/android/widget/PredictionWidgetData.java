/*
 * Holds the settings of a single placed widget: identity and type, chosen town and coordinates,
 * data source, show mode, icon theme, time format, background and last update time. Static helpers
 * derive per-widget storage keys from the widget id, one for the settings and one for the display
 * data. isSameAs compares only the fields that require a fresh update. toPlace turns the location
 * into a Place, and clone copies the settings into a new instance through its setters.
 */
package cat.joanpujol.android.widget;

import cat.joanpujol.android.util.CompareUtils;
import cat.joanpujol.android.util.KeyBuilder;
import cat.joanpujol.eltemps.android.base.services.bean.BaseDBPlace.PlaceType;
import cat.joanpujol.eltemps.android.base.view.model.Place;

public class PredictionWidgetData {
	/**
	 * Prefixes combined with the widget id by KeyBuilder, giving each widget its own settings key
	 * and its own display-data key.
	 */
	public static final String BASE_KEY = "wprediction"; 
	public static final String DISPLAY_BASE_KEY = "wpredictiondisp"; 

	private Integer widgetId;
	private String widgetType;
	private String widgetSubType;
	private String townKey;
	private String displayName;
	private String observationKey;
	private String observationKey2;
	private String observationKey3;
	private String source;
	private Integer versionCreated;
	private Long lastUpdated;
	private String latitude;
	private String longitude;
	private String showMode;
	private String theme;
	/**
	 * Defaults to false and true on construction; the setters accept null, which
	 * getUse24hTimeformat reads back as true.
	 */
	private Boolean useCurrentLocation = false;
	private Boolean use24hTimeformat = true;
	private String backgroundStyle;
	private String backgroundTransparency;
	/**
	 * Nullable; getChanged reports null as false.
	 */
	private Boolean changed;
	
	/**
	 * Builds the settings key for the given id. A null id is passed to KeyBuilder unchanged.
	 */
	public static String buildKey(Integer widgetId) {
		KeyBuilder builder = new KeyBuilder();
		builder.append(BASE_KEY);
		builder.append(widgetId);
		return builder.build();
	}
	
	/**
	 * Same construction as buildKey with the display prefix, so one widget's display data and
	 * settings sit under different keys.
	 */
	public static String buildDisplayKey(Integer widgetId) {
		KeyBuilder builder = new KeyBuilder();
		builder.append(DISPLAY_BASE_KEY);
		builder.append(widgetId);
		return builder.build();
	}
	
	/**
	 * Derived from widgetId on each call, so changing the id changes the key.
	 */
	public String getKey() {
		return buildKey(widgetId);
	}
	
	public Integer getVersionCreated() {
		return versionCreated;
	}
	
	public void setVersionCreated(Integer versionCreated) {
		this.versionCreated = versionCreated;
	}
	
	public String getWidgetSubType() {
		return widgetSubType;
	}

	public void setWidgetSubType(String widgetSubType) {
		this.widgetSubType = widgetSubType;
	}

	public Integer getWidgetId() {
		return widgetId;
	}

	public void setWidgetId(Integer widgetId) {
		this.widgetId = widgetId;
	}

	public void setWidgetType(String widgetType) {
		this.widgetType = widgetType;
	}

	public String getWidgetType() {
		return widgetType;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	
	public String getDisplayName() {
		return displayName;
	}

	public void setObservationKey(String selectedTown) {
		this.observationKey = selectedTown;
	}

	public String getObservationKey() {
		return observationKey;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setShowMode(String showMode) {
		this.showMode = showMode;
	}

	public String getShowMode() {
		return showMode;
	}

	public String getSource() {
		return source;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public String getTheme() {
		return theme;
	}

	public void setTownKey(String townKey) {
		this.townKey = townKey;
	}
	
	public String getTownKey() {
		return townKey;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public Boolean getUse24hTimeformat() {
		// Treats an unset value as 24-hour format.
		return use24hTimeformat == null ? true : use24hTimeformat;
	}

	public void setUseCurrentLocation(Boolean useCurrentLocation) {
		this.useCurrentLocation = useCurrentLocation;
	}

	public void setUse24hTimeformat(Boolean use24hTimeformat) {
		this.use24hTimeformat = use24hTimeformat;
	}

	public Boolean getUseCurrentLocation() {
		return useCurrentLocation;
	}

	public void setLastUpdated(Long lastUpdated) {
		this.lastUpdated = lastUpdated;
	}

	public Long getLastUpdated() {
		return lastUpdated;
	}
	
	public void setBackgroundStyle(String backgroundStyle) {
		this.backgroundStyle = backgroundStyle;
	}
	
	public String getBackgroundStyle() {
		return backgroundStyle;
	}
	
	public void setChanged(Boolean changed) {
		this.changed = changed;
	}
	
	public Boolean getChanged() {
		return changed == null ? false : changed;
	}
	
	public void setBackgroundTransparency(String backgroundTransparency) {
		this.backgroundTransparency = backgroundTransparency;
	}
	
	public String getBackgroundTransparency() {
		return backgroundTransparency;
	}
	
	/**
	 * Compara els camps d'aquestes dades de widget que obliguen a executar l'acció d'actualitzar.
	 * 
	 * @return true si no hi ha canvis que impliquin la necesitad d'actualitzar; false en cas contrari
	 */
	public boolean isSameAs(PredictionWidgetData widgetConfiguration) {
		// Compares seven fields only. Changes to background, coordinates, display name, time
		// format, current-location use or lastUpdated still count as the same. A null argument
		// throws NullPointerException.
		return CompareUtils.areEqual(widgetConfiguration.getObservationKey(), getObservationKey()) &&
			CompareUtils.areEqual(widgetConfiguration.getShowMode(), getShowMode()) &&
			CompareUtils.areEqual(widgetConfiguration.getSource(), getSource()) &&
			CompareUtils.areEqual(widgetConfiguration.getTheme(), getTheme()) &&
			CompareUtils.areEqual(widgetConfiguration.getTownKey(), getTownKey()) &&
			CompareUtils.areEqual(widgetConfiguration.getWidgetSubType(), getWidgetSubType()) &&
			CompareUtils.areEqual(widgetConfiguration.getWidgetType(), getWidgetType());
	}
	
	/**
	 * Always builds a TOWN place. Coordinate strings are parsed with Double.parseDouble, so
	 * "41.38" becomes 41.38, null stays null, and a non-numeric string throws
	 * NumberFormatException.
	 */
	public Place toPlace() {
		Place place = new Place(getTownKey(), getDisplayName(), PlaceType.TOWN.name());
		place.setLatitude(latitude != null ? Double.parseDouble(latitude) : null);
		place.setLongitude(longitude != null ? Double.parseDouble(longitude) : null);
		return place;
	}
	
	@Override
	public String toString() {
		// Lists every field, including observationKey2 and observationKey3, for logging.
		return "PredictionWidgetData [widgetId=" + widgetId + ", widgetType="
				+ widgetType + ", widgetSubType=" + widgetSubType + ", displayName="
				+ displayName + ", townKey=" + townKey + ", observationKey="
				+ observationKey + ", observationKey2=" + observationKey2
				+ ", observationKey3=" + observationKey3 + ", source=" + source
				+ ", versionCreated=" + versionCreated + ", lastUpdated="
				+ lastUpdated + ", latitude=" + latitude + ", longitude="
				+ longitude + ", showMode=" + showMode + ", theme=" + theme
				+ ", useCurrentLocation=" + useCurrentLocation
				+ ", use24hTimeformat=" + use24hTimeformat
				+ ", backgroundStyle=" + backgroundStyle
				+ ", backgroundTransparency=" + backgroundTransparency
				+ ", changed=" + changed + "]";
	}

	@Override
	protected PredictionWidgetData clone() {
		PredictionWidgetData clone = new PredictionWidgetData();
		clone.setBackgroundStyle(getBackgroundStyle());
		clone.setBackgroundTransparency(getBackgroundTransparency());
		clone.setDisplayName(getDisplayName());
		clone.setLastUpdated(getLastUpdated());
		clone.setLatitude(getLatitude());
		clone.setLongitude(getLongitude());
		clone.setObservationKey(getObservationKey());
		clone.setShowMode(getShowMode());
		clone.setSource(getSource());
		clone.setTheme(getTheme());
		clone.setTownKey(getTownKey());
		clone.setUse24hTimeformat(getUse24hTimeformat());
		clone.setUseCurrentLocation(getUseCurrentLocation());
		clone.setVersionCreated(getVersionCreated());
		clone.setWidgetId(getWidgetId());
		clone.setWidgetSubType(getWidgetSubType());
		clone.setWidgetType(getWidgetType());
		clone.setChanged(getChanged());
		
		return clone;
	}

}
