/*
 * Holds the options one kind of prediction widget exposes: feature flags, lists of CodifiedValue
 * choices, the allowed transparencies for each background style, default background values and the
 * Service class that performs updates. The string constants are the stored forms of background
 * style and transparency, which BaseWidgetRemoteViewUpdater matches against PredictionWidgetData
 * with equals. The class only stores values through plain setters and getters, with no validation.
 */
package cat.joanpujol.android.widget;

import android.app.Service;

import cat.joanpujol.android.util.CodifiedValue;

import java.util.List;
import java.util.Map;

public class PredictionWidgetConfiguration {
	/**
	 * Compared with String.equals, so a stored style must match exactly: "dark", not "Dark".
	 */
	public static final String BACKGROUND_STYLE_LIGHT = "light";
	public static final String BACKGROUND_STYLE_DARK = "dark";
	/**
	 * Transparencies are kept as text, not numbers, so "50" matches BACKGROUND_TRANSPARENCY_50 but
	 * "50.0" or "50%" matches nothing.
	 */
	public static final String BACKGROUND_TRANSPARENCY_0 = "0";
	public static final String BACKGROUND_TRANSPARENCY_25 = "25";
	public static final String BACKGROUND_TRANSPARENCY_50 = "50";
	public static final String BACKGROUND_TRANSPARENCY_75 = "75";
	public static final String BACKGROUND_TRANSPARENCY_100 = "100";
	
	/**
	 * The Service subclass used for this widget kind's updates; null until setUpdateService is
	 * called.
	 */
	private Class<? extends Service> updateService;
	private boolean timeFormatEnabled;
	private boolean widgetTypeEnabled;
	private boolean iconThemesEnabled;
	private boolean selectLocationEnabled;
	private boolean useGeodecode;
	private boolean useGeodecodeForNearestPlace;
	private boolean inPlaceLocationSearch; // TODO no usado
	private boolean showModeEnabled;
	private boolean sourcesEnabled;
	
	/**
	 * Setters store the given lists by reference, so a caller that later changes a list also
	 * changes what getters return.
	 */
	private List<CodifiedValue> showModes;
	private List<CodifiedValue> sourcesNames;
	private List<CodifiedValue> widgetTypes;
	private List<CodifiedValue> backgroundStyles;
	/**
	 * Maps each background style to the transparencies offered for it. Lookups rely on
	 * CodifiedValue's equals and hashCode, so a key must be the same style value, not just one
	 * with similar text.
	 */
	private Map<CodifiedValue, List<CodifiedValue>> backgroundTransparenciesByStyle;
	/**
	 * Defaults for the background choice. They are CodifiedValue objects here, while
	 * PredictionWidgetData stores the plain string forms.
	 */
	private CodifiedValue defaultBackGroundStyle;
	private CodifiedValue defaultBackgroundTransparency;
	private List<CodifiedValue> iconThemes;
	
	public void setUpdateService(Class<? extends Service> updateService) {
		this.updateService = updateService;
	}
	public void setShowModes(List<CodifiedValue> showModes) {
		this.showModes = showModes;
	}
	public void setSourcesNames(List<CodifiedValue> sourcesNames) {
		this.sourcesNames = sourcesNames;
	}
	public List<CodifiedValue> getShowModes() {
		return showModes;
	}
	public List<CodifiedValue> getSourcesNames() {
		return sourcesNames;
	}
	public Class<? extends Service> getUpdateService() {
		return updateService;
	}
	public void setSourcesEnabled(boolean sourcesEnabled) {
		this.sourcesEnabled = sourcesEnabled;
	}
	public void setWidgetTypeEnabled(boolean widgetTypeEnabled) {
		this.widgetTypeEnabled = widgetTypeEnabled;
	}
	public boolean isIconThemesEnabled() {
		return iconThemesEnabled;
	}
	public boolean isSelectLocationEnabled() {
		return selectLocationEnabled;
	}
	public boolean isShowModeEnabled() {
		return showModeEnabled;
	}
	public boolean isSourcesEnabled() {
		return sourcesEnabled;
	}
	public boolean isTimeFormatEnabled() {
		return timeFormatEnabled;
	}
	public boolean isWidgetTypeEnabled() {
		return widgetTypeEnabled;
	}
	public void setIconThemesEnabled(boolean iconThemesEnabled) {
		this.iconThemesEnabled = iconThemesEnabled;
	}
	public void setIconThemes(List<CodifiedValue> iconThemes) {
		this.iconThemes = iconThemes;
	}
	public void setSelectLocationEnabled(boolean selectLocationEnabled) {
		this.selectLocationEnabled = selectLocationEnabled;
	}
	public void setShowModeEnabled(boolean showModeEnabled) {
		this.showModeEnabled = showModeEnabled;
	}
	public void setWidgetTypes(List<CodifiedValue> widgetTypes) {
		this.widgetTypes = widgetTypes;
	}
	public void setInPlaceLocationSearch(boolean inPlaceLocationSearch) {
		this.inPlaceLocationSearch = inPlaceLocationSearch;
	}
	public void setTimeFormatEnabled(boolean timeFormatEnabled) {
		this.timeFormatEnabled = timeFormatEnabled;
	}
	public void setUseGeodecode(boolean usePlaceName) {
		this.useGeodecode = usePlaceName;
	}
	public void setUseGeodecodeForNearestPlace(boolean useGeodecodeForNearestPlace) {
		this.useGeodecodeForNearestPlace = useGeodecodeForNearestPlace;
	}
	public List<CodifiedValue> getWidgetTypes() {
		return widgetTypes;
	}
	public List<CodifiedValue> getBackgroundStyles() {
		return backgroundStyles;
	}
	public Map<CodifiedValue, List<CodifiedValue>> getBackgroundTransparenciesByStyle() {
		return backgroundTransparenciesByStyle;
	}
	public CodifiedValue getDefaultBackGroundStyle() {
		return defaultBackGroundStyle;
	}
	public CodifiedValue getDefaultBackgroundTransparency() {
		return defaultBackgroundTransparency;
	}
	public List<CodifiedValue> getIconThemes() {
		return iconThemes;
	}
	public void setBackgroundStyles(List<CodifiedValue> backgroundStyles) {
		this.backgroundStyles = backgroundStyles;
	}
	public void setDefaultBackgroundTransparency(
			CodifiedValue defaultTransparency) {
		this.defaultBackgroundTransparency = defaultTransparency;
	}
	public void setBackgroundTransparenciesByStyle(
			Map<CodifiedValue, List<CodifiedValue>> backgroundTransparenciesByStyle) {
		this.backgroundTransparenciesByStyle = backgroundTransparenciesByStyle;
	}
	public void setDefaultBackGroundStyle(
			CodifiedValue defaultBackGroundStyle) {
		this.defaultBackGroundStyle = defaultBackGroundStyle;
	}

}
