/*
 * Shows one pollen station's allergen levels in a list. The station code and its overall level
 * come from the launching intent; the overall level picks the theme and the header images. Dagger
 * injection supplies the Realm, the premium info and the ad unit id. The station found in Realm
 * feeds AllergensAdapter, which sorts its allergens and lays out a header, allergen rows, an
 * optional ad row and a footer. A Realm change listener, added in onStart and removed in
 * onDestroy, re-sorts and redraws the list. Checkbox taps in each row write the tracked flag back
 * through the same Realm.
 */
package cat.joanpujol.eltemps.android.cat.aereobiologia;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cat.joanpujol.android.util.ApplicationStats;
import cat.joanpujol.android.util.newoptions.NewOptionsStats;
import cat.joanpujol.eltemps.ActivityComponent;
import cat.joanpujol.eltemps.DaggerActivityComponent;
import cat.joanpujol.eltemps.ElTempsBaseApplication;
import cat.joanpujol.eltemps.MainActivity;
import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.base.ActivityModule;
import cat.joanpujol.eltemps.android.base.activity.ElTempsBaseActivity;
import cat.joanpujol.eltemps.android.base.activity.extra.DrawerParams;
import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAereobiologia;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAllergen;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAllergenCurrentType;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAllergenData;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAllergenForecastType;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.realm.ObjectChangeSet;
import io.realm.Realm;
import io.realm.RealmObjectChangeListener;
import io.realm.RealmQuery;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.lang.builder.CompareToBuilder;

import timber.log.Timber;

public class AereobiologiaActivity extends ElTempsBaseActivity {

    /**
     * Read from the intent extra "code" and matched against MSAereobiologia's "code" field in
     * initViews.
     */
    private String stationCode;

    private MSAereobiologia aereobiologia;
    /**
     * Injected and later closed in onDestroy. The adapter and each allergen row share this same
     * instance.
     */
    Realm realm;
    ElTempsBaseApplication application;
    NewOptionsStats newOptionsStats;

    private MSAllergenCurrentType currentType;
    private AllergensAdapter adapter;

    @BindView(R.id.left_drawer) RecyclerView drawerList;
    @BindView(R.id.drawer_layout) DrawerLayout drawerLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.container) RecyclerView recyclerView;
    @BindView(R.id.aereobiologiaHeaderImage) ImageView aereobiologiaHeaderImage;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.headerImage) ImageView headerImage;

    private ActivityComponent component;
    /**
     * A single-slot array handed to the adapter, so the adapter can store the AdView it creates
     * and onDestroy can destroy it. When several ad holders are created, the slot holds only the
     * most recent one.
     */
    private AdView[] adViews = new AdView[1]; // use an array so the Holders can aware of it

    PremiumVersionInfo premiumInfo;

    String adUnitId;

    /**
     * Every reported change to the station object replaces the adapter's sorted list and redraws
     * all rows, so the order follows changes such as an allergen's tracked flag.
     */
    private RealmObjectChangeListener<MSAereobiologia> changeListener = new RealmObjectChangeListener<MSAereobiologia>() {
        @Override
        public void onChange(MSAereobiologia element, ObjectChangeSet changeSet) {
            adapter.setData(element);
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public boolean onNavigationItemSelected(int itemId) {
        return MainActivity.navigateToOption(itemId, getApplicationContext(), this);
    }

    @Override
    protected void onDestroy() {
        // Each resource is released only if initViews got far enough to create it. The listener is
        // removed before the Realm is closed.
        if (aereobiologia != null) {
            aereobiologia.removeChangeListener(changeListener);
        }

        if (realm != null) {
            realm.close();
        }

        if (adViews[0] != null) {
            adViews[0].destroy();
        }

        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();

        ApplicationStats.logPageOpened(this, "aereobiologiaDetail");

        // Uses the station field without a null check, so it relies on initViews having found a
        // station.
        aereobiologia.addChangeListener(changeListener);
    }

    @Override
    protected DrawerParams createDrawerParams() {
        DrawerParams drawerParams = new DrawerParams();
        drawerParams.setActivity(this);
        drawerParams.setDrawerLayout(drawerLayout);
        drawerParams.setRecyclerView(drawerList);
        drawerParams.setNavigationListener(this);
        drawerParams.setTitleBarProvider(this);
        drawerParams.setToolbar(toolbar);
        drawerParams.setPremiumVersionInfo(premiumInfo);
        drawerParams.setNewOptionsStats(newOptionsStats);

        return drawerParams;
    }

    @Override
    protected void initViews() {
        // Stored in a static field that AdVH reads to turn 2 dp of elevation into pixels.
        screenDensity = getResources().getDisplayMetrics().density;

        // Injection must come before the Realm query below, because it fills in realm, premiumInfo
        // and adUnitId.
        DaggerActivityComponent.Builder builder = DaggerActivityComponent.builder();
        builder.setElTempsAppComponent(ElTempsBaseApplication.getInstance().getComponent());
        builder.setActivityModule(new ActivityModule(this));
        component = builder.build();
        component.inject(this);

        // The overall level is parsed from the "aereobiologia" extra and used for both the theme
        // and the header images.
        stationCode = getIntent().getStringExtra("code");
        currentType = MSAllergenCurrentType.fromString(getIntent().getStringExtra("aereobiologia"));

        // The theme is set before setContentView so that the inflated layout uses it. NUL and BAIX
        // share one theme, ALT and MAXIM share another, and any other value falls back to the base
        // theme.
        switch (currentType) {
            case NUL:
            case BAIX:
                setTheme(R.style.Theme_eltemps_airOk);
                break;
            case MIG:
                setTheme(R.style.Theme_eltemps_airRegular);
                break;
            case ALT:
            case MAXIM:
                setTheme(R.style.Theme_eltemps_airPoor);
                break;
            case DESCONEGUT:
                setTheme(R.style.Theme_eltemps_airUnknown);
                break;
            default:
                setTheme(R.style.Theme_eltemps);
        }

        // ButterKnife.bind must follow setContentView, because the bound views exist only after
        // inflation.
        setContentView(R.layout.activity_aereobiologia_detail);

        ButterKnife.bind(this);

        // Injection runs again after binding, which replaces each injected field with a new value
        // from its provider.
        DaggerActivityComponent.Builder builder2 = DaggerActivityComponent.builder();
        builder2.setElTempsAppComponent(ElTempsBaseApplication.getInstance().getComponent());
        builder2.setActivityModule(new ActivityModule(this));
        component = builder2.build();
        component.inject(this);

        drawerList.setLayoutManager(new LinearLayoutManager(this));

        setSupportActionBar(toolbar);

        // findFirst returns the first station with the matching code, or null if none exists.
        RealmQuery<MSAereobiologia> query = realm.where(MSAereobiologia.class);
        query.equalTo("code", stationCode);
        aereobiologia = query.findFirst();

        // With no station, a toast is shown and finish is called, but the rest of this method
        // still runs. That is why the header check below also guards against null.
        if (aereobiologia != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new AllergensAdapter(aereobiologia, premiumInfo, adUnitId, adViews, realm);
            recyclerView.setAdapter(adapter);
        } else {
            Toast.makeText(this, "No s'ha trobat estació", Toast.LENGTH_LONG).show();
            finish();
        }

        collapsingToolbar.setTitle("Informació al·lèrgens");

        // The header reflects the overall level only when at least one allergen is tracked. For
        // example, a station with nothing tracked shows the "good" header even when the level is
        // MAXIM.
        if (aereobiologia != null && aereobiologia.hasTrackedAllergen()) {
            switch (currentType) {
                case NUL:
                    headerImage.setImageResource(R.drawable.air_header_good);
                    aereobiologiaHeaderImage.setImageResource(R.drawable.ic_aereobiologia_nul);
                    break;
                case BAIX:
                    headerImage.setImageResource(R.drawable.air_header_good);
                    aereobiologiaHeaderImage.setImageResource(R.drawable.ic_aereobiologia_baix);
                    break;
                case MIG:
                    headerImage.setImageResource(R.drawable.air_header_regular);
                    aereobiologiaHeaderImage.setImageResource(R.drawable.ic_aereobiologia_mitg);
                    break;
                case ALT:
                    headerImage.setImageResource(R.drawable.air_header_regular);
                    aereobiologiaHeaderImage.setImageResource(R.drawable.ic_aereobiologia_alt);
                    break;
                case MAXIM:
                    headerImage.setImageResource(R.drawable.air_header_poor);
                    aereobiologiaHeaderImage.setImageResource(R.drawable.ic_aereobiologia_maxim);
                    break;
                default:
                    headerImage.setImageResource(R.drawable.air_header_unknown);
                    aereobiologiaHeaderImage.setImageResource(R.drawable.ic_aereobiologia_desconegut);
            }
        } else { // no alergens tracked
            // With nothing tracked, the images for the NUL level are used.
            headerImage.setImageResource(R.drawable.air_header_good);
            aereobiologiaHeaderImage.setImageResource(R.drawable.ic_aereobiologia_nul);
        }

        super.initViews();
    }

    /**
     * Allergen row. It shows the allergen's names, its current level as a coloured box with a
     * label, a trend icon, and a checkbox that edits the allergen's tracked flag in Realm.
     */
    public static class AllergenVH extends RecyclerView.ViewHolder {

        @BindView(R.id.checkBox) CheckBox checkBox;
        @BindView(R.id.name) TextView name;
        @BindView(R.id.scientificName) TextView scientificName;
        @BindView(R.id.currentBox) View currentBox;
        @BindView(R.id.currentText) TextView currentText;
        @BindView(R.id.forecast) ImageView forecast;

        private MSAllergenData data;
        /**
         * A weak reference, so the row does not keep the Realm alive. If the Realm has been
         * collected, clicks are ignored.
         */
        private WeakReference<Realm> realmRef;

        public AllergenVH(View itemView, WeakReference<Realm> realm) {
            super(itemView);
            this.realmRef = realm;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Stores the data so that onClick can later change this same allergen.
         */
        public void bind(MSAllergenData data) {
            this.data = data;
            MSAllergen allergen = data.readAllergen();
            Boolean tracked = allergen.isTracked();
            // A null tracked value shows as unchecked.
            checkBox.setChecked(tracked != null && tracked);
            name.setText(allergen.fetchName());
            scientificName.setText(allergen.fetchScientificName());
            // Levels map to three colours: NUL and BAIX share the "good" colour, ALT and MAXIM
            // share the "poor" colour, and DESCONEGUT or any other value uses the "unknown" style.
            MSAllergenCurrentType currentType = MSAllergenCurrentType.fromString(data.readCurrent());
            switch (currentType) {
                case NUL:
                    currentBox.setBackgroundResource(R.color.airQualityGOOD);
                    currentText.setText("Nul");
                    break;
                case BAIX:
                    currentBox.setBackgroundResource(R.color.airQualityGOOD);
                    currentText.setText("Baix");
                    break;
                case MIG:
                    currentBox.setBackgroundResource(R.color.airQualityREGULAR);
                    currentText.setText("Mitjà");
                    break;
                case ALT:
                    currentBox.setBackgroundResource(R.color.airQualityPOOR);
                    currentText.setText("Alt");
                    break;
                case MAXIM:
                    currentBox.setBackgroundResource(R.color.airQualityPOOR);
                    currentText.setText("Màxim");
                    break;
                case DESCONEGUT:
                default:
                    currentBox.setBackgroundResource(R.color.airQualityUNKNOWN);
                    currentText.setText("Desconegut");
            }

            // SITUACIO_EXCEPCIONA uses the red up arrow, and AUGMENT the black one.
            MSAllergenForecastType forecastType = MSAllergenForecastType.fromString(data.readForecast());
            switch (forecastType) {
                case DESCENS:
                    forecast.setImageResource(R.drawable.ic_trending_down);
                    break;
                case AUGMENT:
                    forecast.setImageResource(R.drawable.ic_trending_up_black);
                    break;
                case ESTABLE:
                    forecast.setImageResource(R.drawable.ic_trending_flat_black);
                    break;
                case SITUACIO_EXCEPCIONA:
                    forecast.setImageResource(R.drawable.ic_trending_up_red);
                    break;
                default:
                    // Clearing the icon stops a recycled row from keeping the previous allergen's
                    // trend.
                    forecast.setImageDrawable(null);
            }
        }

        /**
         * Writes the checkbox's new state as the allergen's tracked flag in a Realm transaction.
         */
        @OnClick(R.id.checkBox) void onClick(View view) {
            Realm realm = realmRef.get();
            if (realm != null) {
                // If the write throws, the error is logged and the transaction is cancelled, so
                // the Realm is not left inside an open transaction.
                try {
                    realm.beginTransaction();
                    data.readAllergen().setTrackedValue(checkBox.isChecked());
                    realm.commitTransaction();
                } catch (Exception e) {
                    Timber.i(e, "Error updating allergen tracked");
                    realm.cancelTransaction();
                }
            }
        }
    }

    public static class HeaderVH extends RecyclerView.ViewHolder {

        @BindView(R.id.station) TextView stationInfo;

        public HeaderVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The station name is placed inside a fixed Catalan sentence.
         */
        public void bind(MSAereobiologia station) {
            stationInfo.setText("Dades estació " + station.fetchName() + " del PIA UAB");
        }
    }

    public static class FotterVH extends RecyclerView.ViewHolder {

        @BindView(R.id.forecastDate) TextView forecastDateText;

        public FotterVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Footer row. It shows the forecast period and opens an app listing when its box is
         * tapped.
         */
        public void bind(MSAereobiologia station) {
            // The pattern uses the default locale for month names. Dates are formatted in UTC, so
            // the calendar day shown does not change with the device's time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            StringBuilder sb = new StringBuilder();
            // Each half is added only when its date exists. With only an end date, the text starts
            // with " fins "; with neither, it is empty.
            if (station.fetchStartDate() != null) {
                sb.append("Predicció de ");
                sb.append(sdf.format(station.fetchStartDate()));
            }

            if (station.fetchEndDate() != null) {
                sb.append(" fins ");
                sb.append(sdf.format(station.fetchEndDate()));
            }

            forecastDateText.setText(sb);
        }

        /**
         * Opens a market: URI with a fixed app id through ACTION_VIEW.
         */
        @OnClick(R.id.appPlantesBox) void onClick() {
            Intent intent =  new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("market://details?id=" + "com.thigis.planttes"));

            itemView.getContext().startActivity(intent);
        }
    }

    /**
     * Ad row that holds the AdView bound from its layout. The adUnitId argument is accepted but
     * not stored.
     */
    public static class AdVH extends RecyclerView.ViewHolder {
        @BindView(R.id.adview) AdView adview;

        public AdVH(View itemView, String adUnitId) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        /**
         * Called on every bind, so the ad request is sent again each time the row is rebound.
         */
        public void loadAd() {
            adview.setVisibility(View.VISIBLE);

            // screenDensity times 2 gives 2 dp in pixels; for example, a density of 3.0 gives an
            // elevation of 6 px.
            ViewCompat.setElevation(adview, screenDensity * 2);

            // A default request with no extra targeting options.
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adview.loadAd(adRequest);
        }
    }

    /**
     * Set in initViews before any list row is created. It is static so that the static AdVH class
     * can read it.
     */
    private static float screenDensity;

    /**
     * Sorts allergens for the list: tracked ones first, then by current level in the reverse of
     * MSAllergenCurrentType's natural order, then by name in ascending order.
     */
    private static Comparator<MSAllergenData> allergenComparator = new Comparator<MSAllergenData>() {
        @Override public int compare(MSAllergenData object1, MSAllergenData object2) {
            MSAllergenCurrentType current1 = MSAllergenCurrentType.fromString(object1.readCurrent());
            MSAllergenCurrentType current2 = MSAllergenCurrentType.fromString(object2.readCurrent());

            CompareToBuilder compareToBuilder = new CompareToBuilder();
            // The arguments are swapped to reverse the order, so true sorts before false.
            // CompareToBuilder places a null before a non-null value, and the swap therefore moves
            // a null tracked flag after the others.
            compareToBuilder.append(object2.readAllergen().isTracked(), object1.readAllergen().isTracked());
            // Also reversed. Enums compare by declaration order, so constants declared later come
            // first.
            compareToBuilder.append(current2, current1);
            // Not reversed: names compare alphabetically as the final tie-break.
            compareToBuilder.append(object1.readAllergen().fetchName(), object2.readAllergen().fetchName());
            return compareToBuilder.toComparison();
        }
    };

    /**
     * Rows are laid out as follows: position 0 is the header, the last position is the footer, and
     * the allergen rows fill the rest. For non-premium users with more than five allergens,
     * position 5 is an ad. Example with 7 allergens and ads shown: 10 items; positions 1–4 are
     * allergens 0–3, position 5 is the ad, positions 6–8 are allergens 4–6, and position 9 is the
     * footer.
     */
    private static class AllergensAdapter extends RecyclerView.Adapter {

        private MSAereobiologia station;
        private List<MSAllergenData> allergens;
        private Realm realm;
        private PremiumVersionInfo premiumInfo;
        private String adUnitId;
        /**
         * The array owned by the activity; slot 0 receives each AdView created here.
         */
        private AdView[] adViews;

        public AllergensAdapter(MSAereobiologia station, PremiumVersionInfo premiumInfo,
                String adUnitId, AdView[] adViews, final Realm realm) {
            setData(station);
            this.realm = realm;
            this.premiumInfo = premiumInfo;
            this.adUnitId = adUnitId;
            this.adViews = adViews;
        }

        /**
         * Subtracts one for the header. From position 6 on, it also subtracts one for the ad row
         * at 5: position 6 maps to index 4, position 4 to index 3.
         */
        private int getAllergenPosition(int position) {
            if (showsAdRow() && position > 5) {
                return position - 2;
            } else {
                return position - 1;
            }
        }

        /**
         * The ad row appears only for non-premium users with at least six allergens, so it never
         * lands on the footer position.
         */
        private boolean showsAdRow() {
            return !premiumInfo.isPremium() && allergens.size() > 5;
        }

        /**
         * Adds two for the header and footer, plus one for the ad row when it is shown.
         */
        @Override public int getItemCount() {
            return allergens.size() + 2 + (showsAdRow() ? 1 : 0);
        }

        /**
         * View types are 0 for the header, 3 for the footer, 2 for the ad, and anything else (type
         * 1) for an allergen row.
         */
        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) { // header
                View header = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.aereobiologia_alergen_header_row, parent, false);

                return new HeaderVH(header);
            } else if (viewType == 3) { // footer
                // The variable is named header, but it holds the inflated footer layout.
                View header = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.aereobiologia_alergen_header_footer, parent, false);

                return new FotterVH(header);
            } else if (viewType == 2) { // ad
                // Storing the holder's AdView in the shared slot lets the activity destroy it in
                // onDestroy.
                View ad = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.aereobiologia_alergen_ad, parent, false);

                AdVH holder = new AdVH(ad, adUnitId);
                // Overwrites any AdView stored earlier.
                adViews[0] = holder.adview;
                return holder;
            } else {
                View row = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.aereobiologia_alergen_row, parent, false);

                // Each row gets its own weak reference to the adapter's Realm.
                return new AllergenVH(row, new WeakReference<Realm>(realm));
            }
        }

        /**
         * The footer check comes before the ad check, and the ad check uses the same condition as
         * getAllergenPosition, so the two methods agree on where the ad row sits.
         */
        @Override public int getItemViewType(int position) {
            if (position == 0) {
                return 0;
            } else if (position == getItemCount() - 1) {
                return 3;
            } else if (showsAdRow() && position == 5) {
                return 2;
            } else {
                return 1;
            }
        }

        /**
         * Replaces the station and re-sorts its allergens. The caller must call
         * notifyDataSetChanged afterwards.
         */
        public void setData(MSAereobiologia station) {
            this.station = station;

            allergens = station.fetchAllergens();
            // The sort works on a copy, so the list returned by fetchAllergens keeps its own
            // order.
            List<MSAllergenData> copy = new ArrayList<>(allergens);
            Collections.sort(copy, allergenComparator);
            allergens = copy;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The type of holder decides what is bound, and only allergen rows need the position
            // translated to a list index.
            if (holder instanceof AllergenVH) {
                ((AllergenVH) holder).bind(allergens.get(getAllergenPosition(position)));
            } else if (holder instanceof AdVH) {
                ((AdVH) holder).loadAd();
            } else if (holder instanceof FotterVH) {
                ((FotterVH) holder).bind(station);
            } else if (holder instanceof HeaderVH) {
                ((HeaderVH) holder).bind(station);
            }
        }
    }
}
