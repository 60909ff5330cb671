package cat.joanpujol.eltemps.android.cat.widgets;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.cursoradapter.widget.ResourceCursorAdapter;

import cat.joanpujol.android.util.ApplicationStats;
import cat.joanpujol.android.util.CodifiedValue;
import cat.joanpujol.android.widget.BasePredictionWidgetConfigure;
import cat.joanpujol.android.widget.PredictionWidgetConfiguration;
import cat.joanpujol.eltemps.android.base.providers.PlacesContentProvider;
import cat.joanpujol.eltemps.android.cat.background.MSUpdatePredictionStarterService;
import cat.joanpujol.eltemps.android.cat.data.service.MSPlacesService;
import cat.joanpujol.eltemps.android.cat.providers.MSPlacesContentProvider;

import java.util.ArrayList;
import java.util.List;

/**
* Handles the configuration parameters of prediction widgets. Add additional config parameters to parent ones.
* @see BasePredictionWidgetConfigure
*/
public abstract class MSPredictionWidgetConfigure extends BasePredictionWidgetConfigure {

    /**
     * Package-private so MSPredictionWidgetConfigure_MembersInjector can assign it.
     */
    MSPlacesService placesService;

    // translation of show mode values available in config window
    // this is a list (pairs of values and descriptions) of all possible options to be shown on configuration screen, not the selected one
    protected  static List<CodifiedValue> showModeOptions;
    static {
        // Shared by all subclasses. The order fixes the spinner indices: 0 is ACTUAL and 1 is
        // OVERALL, and the 4x1 configure depends on this.
        showModeOptions = new ArrayList<>();
        showModeOptions.add(new CodifiedValue(MSPredictionWidgetConfigure.ShowMode.ACTUAL.name(), "Mostrar predicci\u00f3 m\u00e9s actual"));
        showModeOptions.add(new CodifiedValue(MSPredictionWidgetConfigure.ShowMode.OVERALL.name(), "Mostrar pron\u00f2stic global del dia"));
    }

    public MSPredictionWidgetConfigure(BasePredictionWidgetConfigure.WidgetType widgetType) {
        // The parent receives the enum name as the widget type key.
        super(widgetType.name());
    }

    @Override
    protected void configure(PredictionWidgetConfiguration configuration) {
        // fill the views needed according to each widget configuration

        List<CodifiedValue> sourcesNames = new ArrayList<>();
        // AEMET is the only source, and the selector is disabled, so the user cannot pick another
        // one.
        sourcesNames.add(new CodifiedValue("AEMET", "AEMET"));
        configuration.setSourcesNames(sourcesNames);
        configuration.setSourcesEnabled(false);

        configuration.setUpdateService(MSUpdatePredictionStarterService.class);

        configuration.setIconThemesEnabled(true);
        // Only one icon theme is listed; subclasses may still hide the selector.
        List<CodifiedValue> iconThemeOptions = new ArrayList<>();
        iconThemeOptions.add(new CodifiedValue("eltemps", "El Temps"));
        configuration.setIconThemes(iconThemeOptions);

        // Locations are searched in place through createPlaceAdapter instead of by geocoding,
        // which is turned off below.
        configuration.setInPlaceLocationSearch(true);

        configuration.setUseGeodecode(false);
        configuration.setUseGeodecodeForNearestPlace(false);

        // The labels are the Catalan texts passed to the shared option filler.
        BasePredictionWidgetConfigure.fillConfigurationOptions(configuration, "Fosc", "Clar", "Opac");
    }

    @Override
    protected <T extends ListAdapter & Filterable> T createPlaceAdapter() {
        // PlacesCursorAdapter is both a ListAdapter and Filterable, which is what the bound on T
        // requires; the cast itself is unchecked.
        return (T) new PlacesCursorAdapter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ApplicationStats.logPageOpened(this, "widgetConfigure");
    }

    /**
     * Fills the location suggestions from MSPlacesContentProvider; each row's column 0 is _id and
     * column 1 is the name.
     */
    private static class PlacesCursorAdapter extends ResourceCursorAdapter {

        private Context context;

        public PlacesCursorAdapter(Context context) {
            // Starts without a cursor; rows arrive through runQuery as the user types. Flag 0
            // turns off automatic requery and observers.
            super(context, android.R.layout.simple_dropdown_item_1line, null, 0);
            this.context = context;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            TextView text = (TextView) view.findViewById(android.R.id.text1);
            text.setTextColor(context.getResources().getColor(android.R.color.primary_text_light_nodisable));
            text.setText(cursor.getString(1)); // second column is the name (first one is the _id)
        }

        @Override
        public CharSequence convertToString(Cursor cursor) {
            // This is the text placed in the search field when a suggestion is picked, the same
            // name column that is displayed.
            return cursor.getString(1);
        }

        @Override
        public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
            // A null constraint is passed as a null selection argument, so the provider must
            // accept that.
            return context.getContentResolver().query(MSPlacesContentProvider.contentUri, PlacesContentProvider.suggestionColumns, null, new String[]{constraint != null ? constraint.toString() : null}, null);
        }
    }

    // values that store the possible show modes of widgets
    public enum ShowMode {
        // showing actual data
        ACTUAL,
        // showing global forecast of the day
        OVERALL
    }
}
