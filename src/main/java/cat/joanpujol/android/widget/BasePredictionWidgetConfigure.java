/*
 * Runs the configuration screen for a home-screen forecast widget. It reads the widget id from the
 * launching intent, loads that widget's stored data or creates new data, fills the form, and on
 * save stores the data and asks an update service to redraw the widget. Subclasses supply the
 * premium rule and the place autocomplete adapter, and can tune the options in configure, which
 * runs on a default configuration before the layout is inflated. A location comes from
 * always-current location, from a place picked in the autocomplete list or found by the
 * current-location lookup, or from a free-text search that ends in a choice dialog. In this class
 * the activity result becomes OK only in finishWithWidgetUpdate, so leaving the screen any other
 * way reports cancellation to the widget host.
 */
package cat.joanpujol.android.widget;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cat.joanpujol.android.location.CurrentPlaceObservable;
import cat.joanpujol.android.location.LocationRequest;
import cat.joanpujol.android.location.PlaceResult;
import cat.joanpujol.android.util.ApplicationStats;
import cat.joanpujol.android.util.CodifiedValue;
import cat.joanpujol.android.util.DialogProvider;
import cat.joanpujol.android.util.Eula;
import cat.joanpujol.android.util.MessageUtils;
import cat.joanpujol.android.util.OpenAppDetailsActivities;
import cat.joanpujol.android.util.Preferences;
import cat.joanpujol.android.util.StoreManager;
import cat.joanpujol.android.util.TextWatcherAdapter;
import cat.joanpujol.eltemps.android.base.BaseApplication;
import cat.joanpujol.eltemps.android.base.R;
import cat.joanpujol.eltemps.android.base.activity.BaseActivity;
import cat.joanpujol.eltemps.android.base.background.BasePredictionServiceScheduler;
import cat.joanpujol.eltemps.android.base.background.BaseUpdatePredictionService;
import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;
import cat.joanpujol.eltemps.android.base.fragments.ConfirmDialogFragment;
import cat.joanpujol.eltemps.android.base.intent.BaseIntentNames;
import cat.joanpujol.eltemps.android.base.location.LocationUtils;
import cat.joanpujol.eltemps.android.base.services.PlacesService;
import cat.joanpujol.eltemps.android.base.view.model.Place;
import cat.joanpujol.error.ErrorUtils;
import cat.joanpujol.error.OperationException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Besides the form, the activity acts as the DialogProvider that hands out its managed dialogs by
 * id, receives the EULA acceptance callback, and receives the answers of the confirm dialogs it
 * opens for location permissions.
 */
public abstract class BasePredictionWidgetConfigure extends BaseActivity implements DialogProvider,
        Eula.OnEulaAgreedTo, ConfirmDialogFragment.ConfirmDialogResponse {

    public static final String SHARED_PREFERENCES_PREFIX = "townPredicton";
    public static final String PREF_PREDICTION_SOURCE = "source";
    public static final String PREF_PREDICTION_TOWN_NAME = "town";
    public static final String PREF_LAST_UPDATE = "lastUpdate";
    public static final String PREF_DISPLAY_TOWN_NAME = "displayTown";
    /**
     * Collaborators used below but not assigned in this class; they must be set before onCreate
     * reaches loadWidgetFromIntent, which already reads storeManager.
     */
    BaseApplication application;
    BaseIntentNames baseIntentNames;
    StoreManager storeManager;
    ThemeManager themeManager;
    Integer applicationVersion;
    Class premiumOfferActivity;
    PremiumVersionInfo premiumVersionInfo;
    PlacesService placesService;
    GoogleApiClient googleApiClient;
    CurrentPlaceObservable currentPlaceObservable;
    LocationManager locationManager;
    /**
     * Type code given by the subclass constructor; it is written only into newly created widget
     * data, never over data loaded from storage.
     */
    private String widgetType;
    protected Spinner widgetTypesSpinner;
    /**
     * Position of the widget-type spinner, kept in sync by fillViewsFromWidgetData and
     * onSpinnerItemSelected for subclasses to read.
     */
    protected int widgetTypesSpinnerSelectedIndex;
    private ArrayAdapter<CodifiedValue> widgetTypesSpinnerAdapter;
    private Spinner sourcesSpinner;
    private ArrayAdapter<CodifiedValue> sourcesSpinnerAdapter;
    private Spinner iconThemesSpinner;
    private ArrayAdapter<CodifiedValue> iconThemesSpinnerAdapter;
    protected Spinner showModesSpinner;
    private ArrayAdapter<CodifiedValue> showModesSpinnerAdapter;
    private Spinner backgroundStyleSpinner;
    private ArrayAdapter<CodifiedValue> backgroundStyleSpinnerAdapter;
    private Spinner backgroundTransparencySpinner;
    private ArrayAdapter<CodifiedValue> backgroundTransparencySpinnerAdapter;
    /**
     * Set from the intent extra in loadWidgetFromIntent and echoed in every result intent and in
     * the update request.
     */
    private int widgetId;
    private PredictionWidgetConfiguration configuration;
    private Button saveButton;
    private TextView selectLocationLabel;
    private AutoCompleteTextView manualText;
    private Button getCurrentLocationButton;
    private CheckBox useAlwaysCurrentLocation;
    private CheckBox timeformat24h;
    private Button buyPremiumButton;
    private TextView premiumText;
    private View needLocationProviderBox;
    private Button enableLocationProvider;
    /**
     * Copy of the stored data taken at load time; it stays null for a new widget, which makes
     * finishWithWidgetUpdate request a FORCED update.
     */
    private PredictionWidgetData previousWidgetData;
    private PredictionWidgetData widgetData;
    /**
     * Ids for the managed progress dialogs created in onCreateDialog and opened with showDialog.
     */
    private static final int NEAREST_TOWN = 2;
    private static final int SEARCH_TOWN_PROGRESS = 1;
    private static final int GEODECODING_PROGRESS = 3;
    private static final int GET_CURRENT_LOCATION = 4;
    private static final int GEOCODE_PROGRESS = 5;
    private static final int DOWNLOADING_THEME = 6;
    private static final int INSTALLING_THEME = 7;
    /**
     * One entry per dialog id created by onCreateDialog, so getDialog can return a dialog that is
     * already showing.
     */
    private Map<Integer, Dialog> activeDialogs = new HashMap<>();
    private boolean calculateLocationNeeded;  // indicates if in exit we should calculate the location
    /**
     * Mirrors whether the network location provider is on; updateLocationProviderState writes it,
     * and the save button and current-location button read it.
     */
    private boolean locationProviderEnabled;
    public static final String WIDGET_CONFIGURED_EVENT = "widgetConfigured";
    /**
     * Place chosen from the autocomplete list or found by the current-location lookup; when set,
     * its key, name and coordinates overwrite the widget data on save, and editing the text clears
     * it.
     */
    private Place inPlaceSelectedLocation;
    /**
     * Request codes passed to ConfirmDialogFragment and dispatched in onConfirmed: the first leads
     * to the runtime permission request, the second to the app details screen.
     */
    public static final int DIALEG_EXPLICACIO_PERMIS_LOCALITZACIO = 10000;
    public static final int DIALEG_EXPLICACIO_DONAR_PERMISOS_UBICACIO = 10001;

    /**
     * A theme not yet on the device is downloaded first; the install callback in
     * showDownloadThemeDialog then calls saveConfiguration.
     */
    private View.OnClickListener saveListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
            CodifiedValue iconTheme = (CodifiedValue) iconThemesSpinner.getSelectedItem();
            if (isThemeInstalled(iconTheme.getValue())) {
				saveConfiguration();
			} else {
                showDownloadThemeDialog(iconTheme.getValue());
			}
		}
	};

    /**
     * All spinners share this listener; onSpinnerItemSelected tells them apart by identity.
     */
    private AdapterView.OnItemSelectedListener spinnerItemSelected = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            onSpinnerItemSelected(parent, position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    public enum WidgetSubType {
        W4x1_BY_HOURS,
        W4x1_BY_DAYS
    }

    public enum WidgetType {
        W4x1, W2x1, WCLOCK_4x2, WNEAR_RAIN_1x1
    }

    /**
     * Drives both the purchase prompt in updatePremiumViews and the first condition of
     * updateSaveButton.
     */
    protected abstract boolean requiresPremium();

    /**
     * Subclasses pass the widget type code stored into new widget data.
     */
    public BasePredictionWidgetConfigure(String widgetType){
    	this.widgetType = widgetType;
    }
    
    /** Configura les diverses opcions de la pantalla de configuració */
    protected void configure(PredictionWidgetConfiguration configuration) {
    	
    }
    
    /**
     * Runs from initViews and again on every onResume, so returning from the purchase screen
     * refreshes the prompt and the save button.
     */
    private void updatePremiumViews() {
    	
    	// si cal la versió premium i no es premium mostrem l'opció de comprar-la
    	if (requiresPremium() && !premiumVersionInfo.isPremium()) {
    		buyPremiumButton.setVisibility(View.VISIBLE);
    		premiumText.setVisibility(View.VISIBLE);
    	} else {
    		buyPremiumButton.setVisibility(View.GONE);
    		premiumText.setVisibility(View.GONE);
        }

        updateSaveButton();
    }

    /**
     * The adapter must be both a ListAdapter and Filterable to serve
     * AutoCompleteTextView.setAdapter; the item click handler casts its items to Cursor and reads
     * the place key from column 2.
     */
    protected abstract <T extends ListAdapter & Filterable> T createPlaceAdapter();

    /**
	 * Mostra els elements del layout necessaris per escollir la ubicació
	 */
    private void showLocationSearchLayout(){
        // Hides the plain place entry layout and shows the search layout in its place.
        findViewById(R.id.wpredconf_enter_place_ly).setVisibility(View.GONE);
        ((LinearLayout)findViewById(R.id.wpredconf_enter_place_lysb)).setVisibility(View.VISIBLE);
    }

    /**
     * Defaults used before the subclass hook: the form offers only the location choice, and
     * background style and transparency fall back to "dark" and "75" for widgets whose stored data
     * lacks them.
     */
    private PredictionWidgetConfiguration createDefaultConfiguration() {
        PredictionWidgetConfiguration configuration = new PredictionWidgetConfiguration();
        configuration.setUseGeodecode(true);
        configuration.setUseGeodecodeForNearestPlace(true);
        configuration.setInPlaceLocationSearch(false); // per defecte no cerca ciutat al lloc
        configuration.setSourcesEnabled(false); // no mostra l'opció de triar la font de prediccions
        configuration.setIconThemesEnabled(false); // no mostra la selecció de l'aspecte
        configuration.setShowModeEnabled(false); // no mostra la posibilitat d'escollir per dies o hores
        configuration.setWidgetTypeEnabled(false); // no mostra la possibilita d'escollir el tipus widget
        configuration.setSelectLocationEnabled(true);  // per defecte apareix la opció de canviar la ubicació
        configuration.setTimeFormatEnabled(false); // per defecte no mostra l'opció de selecció del format de l'hora
        configuration.setDefaultBackGroundStyle(new CodifiedValue("dark"));
        configuration.setDefaultBackgroundTransparency(new CodifiedValue("75"));
        return configuration;
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Defaults are built before configure so the subclass only changes what differs, and the
        // configuration is complete before initViews reads it.
        configuration = createDefaultConfiguration();
		configure(configuration);
		setContentView(R.layout.prediction_widget_configuration);
        showLocationSearchLayout();
		// Sets a cancelled result at once so that backing out before saving tells the widget host
		// not to keep the widget; loadWidgetFromIntent sets it again once the real widget id is
		// known.
		setWidgetResult(Activity.RESULT_CANCELED);
		
		Eula.checkEulaAccepted(this);

        // The client is connected here and disconnected in onDestroy; the current-location lookup
        // passes it to currentPlaceObservable.
        GoogleApiClient.Builder gacBuilder = new GoogleApiClient.Builder(this);
        gacBuilder.addApi(LocationServices.API);
        googleApiClient = gacBuilder.build();
        googleApiClient.connect();
		
		// When the intent has no usable id or the data cannot be read, the activity is already
		// finishing and the views are never wired.
		if (loadWidgetFromIntent()) {
		    initViews();
            fillViewsFromWidgetData();
			setupListeners();
		}
	}

    /**
     * A stored widget is loaded and cloned into previousWidgetData for the later change check;
     * otherwise a new record is made for this id and type with current location switched on.
     * Missing background style or transparency is filled from the configuration defaults, so with
     * the defaults a record lacking both gets "dark" and "75". A read failure becomes an
     * OperationException with a localized message.
     */
    private void loadWidgetData() throws OperationException {
    	try {
    		String widgetKey = PredictionWidgetData.buildKey(widgetId);
    		if (storeManager.isReadable(widgetKey)) {
				widgetData = storeManager.load(widgetKey, PredictionWidgetData.class);
				previousWidgetData = widgetData.clone();
			} else {
				widgetData = new PredictionWidgetData();
				widgetData.setWidgetId(widgetId);
                widgetData.setWidgetType(widgetType);
                widgetData.setUseCurrentLocation(true);
			}

            if (widgetData.getBackgroundStyle() == null) {
                widgetData.setBackgroundStyle(configuration.getDefaultBackGroundStyle() != null ?
                        configuration.getDefaultBackGroundStyle().getValue() : null);
            }

            if (widgetData.getBackgroundTransparency() == null) {
                widgetData.setBackgroundTransparency(configuration.getDefaultBackgroundTransparency() != null ?
                        configuration.getDefaultBackgroundTransparency().getValue() : null);
            }

		} catch (IOException e) {
			String errorMsg = getResources().getString(R.string.error_read_data);
			throw new OperationException(errorMsg);
		}
    }
    
    /** 
     * Si l'intent conté l'id del widget retorna true i carrega el widget
     */
    private boolean loadWidgetFromIntent() {
		Bundle extras = getIntent().getExtras();
		boolean hasId = false;
		// Bundle.getInt returns 0 for a missing key, the same value as INVALID_APPWIDGET_ID, so an
		// intent without the extra takes the error branch.
		if (extras != null && extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID) != AppWidgetManager.INVALID_APPWIDGET_ID) {
			widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID);
			setWidgetResult(Activity.RESULT_CANCELED);
			try {
                loadWidgetData();
				hasId = true;
			} catch (OperationException e) {
                showError(e);
                finish();
			}
		} else {
			MessageUtils.showError(BasePredictionWidgetConfigure.this, getResources().getString(R.string.wpredconf_no_widget_id));
			finish();
		}
		return hasId;
	}

    /**
     * Copies the widget data into the form. Each spinner is preselected only when a stored value
     * exists and the configuration supplied that list, which is exactly when initViews built the
     * matching adapter. The position comes from a CodifiedValue built from the stored code alone.
     */
    private void fillViewsFromWidgetData() {
        String townName = widgetData.getDisplayName();  // townName està només informat si s'ha enregistrat anteriorment
        manualText.setText(townName);
                      
        // si ja ha estat configurat preseleccionem el proveidor
        if (widgetData.getSource() != null && configuration.getSourcesNames() != null) {
            CodifiedValue source = new CodifiedValue(widgetData.getSource());
            int sourcePos = sourcesSpinnerAdapter.getPosition(source);
            sourcesSpinner.setSelection(sourcePos);
        }

        if (widgetData.getWidgetSubType() != null && configuration.getWidgetTypes() != null) {
            CodifiedValue widgetType = new CodifiedValue(widgetData.getWidgetSubType());
            int type = widgetTypesSpinnerAdapter.getPosition(widgetType);
            widgetTypesSpinner.setSelection(type);
            widgetTypesSpinnerSelectedIndex = type;
        }

        // si ja ha estat configurat preseleccionem el mode per dies o hores
        if (widgetData.getShowMode() != null && configuration.getShowModes() != null) {
            CodifiedValue mode = new CodifiedValue(widgetData.getShowMode());
            int modePos = showModesSpinnerAdapter.getPosition(mode);
            showModesSpinner.setSelection(modePos);
        }

        // si ja ha estat configurat preseleccionem el tema d'icones
        if (widgetData.getTheme() != null && configuration.getIconThemes() != null) {
            CodifiedValue theme = new CodifiedValue(widgetData.getTheme());
            int themePos = iconThemesSpinnerAdapter.getPosition(theme);
            iconThemesSpinner.setSelection(themePos);
        }

        // For a new widget this branch runs, because loadWidgetData switches current location on,
        // so the first screen shows the text field and lookup button disabled.
        if(widgetData.getUseCurrentLocation() != null && widgetData.getUseCurrentLocation()) {
            useAlwaysCurrentLocation.setChecked(true);
            /* Deshabilitem la edició de la ubicació i només es permet utilitzar utilitzar la seva posició actual */
            manualText.setInputType(InputType.TYPE_NULL);
            manualText.setEnabled(false);
            getCurrentLocationButton.setEnabled(false);
        } else {
            useAlwaysCurrentLocation.setChecked(false);
        }

        if (widgetData.getUse24hTimeformat() != null) {
            timeformat24h.setChecked(widgetData.getUse24hTimeformat());
        }

        if (widgetData.getBackgroundStyle() != null && configuration.getBackgroundStyles() != null) {
            CodifiedValue backgroundStyle = new CodifiedValue(widgetData.getBackgroundStyle());
            int backgroundStylePos = backgroundStyleSpinnerAdapter.getPosition(backgroundStyle);
            backgroundStyleSpinner.setSelection(backgroundStylePos);
        }

        // Rebuilds the transparency list for the loaded style and selects the stored transparency.
        updateBackgroundTransparencyOptions();
        
        // si s'ha informat la ciutat anteriorment no caldràa cridar a searchTown
        if (townName != null) {
            // A widget that already has a display name needs no town search on save; a new one
            // starts with calculateLocationNeeded true, so typed text is searched before saving.
            saveButton.setText(R.string.wpredconf_update);
            calculateLocationNeeded = false;
        } else {
            calculateLocationNeeded = true;
            saveButton.setText(R.string.wpredconf_save);
        }
        updateSaveButton();
    }

    /**
     * Esdeveniments bàsics dels controls
     */
    private void setupListeners() {
        // en clicar al botó de guardar
        saveButton.setOnClickListener(saveListener);
        // en escriure nom de ciutat a mà activem el botó de desar
        manualText.addTextChangedListener(new TextWatcherAdapter() {
			@Override
			public void afterTextChanged(Editable s) {
                updateSaveButton();
				// en canviar el text en el manualText es crida searchTown desprès per calcular les coordinades i trobar
				// el nom de la localitat.
				String currentText = manualText.getText().toString();
				// Leaving the text equal to the stored display name keeps the resolved location;
				// any other text forces a new search on save and drops the picked place.
				if (!currentText.equals(widgetData.getDisplayName())) {
                    calculateLocationNeeded = true;
                    inPlaceSelectedLocation = null;
				}
			}
		});
        manualText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Get the cursor, positioned to the corresponding row in the result set
                Cursor cursor = (Cursor) parent.getAdapter().getItem(position);
                final String key = cursor.getString(2); // columna amb la clau del lloc
                // The place arrives asynchronously after the completion text is already in the
                // field, so the text watcher's reset has run before this callback stores the
                // place. The display name is updated too, so the watcher now treats the field text
                // as resolved.
                placesService.getPlace(key)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(place -> {
                            inPlaceSelectedLocation = place;
                            widgetData.setDisplayName(place.getName());
                            calculateLocationNeeded = false;
                        }, e -> Timber.e(e, "Error on getting place by key %s", key));
            }
        });
        manualText.setAdapter(createPlaceAdapter());

        sourcesSpinner.setOnItemSelectedListener(spinnerItemSelected);
        widgetTypesSpinner.setOnItemSelectedListener(spinnerItemSelected);
        showModesSpinner.setOnItemSelectedListener(spinnerItemSelected);
        iconThemesSpinner.setOnItemSelectedListener(spinnerItemSelected);
        backgroundStyleSpinner.setOnItemSelectedListener(spinnerItemSelected);
        
        useAlwaysCurrentLocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
				// TYPE_NULL stops the soft keyboard from opening on the disabled field; the lookup
				// button also needs the location provider to be on.
				manualText.setInputType(checked?InputType.TYPE_NULL:InputType.TYPE_CLASS_TEXT);
				manualText.setEnabled(!checked);
                updateSaveButton();
				getCurrentLocationButton.setEnabled(!checked && locationProviderEnabled);
			}
		});
        
        getCurrentLocationButton.setOnClickListener(getCurrentClickListener);
        
        buyPremiumButton.setOnClickListener(new View.OnClickListener() {            
			@Override
			public void onClick(View v) {
				Intent premiumIntent = new Intent().setClass(BasePredictionWidgetConfigure.this, premiumOfferActivity);
				premiumIntent.putExtra("mode", 1);
				startActivity(premiumIntent);
			}
		});
        
        enableLocationProvider.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
                // Either fine or coarse permission is enough to open the system location settings;
                // without both, the confirm dialog is shown and onConfirmed sends the user to the
                // app details screen.
                boolean permisos = ( ContextCompat.checkSelfPermission(BasePredictionWidgetConfigure.this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(BasePredictionWidgetConfigure.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED );
                if (permisos) {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                } else {
                    ConfirmDialogFragment.newInstance(
                            "Cal que donis permisos per accedir a la ubicaci\u00f3",
                            DIALEG_EXPLICACIO_DONAR_PERMISOS_UBICACIO, true)
                            .show(getSupportFragmentManager(), "confirmDialog");
                }

            }
		});
    }
    
    /**
     * Shows a non-cancelable progress dialog and asks for the current place; the timeout is 500 ms
     * longer than the lookup's own default, so the lookup normally ends by itself first. Results
     * not marked best available are only logged; completion, error and timeout all close the
     * dialog.
     */
    private View.OnClickListener getCurrentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showDialog(GET_CURRENT_LOCATION);
            currentPlaceObservable.getPlace(googleApiClient)
                .timeout(LocationRequest.defaultTimeoutMillis + 500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlaceResult>() {
                    @Override
                    public void onNext(PlaceResult placeResult) {
                        if (placeResult.isBestAvailable()) {
                            onPlaceResultReceived(placeResult);
                        } else {
                            Timber.d("Ignoreing place result %s because is not best available", placeResult);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        dismissDialog(GET_CURRENT_LOCATION);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog(GET_CURRENT_LOCATION);
                    }
                });
        }
    };

	
	/**
	 * Per indicar a Android quin es el resultat de l'activity
	 * Ha de ser cridat si es cancela, si es deixa apagar o si s'ha creat o modificat el widget
	 */
	public void setWidgetResult(int resultCode) {
		// The widget host expects the widget id in the result intent whether the result is OK or
		// cancelled.
		Intent resultValue = new Intent();
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		setResult(resultCode, resultValue);
	}
	
	/**
	 * @return true when the data is stored; on failure the error is shown and false returned
	 */
	private boolean saveWidgetData() {
		try {
			// Stamps the running application version on the record before storing it under its own
			// key. An OperationException is shown as a user error and an IOException becomes a
			// generic store error; either way the caller gets false and the screen stays open.
			widgetData.setVersionCreated(applicationVersion);
			storeManager.store(widgetData.getKey(), widgetData);
			return true;
		} catch (OperationException e) {
			showError(e.setUserError(true));
		} catch (IOException e) {
			String errorMsg = getResources().getString(R.string.error_store_data);
			showError(new OperationException(errorMsg));
		}
		return false;
	}

	/**
	 * Subclasses may override this; the base version searches on the current text of the location
	 * field.
	 */
	protected void searchTown(String name) {
        searchTownByText();
    }

    /**
	 * Ha de cercar les ciutats existents amb aquell nom i en cas de trobar-la o trobar-ne mes d'una 
	 * permetrà fer el widget 
	 */
    private void searchTownByText() {

        final String name = manualText.getText().toString();


        // The progress dialog is closed in both callbacks; a failed search is only logged and the
        // form stays open for another try.
        showDialog(SEARCH_TOWN_PROGRESS);

        placesService.searchPlaces(name)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(places -> {
                    showTownChoiceDialog(places);
                    dismissDialog(SEARCH_TOWN_PROGRESS);
                }, e -> {
                    Timber.e(e, "Error searching current town");
                    dismissDialog(SEARCH_TOWN_PROGRESS);
                });
    }
	
	/**
	 * Guarda la configuració del widget actual, envia a temps el servei l'actualitzador de prediccions deixant-l'a punt per a ser executat
	 * i finalitza l'activitat.
	 */
	private void saveConfiguration() {
		// Spinner values are read first, so getUseCurrentLocation is already set from the checkbox
		// when the condition below unboxes it. Typed text that is not resolved goes to a town
		// search, which saves later through onTownSelected; otherwise the data is stored now.
		readSpinnersIntoWidgetData();
		if (calculateLocationNeeded && !widgetData.getUseCurrentLocation()){
			searchTown(widgetData.getSource());
		} else {
			if (saveWidgetData()) {
				finishWithWidgetUpdate();
			}
		}
	}

    /**
     * All three must hold: the premium rule is met, some location is given, and always-current
     * location is off or the provider is on. For example, with the checkbox ticked and the network
     * provider off, the button stays disabled even for a premium user.
     */
    private void updateSaveButton() {
        boolean enable = (!requiresPremium() || premiumVersionInfo.isPremium()) && // El premium està activat
                (manualText.length() > 0 || useAlwaysCurrentLocation.isChecked() || inPlaceSelectedLocation != null) && // el nom de la ciutat te informació
                (!useAlwaysCurrentLocation.isChecked() || locationProviderEnabled); // El servei de ubicació està actiu
        saveButton.setEnabled(enable);
    }

	/**
	 * Carreguem en l'spinner de transparencia la llista desde el mapa segons l'estil seleccionat.
	 */
	private void updateBackgroundTransparencyOptions() {
		// The transparency list depends on the background style, so the adapter is rebuilt from
		// the map entry for the current style.
		if (configuration.getBackgroundTransparenciesByStyle() != null) {
			backgroundTransparencySpinnerAdapter = new ArrayAdapter<>(this,android.R.layout.simple_spinner_item,
                    configuration.getBackgroundTransparenciesByStyle().get(new CodifiedValue(widgetData.getBackgroundStyle())));
			backgroundTransparencySpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			backgroundTransparencySpinner.setAdapter(backgroundTransparencySpinnerAdapter);
		}

		if (widgetData.getBackgroundTransparency() != null && configuration.getBackgroundTransparenciesByStyle() != null) {
			// No es el mateix valor numèric entre background clar i foscos, en clar el 100 no hi és.
			CodifiedValue trasparency;
			// The light list has no "100" entry, so a widget stored as dark and 100 that switches
			// to light is shown at "75", the nearest value in that list.
			if ("light".equals(widgetData.getBackgroundStyle())
					&& "100".equals(widgetData.getBackgroundTransparency())) {
				trasparency = new CodifiedValue("75");  // aplicar  el valor anterior més proper
			} else {
				trasparency = new CodifiedValue(widgetData.getBackgroundTransparency());
			}
			backgroundTransparencySpinner.setSelection(backgroundTransparencySpinnerAdapter.getPosition(trasparency));
		}
	}
	
	private void finishWithWidgetUpdate() {
        // Logs the configuration event, then asks the update service named by the configuration to
        // redraw just this widget with a style refresh.
        ApplicationStats.logEvent(this, BasePredictionWidgetConfigure.WIDGET_CONFIGURED_EVENT,
                "type", widgetData.getWidgetType());
		ApplicationStats.logCategoryEvent("widgets", WIDGET_CONFIGURED_EVENT,
				widgetData.getWidgetType(), null);

		Intent updateIntent = new Intent(BasePredictionWidgetConfigure.this, configuration.getUpdateService());
		updateIntent.putExtra("widget_ids", new int[]{widgetId});
		updateIntent.putExtra("global", false);
		updateIntent.putExtra("force_style_update", true);
        // An existing widget whose data is unchanged gets a FAST update; a new or changed widget
        // gets FORCED.
        if (previousWidgetData != null && previousWidgetData.isSameAs(widgetData)) {
            // Widget ja configurat i no s'ha canviat res
            updateIntent.putExtra("update_mode", BaseUpdatePredictionService.Request.UpdateMode.FAST.name());
        } else {
            updateIntent.putExtra("update_mode", BaseUpdatePredictionService.Request.UpdateMode.FORCED.name());
        }

		// Registra si hi ha almenys un widget que requereix actualitzacions ràpides
		Preferences.setWidgetState(true, Preferences.hasFastUpdateWidgets(this)
				|| WidgetType.WCLOCK_4x2.name().equals(widgetData.getWidgetType()), this);

        Timber.i("Will start service with intent %s to create/update the widget %s", updateIntent, widgetData);
        BasePredictionServiceScheduler.startUpdateFromIntent(this, updateIntent);

		// The OK result is set before finish so the host receives it and keeps the widget.
		setWidgetResult(Activity.RESULT_OK);
        finish();
    }
	
	/**
	 * Llegeix en el widgetData els camps extreien dels spinners
	 */
	private void readSpinnersIntoWidgetData() {

        // A spinner that never got an adapter returns no selection, so its field is stored as
        // null.
        CodifiedValue selectedSource = (CodifiedValue)sourcesSpinner.getSelectedItem();
        widgetData.setSource(selectedSource != null? selectedSource.getValue() : null);

        CodifiedValue selectedMode = (CodifiedValue)showModesSpinner.getSelectedItem();
        widgetData.setShowMode(selectedMode != null ? selectedMode.getValue() : null);

        CodifiedValue selectedIconTheme = (CodifiedValue)iconThemesSpinner.getSelectedItem();
        widgetData.setTheme(selectedIconTheme != null ? selectedIconTheme.getValue() : null);

        CodifiedValue selectedWidgetType = (CodifiedValue)widgetTypesSpinner.getSelectedItem();
        widgetData.setWidgetSubType(selectedWidgetType != null ? selectedWidgetType.getValue() : null);

        widgetData.setUseCurrentLocation(useAlwaysCurrentLocation.isChecked());
        widgetData.setUse24hTimeformat(timeformat24h.isChecked());

        CodifiedValue selectedBackgroundStyle = (CodifiedValue) backgroundStyleSpinner.getSelectedItem();
        widgetData.setBackgroundStyle(selectedBackgroundStyle != null ? selectedBackgroundStyle.getValue() : null);

        CodifiedValue selectedTransparency = (CodifiedValue) backgroundTransparencySpinner.getSelectedItem();
        widgetData.setBackgroundTransparency(selectedTransparency != null ? selectedTransparency.getValue() : null);

        // Si ha triat actualització fixa el nom de la localitat serà localització actual
        if (widgetData.getUseCurrentLocation() && (widgetData.getDisplayName() == null || widgetData.getDisplayName().length() == 0)) {
            widgetData.setDisplayName(getResources().getString(
                    R.string.current_location));
        }

        // Runs last so a picked place's key, name and coordinates win over the values read above.
        if (inPlaceSelectedLocation != null) {
            fillWidgetDataFromPlace(inPlaceSelectedLocation);
        }
	}

    /**
     * Finds the views, hides the disabled options and attaches adapters only for lists the
     * configuration supplies. The transparency adapter is built later by
     * updateBackgroundTransparencyOptions. updatePremiumViews runs last because it ends in
     * updateSaveButton, which needs the location views found above.
     */
    private void initViews() {
        saveButton = (Button)findViewById(R.id.wpredconf_save);
        selectLocationLabel = (TextView)findViewById(R.id.wpredconf_desc);
        manualText = (AutoCompleteTextView)findViewById(R.id.wpredconf_manual_autocomplete);
        getCurrentLocationButton = (Button)findViewById(R.id.wpredconf_get_current2);
        useAlwaysCurrentLocation = (CheckBox)findViewById(R.id.wpredconf_always_current);
        timeformat24h = (CheckBox)findViewById(R.id.wpredconf_24h_format);

        if (!configuration.isSelectLocationEnabled()) {
            selectLocationLabel.setVisibility(View.GONE);
            manualText.setVisibility(View.GONE);
            getCurrentLocationButton.setVisibility(View.GONE);
            useAlwaysCurrentLocation.setVisibility(View.GONE);
        }

        if (!configuration.isTimeFormatEnabled()) {
            timeformat24h.setVisibility(View.GONE);
        }

        sourcesSpinner = (Spinner)findViewById(R.id.wpredconf_source);
        if (configuration.getSourcesNames() != null) {
            sourcesSpinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                    configuration.getSourcesNames());
            sourcesSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sourcesSpinner.setAdapter(sourcesSpinnerAdapter);
        }

        widgetTypesSpinner = (Spinner)findViewById(R.id.wpredconf_widget_type);
        if (configuration.getWidgetTypes() != null) {
            widgetTypesSpinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                    configuration.getWidgetTypes());
            widgetTypesSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            widgetTypesSpinner.setAdapter(widgetTypesSpinnerAdapter);
        }

        showModesSpinner = (Spinner)findViewById(R.id.wpredconf_show_mode);
        if (configuration.getShowModes() != null) {
            showModesSpinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                    configuration.getShowModes());
            showModesSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            showModesSpinner.setAdapter(showModesSpinnerAdapter);
        }

        iconThemesSpinner = (Spinner)findViewById(R.id.wpredconf_icon_theme);
        if (configuration.getIconThemes() != null) {
            iconThemesSpinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                    configuration.getIconThemes());
            iconThemesSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            iconThemesSpinner.setAdapter(iconThemesSpinnerAdapter);
        }

        if (!configuration.isIconThemesEnabled()) {
            iconThemesSpinner.setVisibility(View.GONE);
            findViewById(R.id.wpredconf_icon_theme_desc).setVisibility(View.GONE);
        }

        if (!configuration.isShowModeEnabled()) {
            showModesSpinner.setVisibility(View.GONE);
            findViewById(R.id.wpredconf_show_mode_desc).setVisibility(View.GONE);
        }

        if (!configuration.isSourcesEnabled()) {
            sourcesSpinner.setVisibility(View.GONE);
            findViewById(R.id.wpredconf_widget_source_desc).setVisibility(View.GONE);
        }

        if (!configuration.isWidgetTypeEnabled()) {
            widgetTypesSpinner.setVisibility(View.GONE);
            findViewById(R.id.wpredconf_widget_type_desc).setVisibility(View.GONE);
        }

        backgroundStyleSpinner = (Spinner)findViewById(R.id.wpredconf_background_style);
        if(configuration.getBackgroundStyles() != null) {
            backgroundStyleSpinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                    configuration.getBackgroundStyles());
            backgroundStyleSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            backgroundStyleSpinner.setAdapter(backgroundStyleSpinnerAdapter);
        }

        backgroundTransparencySpinner = (Spinner)findViewById(R.id.wpredconf_background_transparency);
        needLocationProviderBox = findViewById(R.id.wpredconf_need_location_provider_box);
        enableLocationProvider = (Button)findViewById(R.id.wpredconf_enable_network_provider);
        buyPremiumButton = (Button)findViewById(R.id.wpredconf_buy_premium);
        premiumText = (TextView)findViewById(R.id.wpredconf_premium);

        updatePremiumViews();
    }

    /**
     * Only the network provider is checked. With always-current location ticked, the lookup button
     * keeps the disabled state set by the checkbox; the save button is refreshed because it
     * depends on the new flag.
     */
    private void updateLocationProviderState() {
        // verifica si el servei de ubicació esta actiu
        if (!LocationUtils.isNetworkProviderEnabled(locationManager)) {
            locationProviderEnabled = false;
            needLocationProviderBox.setVisibility(View.VISIBLE);
            if (!useAlwaysCurrentLocation.isChecked()) {
                getCurrentLocationButton.setEnabled(false);
            }
        } else {
            locationProviderEnabled = true;
            needLocationProviderBox.setVisibility(View.GONE);
            if (!useAlwaysCurrentLocation.isChecked()) {
                getCurrentLocationButton.setEnabled(true);
            }
        }

        updateSaveButton();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissons, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissons, grantResults);

        // REQUEST_LOCATION_PERMISIONS is the request code passed to both requestPermissions calls. The state is refreshed
        // only when the first permission is granted.
        if (requestCode == REQUEST_LOCATION_PERMISIONS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Granting permission can change the provider state, so the banner and buttons are
                // refreshed right away.
                updateLocationProviderState();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updatePremiumViews();
        // Returning from the location settings screen lands here, so the banner and buttons
        // reflect any change made there.
        updateLocationProviderState();
    }

	@Override
	protected Dialog onCreateDialog(int id) {
    	// Built once per id through the managed showDialog mechanism and recorded in
    	// activeDialogs. The two search ids share one message, the theme download uses a
    	// horizontal bar for progress, and the current-location dialog cannot be cancelled, so
    	// only the lookup callbacks close it.
    	ProgressDialog pd = null;
        Dialog d = null;
    	switch (id) {
    	case SEARCH_TOWN_PROGRESS:
    	case GEODECODING_PROGRESS:
            pd = new ProgressDialog(this);
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setMessage(getString(R.string.wpredconf_searching_town));
    		break;
    	case NEAREST_TOWN:
    		pd = new ProgressDialog(this);
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setMessage(getString(R.string.wpredconf_searching_nearest_forecast));
    		break;
    	case GET_CURRENT_LOCATION:
    		pd = new ProgressDialog(this);
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setMessage(getString(R.string.wpredconf_getting_location));
            pd.setCancelable(false);
    		break;
    	case GEOCODE_PROGRESS:
    		pd = new ProgressDialog(this);
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setMessage(getString(R.string.wpredconf_getting_locality));
    		break;
    	case DOWNLOADING_THEME:
    		pd = new ProgressDialog(this);
            pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pd.setMessage(getString(R.string.wpredconf_theme_downloading));
            pd.setTitle(getString(R.string.downloading_title));
    		break;
    	case INSTALLING_THEME:
    		pd = new ProgressDialog(this);
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setMessage(getString(R.string.wpredconf_theme_installing));
    		break;
    	default:
            d = super.onCreateDialog(id);
    		break;
    	}
        // Unknown ids go to the superclass; when it returns null, pd is also null, and that null
        // is what gets recorded.
        if (d == null) {
            d = pd;
        }
        activeDialogs.put(id, d);
    	return d;
    }
    
    @Override
    protected void onDestroy() {
        // Balances the connect call made in onCreate.
        googleApiClient.disconnect();
        activeDialogs.clear();
    	super.onDestroy();
    }

	@Override
	public Dialog getDialog(int id) {
		return activeDialogs.get(id);
	}
	
	@Override
	public void onEulaAgreed() {
		Timber.i("License accepted");
	}

	/**
	 * The display name is set before the text, so when setText fires the text watcher the two
	 * match and the picked place and calculateLocationNeeded stay as set here.
	 */
	private void onPlaceResultReceived(PlaceResult placeResult) {
        // de moment no considerem si és unavailable

        if (placeResult.hasPlace()) {
            Place place = placeResult.getPlace();
            inPlaceSelectedLocation = place;
            widgetData.setDisplayName(place.getName());
            calculateLocationNeeded = false;
            manualText.setText(place.getName());
        }

        dismissDialog(GET_CURRENT_LOCATION);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every start; when the rationale should be shown, a confirm dialog comes first
        // and onConfirmed makes the request, otherwise both permissions are requested at once.
        boolean permisos = ( ContextCompat.checkSelfPermission(BasePredictionWidgetConfigure.this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(BasePredictionWidgetConfigure.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED );
        if (!permisos) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(BasePredictionWidgetConfigure.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ConfirmDialogFragment.newInstance(
                        getString(R.string.app_location_permision_rationale_helper),
                        DIALEG_EXPLICACIO_PERMIS_LOCALITZACIO, true)
                        .show(getSupportFragmentManager(), "confirmDialog");
            } else {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        REQUEST_LOCATION_PERMISIONS);
            }
        }
    }

    @Override
    public void onConfirmed(boolean confirmed, int requestCode) {
        // Dispatches on the request code that opened the dialog.
        if (requestCode == DIALEG_EXPLICACIO_PERMIS_LOCALITZACIO) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    REQUEST_LOCATION_PERMISIONS);
        }  else if (requestCode == DIALEG_EXPLICACIO_DONAR_PERMISOS_UBICACIO) {
            OpenAppDetailsActivities.openAppDetails(this);
        }
    }

    private void showDownloadThemeDialog(String theme) {
        // After the user confirms, the theme is downloaded and installed with the two progress
        // dialogs, and once installed the save runs again, this time past the theme check.
        MessageUtils.showMessage(this, R.string.wpredconf_download_theme, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				themeManager.installTheme(theme, BasePredictionWidgetConfigure.this, BasePredictionWidgetConfigure.this,
						DOWNLOADING_THEME, INSTALLING_THEME, new ThemeManager.OnThemeInstalled() {
							@Override
							public void onThemeInstalled() {
								saveConfiguration();
							}
						});
			}
		});
    }

    private boolean isThemeInstalled(String themeName) {
		return themeManager.isThemeInstalled(themeName);
	}

    /**
     * A new background style is written to the widget data at once because
     * updateBackgroundTransparencyOptions reads it to choose the list; subclasses can override to
     * react to other spinners.
     */
    protected void onSpinnerItemSelected(View spinner, int position) {
        if (spinner == backgroundStyleSpinner) {
            widgetData.setBackgroundStyle(((CodifiedValue) backgroundStyleSpinner.getSelectedItem()).getValue());
            updateBackgroundTransparencyOptions();
        } else if (spinner == widgetTypesSpinner) {
            widgetTypesSpinnerSelectedIndex = position;
        }
    }

    /**
     * Coordinates are stored as text by string concatenation, so a latitude of 41.39 becomes
     * "41.39".
     */
    private void fillWidgetDataFromPlace(Place place) {
        widgetData.setTownKey(place.getKey());
        widgetData.setDisplayName(place.getName());
        widgetData.setLatitude(""+place.getLatitude());
        widgetData.setLongitude(""+place.getLongitude());
    }

    /**
     * Names are listed in the order returned, so the tapped index maps back to the same place; an
     * empty result shows a not-found error and leaves the form open.
     */
    private void showTownChoiceDialog(List<? extends Place> places) {
        if (!places.isEmpty()) {
            String[] townsStr = new String[places.size()];
            int i=0;
            for (Place place : places) {
                townsStr[i++] = place.getName();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.Theme_eltempsDialog));
            builder.setTitle(R.string.wpredconf_choose_town).setItems(townsStr, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int item) {
                    onTownSelected(places.get(item));
                }
            }).show();
        } else {
            MessageUtils.showError(this, getResources().getString(R.string.wpredconf_no_town_found));
        }
    }

    /**
     * A chosen town is saved and the screen closed, as on the direct save path.
     */
    private void onTownSelected(Place place) {
        fillWidgetDataFromPlace(place);
        if (saveWidgetData()) {
            finishWithWidgetUpdate();
        }
    }

    /**
     * Logs the error, shows the user message built by ErrorUtils, and reports it.
     */
    private void showError(Exception e) {
        Timber.e(e, e.getMessage());
        MessageUtils.showError(BasePredictionWidgetConfigure.this, ErrorUtils.getUserMessage(e, this));
        ErrorUtils.logError(e);
    }

    /**
     * Helper for subclasses' configure: defines the dark and light styles and their transparency
     * lists. Codes are opacity percentages, so "25" is labelled 75% transparent. Only dark offers
     * "100", matching the remap in updateBackgroundTransparencyOptions. Map keys are built from
     * the style code alone, the same form used for the lookup.
     */
    protected static void fillConfigurationOptions(PredictionWidgetConfiguration configuration,
            String darkBgStyleName,
            String lightBgStyleName,
            String opaqueText) {
        // Posem els estils de fons i les relacions d'opacitat amb aquests
		List<CodifiedValue> bgStyles = new ArrayList<>();
		bgStyles.add(new CodifiedValue("dark", darkBgStyleName));
		bgStyles.add(new CodifiedValue("light", lightBgStyleName));
		configuration.setBackgroundStyles(bgStyles);

		Map<CodifiedValue, List<CodifiedValue>> bgTransByStyles = new HashMap<>();

		List<CodifiedValue> darkTrans = new ArrayList<>();
		darkTrans.add(new CodifiedValue("100", opaqueText));
		darkTrans.add(new CodifiedValue("75", "25% transparent"));
		darkTrans.add(new CodifiedValue("50", "50% transparent"));
		darkTrans.add(new CodifiedValue("25", "75% transparent"));
		darkTrans.add(new CodifiedValue("0", "100% transparent"));

		List<CodifiedValue> lightTrans = new ArrayList<>();
		lightTrans.add(new CodifiedValue("75", "25% transparent"));
		lightTrans.add(new CodifiedValue("50", "50% transparent"));
		lightTrans.add(new CodifiedValue("25", "75% transparent"));
		lightTrans.add(new CodifiedValue("0", "100% transparent"));
		bgTransByStyles.put(new CodifiedValue("dark"), darkTrans);
		bgTransByStyles.put(new CodifiedValue("light"), lightTrans);

		configuration.setBackgroundTransparenciesByStyle(bgTransByStyles);
    }

}
