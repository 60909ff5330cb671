/*
 * Renders one day's forecast lines as non-clickable list rows, each row holding up to two
 * horizontal pages of column cells. initColumnViews builds each row's cells once from the model's
 * displayed columns and caches them in a ViewHolder. getView then fills only the cells of the page
 * selected by the DayState offset, using the row's MSForecastLine. The DayState is looked up by
 * date in the constructor and read on every call: its expanded flag picks the expanded or
 * collapsed line list. The advance buttons toggle its offset between 0 and 1 and call
 * notifyDataSetChanged, so every visible row rebinds to the other page.
 */
package cat.joanpujol.eltemps.android.cat.fragments.prediction.list;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.base.util.ForecastUtils;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecastLine;
import cat.joanpujol.eltemps.android.cat.data.beans.MSWeatherType;
import cat.joanpujol.eltemps.android.cat.data.util.MSForecastUtils;
import cat.joanpujol.eltemps.android.cat.fragments.prediction.model.MSTownPredictionBaseListModel;
import cat.joanpujol.eltemps.android.cat.fragments.prediction.model.MSWeatherListDisplayedColumns;
import cat.joanpujol.error.BugException;

import java.util.Date;

/**
 * Shows forecast information in a {@link android.widget.ListView}.
 * <p/>
 * Each forecast line shows different information depending on {@link MSWeatherListDisplayedColumns}.
 */
public class TownPredictionListAdapter extends BaseAdapter {

    /**
     * Holds the row's two page layouts, its advance button and the cell views of each column.
     * Fields for columns that appear on no displayed page stay null and are never read, because
     * getView touches only the columns the model lists.
     */
    private static class ViewHolder {

        LinearLayout page1Layout;
        LinearLayout page2Layout;
        LinearLayout advanceButton;

        TextView hourText;

        TextView temperatureText;

        ImageView weatherIcon;

        TextView rainText;

        ImageView windIcon;
        TextView windText;
        ImageView windGustIcon;
        TextView windGustText;

        ImageView uvIcon;
        TextView uvText;

        TextView pressureText;

        TextView humidityText;

        TextView feelsLikeText;

        TextView precipitationText;

        TextView snowLevelText;

        /**
         * Built once per row view, from the model's coordinates and the date of the line the view
         * was first created for. It is then reused for whatever line the recycled view later
         * shows.
         */
        ForecastUtils.DayLightCalculator dayLightCalculator;
    }

    private MSTownPredictionBaseListModel model;
    private MSTownPredictionBaseListModel.DayState dayState;
    private Context context;

    public TownPredictionListAdapter(Context context, Date date, MSTownPredictionBaseListModel model, ListView listView) {

        this.context = context;
        // The day state is fetched once; later changes to its expanded flag or offset are seen
        // because the same object is read on every call.
        this.dayState = model.getDayState(date);
        this.model = model;
    }

    @Override
    public int getCount() {
        // A null line list counts as zero rows, whichever list the expanded flag selects.
        if (dayState.isExpanded()) {
            return dayState.getExpandedLines() != null ? dayState.getExpandedLines().size() : 0;
        } else {
            return dayState.getCollapsedLines() != null ? dayState.getCollapsedLines().size() : 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // This must choose the same list as getCount, so positions stay within the list that was
        // counted.
        if (dayState.isExpanded()) {
            return dayState.getExpandedLines().get(position);
        } else {
            return dayState.getCollapsedLines().get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Rows are disabled; only the advance buttons inside a row respond to clicks.
        return false;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types are declared, but getItemViewType defers to BaseAdapter, which returns 0
        // for every position, so all rows share one recycle pool.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MSForecastLine forecastLine = (MSForecastLine) getItem(position);

        ViewHolder viewHolder;

        if (convertView == null) {

            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated against the parent without attaching, so the row gets list-compatible
            // layout params while the ListView adds it.
            LinearLayout rowLayout = (LinearLayout) layoutInflater.inflate(R.layout.mo_list_row, parent, false);

            viewHolder = new ViewHolder();

            rowLayout.setTag(viewHolder);

            // The calculator is created before initColumnViews and stays with the holder for the
            // life of this view.
            viewHolder.dayLightCalculator = new ForecastUtils.DayLightCalculator(
                    model.getLatitude(), model.getLongitude(), forecastLine.getDate());

            initColumnViews(rowLayout, viewHolder, layoutInflater, context);

            convertView = rowLayout;

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Same page switch as the header: offset 0 shows page 1 and offset 1 shows page 2.
        // INVISIBLE keeps the hidden page's space, and redundant changes are skipped.
        if (dayState.getCount() > 1) {
            if (dayState.getOffset() == 0 && viewHolder.page1Layout.getVisibility() != View.VISIBLE) {
                viewHolder.page2Layout.setVisibility(View.INVISIBLE);
                viewHolder.page1Layout.setVisibility(View.VISIBLE);

            } else if (dayState.getOffset() == 1 && viewHolder.page2Layout.getVisibility() != View.VISIBLE) {
                viewHolder.page1Layout.setVisibility(View.INVISIBLE);
                viewHolder.page2Layout.setVisibility(View.VISIBLE);
            }
        }

        // Only the current page's cells are filled. The hidden page's cells keep their last values
        // until the user switches to that page, which triggers a full rebind.
        for (MSWeatherListDisplayedColumns.Column column : model.getDisplayedColumns().getPage(dayState.getOffset()).getColumns()) {
            switch (column) {
                case HOUR:
                    viewHolder.hourText.setText(forecastLine.getTimeAsString());
                    break;
                case WEATHER:
                    // A missing weather type falls back to the DESCONOCIDO icon rather than
                    // leaving the last icon from a recycled row.
                    MSWeatherType weatherType = (forecastLine.getWeather() != null) ? forecastLine.getWeather() : MSWeatherType.DESCONOCIDO;

                    boolean daylight;
                    // Only hourly and observation lines get a day or night icon chosen from their
                    // start time; any other line type always uses the daytime icon.
                    if (forecastLine.getType() == MSForecastLine.Type.HOURLY
                            || forecastLine.getType() == MSForecastLine.Type.OBSERVATION) {
                        daylight = viewHolder.dayLightCalculator.isDayLightOn(forecastLine.getStartDate());
                    } else {
                        daylight = true;
                    }

                    viewHolder.weatherIcon.setImageResource(weatherType.getSmallResource(daylight));
                    break;
                case TEMPERATURE:
                    if (forecastLine.getTemperature() != null) {
                        // One decimal in the default locale, e.g. 12.34 shows "12.3". Otherwise a
                        // min/max pair is shown rounded, so 8.4 and 15.6 give "8/16".
                        viewHolder.temperatureText.setText(String.format("%.1f", forecastLine.getTemperature()));
                    } else if (forecastLine.getMinTemperature() != null && forecastLine.getMaxTemperature() != null) {
                        viewHolder.temperatureText.setText(String.format("%.0f/%.0f", forecastLine.getMinTemperature(), forecastLine.getMaxTemperature()));
                    } else {
                        // Clearing the text matters because a recycled view would otherwise still
                        // show the previous line's value.
                        viewHolder.temperatureText.setText("");
                    }
                    break;
                case RAIN_PROBABILITY:
                    if (forecastLine.getRainProbability() != null) {
                        // Rounded to a whole percent, e.g. 37.5 gives "38%".
                        viewHolder.rainText.setText(Math.round(forecastLine.getRainProbability().doubleValue()) + "%");
                    } else {
                        viewHolder.rainText.setText("");
                    }
                    break;
                case WIND:

                    if (forecastLine.getWindDirection() != null) {
                        // Each wind direction supplies its own arrow; a missing direction shows
                        // the generic direction drawable.
                        viewHolder.windIcon.setImageResource(forecastLine.getWindDirection().getResource());
                    } else {
                        viewHolder.windIcon.setImageResource(R.drawable.map_wind_dir);
                    }
                    if (forecastLine.getWindSpeed() != null) {
                        viewHolder.windText.setText("" + Math.round(forecastLine.getWindSpeed().doubleValue()));
                    } else {
                        viewHolder.windText.setText("");
                    }
                    break;
                case WIND_GUST:
                    if (forecastLine.getWindDirection() != null) {
                        viewHolder.windGustIcon.setImageResource(forecastLine.getWindDirection().getGustResource());
                    } else {
                        viewHolder.windGustIcon.setImageResource(R.drawable.wind_gust_dir);
                    }

                    // Both gust views are set visible again here, because a recycled row may have
                    // hidden them for a line without gusts.
                    if (forecastLine.getMaxWindSpeed() != null) {
                        viewHolder.windGustText.setText("" + Math.round(forecastLine.getMaxWindSpeed().doubleValue()));
                        viewHolder.windGustText.setVisibility(View.VISIBLE);
                        viewHolder.windGustIcon.setVisibility(View.VISIBLE);
                    } else {
                        // wind gust is not always available, so we hide icon
                        viewHolder.windGustText.setVisibility(View.INVISIBLE);
                        viewHolder.windGustIcon.setVisibility(View.INVISIBLE);
                    }
                    break;
                case UV_LEVEL:
                    // Visibility is restored on every bind because the else branch may have hidden
                    // these views in a recycled row.
                    if (forecastLine.getUvLevel() != null) {
                        // uv is not always available
                        viewHolder.uvIcon.setVisibility(View.VISIBLE);
                        viewHolder.uvText.setVisibility(View.VISIBLE);
                        viewHolder.uvIcon.setImageResource(MSForecastUtils.getUvIconRes(forecastLine.getUvLevel()));
                        // Both the icon and the text colour are derived from the UV level by
                        // MSForecastUtils.
                        viewHolder.uvText.setText("" + forecastLine.getUvLevel());
                        viewHolder.uvText.setTextColor(MSForecastUtils.uvTextColor(forecastLine.getUvLevel()));
                    } else {
                        // hide if not available
                        viewHolder.uvIcon.setVisibility(View.INVISIBLE);
                        viewHolder.uvText.setVisibility(View.INVISIBLE);
                    }
                    break;
                case PRESSURE:
                    if (forecastLine.getPressure() != null) {
                        // Pressure is rounded to a whole number, e.g. 1013.6 shows "1014".
                        viewHolder.pressureText.setText("" + Math.round(forecastLine.getPressure().doubleValue()));
                    } else {
                        viewHolder.pressureText.setText("");
                    }
                    break;
                case HUMIDITY:
                    if (forecastLine.getHumidity() != null) {
                        // A single humidity shows as a rounded percent. A min/max pair uses "%%"
                        // for a literal percent sign, so 60.2 and 85.7 give "60/86%".
                        viewHolder.humidityText.setText(Math.round(forecastLine.getHumidity().doubleValue()) + "%");
                    } else if (forecastLine.getMinHumidity() != null && forecastLine.getMaxHumidity() != null) {
                        viewHolder.humidityText.setText(String.format("%.0f/%.0f%%", forecastLine.getMinHumidity(), forecastLine.getMaxHumidity()));
                    } else {
                        viewHolder.humidityText.setText("");
                    }
                    break;
                case FEELS_LIKE:
                    if (forecastLine.getApparentTemperature() != null) {
                        // Same pattern as temperature: a single value with one decimal, else a
                        // rounded min/max pair, else an empty cell.
                        viewHolder.feelsLikeText.setText(String.format("%.1f", forecastLine.getApparentTemperature()));
                    } else if (forecastLine.getMinApparentTemperature() != null && forecastLine.getMaxApparentTemperature() != null) {
                        viewHolder.feelsLikeText.setText(String.format("%.0f/%.0f", forecastLine.getMinApparentTemperature(), forecastLine.getMaxApparentTemperature()));
                    } else {
                        viewHolder.feelsLikeText.setText("");
                    }
                    break;
                case PRECIPITATION:
                    if (forecastLine.getTotalRain() != null) {
                        // Two decimals, e.g. 0.456 shows "0.46".
                        viewHolder.precipitationText.setText("" + String.format("%.2f", forecastLine.getTotalRain()));
                    } else {
                        viewHolder.precipitationText.setText("");
                    }
                    break;
                case SNOW_LEVEL:
                    if (forecastLine.getSnowLevel() != null) {
                        // Shown without decimals via intValue.
                        viewHolder.snowLevelText.setText("" + forecastLine.getSnowLevel().intValue());
                    } else {
                        viewHolder.snowLevelText.setText("");
                    }
                    break;
                default:
                    // Any column without a case here fails loudly instead of leaving a cell stale.
                    throw new BugException("Column " + column + " not expected");
            }
        }

        return convertView;
    }

    /**
     * For each of at most two pages, it creates one cell per column and adds it to that page's
     * layout. Each added cell gets the page spacing as its left margin, centred gravity and the
     * column's width in dp. It then optionally appends a flexible spacer and an advance button.
     * This must run before getView binds data, because getView writes to the holder fields set
     * here.
     */
    private void initColumnViews(LinearLayout rowLayout, ViewHolder viewHolder, LayoutInflater layoutInflater, Context context) {

        float screenDensity = context.getResources().getDisplayMetrics().density;

        viewHolder.page1Layout = (LinearLayout) rowLayout.findViewById(R.id.mo_list_hour_page1);
        viewHolder.page2Layout = (LinearLayout) rowLayout.findViewById(R.id.mo_list_hour_page2);

        // The row layout has only two page containers, so pages past the second are not built.
        int pageCount = Math.min(2, model.getDisplayedColumns().getPageCount());

        for (int i = 0; i < pageCount; i++) {
            MSWeatherListDisplayedColumns.Page listPage = model.getDisplayedColumns().getPage(i);

            final int horizontalSpace = (int) (listPage.getSpacing() * screenDensity);

            LinearLayout page;
            if (i == 0) {
                page = viewHolder.page1Layout;
            } else {
                page = viewHolder.page2Layout;
            }

            for (MSWeatherListDisplayedColumns.Column column : listPage.getColumns()) {

                switch (column) {

                    case HOUR:
                        // HOUR reuses a view that already exists in the row layout. It is not
                        // added to a page, so it gets no page spacing or width.
                        viewHolder.hourText = (TextView) rowLayout.findViewById(R.id.mo_list_hour);
                        break;
                    case WEATHER:
                        // The view is inflated without a parent and then added to the page.
                        // addView gives a view with no params LinearLayout defaults, which is why
                        // the params are read only after addView.
                        ImageView icon = (ImageView) layoutInflater.inflate(R.layout.mo_list_row_weather_elem, null);
                        page.addView(icon);
                        viewHolder.weatherIcon = icon;
                        LinearLayout.LayoutParams imageElemLayoutParams = (LinearLayout.LayoutParams) viewHolder.weatherIcon.getLayoutParams();
                        imageElemLayoutParams.gravity = Gravity.CENTER;
                        // The weather icon ignores page spacing and column width. It is a fixed
                        // 46dp square with 2dp on each side, so at density 2 it is 92 px with 4 px
                        // margins.
                        imageElemLayoutParams.width = imageElemLayoutParams.height = (int) (46 * screenDensity);
                        imageElemLayoutParams.leftMargin = imageElemLayoutParams.rightMargin = (int) (2 * screenDensity);
                        break;
                    case TEMPERATURE:
                        TextView textView = (TextView) layoutInflater.inflate(R.layout.mo_list_row_text_elem, null);
                        page.addView(textView);
                        viewHolder.temperatureText = textView;
                        LinearLayout.LayoutParams textElemLayoutParams = (LinearLayout.LayoutParams) viewHolder.temperatureText.getLayoutParams();
                        textElemLayoutParams.leftMargin = horizontalSpace;
                        textElemLayoutParams.gravity = Gravity.CENTER;
                        // Column widths are in dp, e.g. width 40 at density 1.5 gives 60 px.
                        textElemLayoutParams.width = (int) (column.getWidth() * screenDensity);
                        break;
                    case RAIN_PROBABILITY:
                        TextView textViewRain = (TextView) layoutInflater.inflate(R.layout.mo_list_row_text_elem, null);
                        page.addView(textViewRain);
                        viewHolder.rainText = textViewRain;
                        LinearLayout.LayoutParams textViewRainLayoutParams = (LinearLayout.LayoutParams) viewHolder.rainText.getLayoutParams();
                        textViewRainLayoutParams.leftMargin = horizontalSpace;
                        textViewRainLayoutParams.gravity = Gravity.CENTER;
                        textViewRainLayoutParams.width = (int) (column.getWidth() * screenDensity);
                        break;
                    case WIND:
                        // One inflated container holds both the direction image and the speed
                        // text; only the container is added to the page.
                        View windImageElem = layoutInflater.inflate(R.layout.mo_list_row_image_elem, null);
                        viewHolder.windIcon = (ImageView) windImageElem.findViewById(R.id.mo_list_row_image_elem_image);
                        viewHolder.windText = (TextView) windImageElem.findViewById(R.id.mo_list_row_image_elem_text);

                        page.addView(windImageElem);

                        LinearLayout.LayoutParams windImageElemLayoutParams = (LinearLayout.LayoutParams) windImageElem.getLayoutParams();
                        windImageElemLayoutParams.leftMargin = horizontalSpace;
                        windImageElemLayoutParams.gravity = Gravity.CENTER;
                        windImageElemLayoutParams.width = (int) (column.getWidth() * screenDensity);
                        break;
                    case WIND_GUST:
                        View gustImageElem = layoutInflater.inflate(R.layout.mo_list_row_image_elem, null);
                        viewHolder.windGustIcon = (ImageView) gustImageElem.findViewById(R.id.mo_list_row_image_elem_image);
                        viewHolder.windGustText = (TextView) gustImageElem.findViewById(R.id.mo_list_row_image_elem_text);

                        page.addView(gustImageElem);

                        LinearLayout.LayoutParams gustImageElemLayoutParams = (LinearLayout.LayoutParams) gustImageElem.getLayoutParams();
                        gustImageElemLayoutParams.leftMargin = horizontalSpace;
                        gustImageElemLayoutParams.gravity = Gravity.CENTER;
                        gustImageElemLayoutParams.width = (int) (column.getWidth() * screenDensity);
                        break;
                    case UV_LEVEL:
                        // this is uv but using image with alert icon
                        View imageWarningElem = layoutInflater.inflate(R.layout.mo_list_row_imagewarning_elem, null);
                        viewHolder.uvIcon = (ImageView) imageWarningElem.findViewById(R.id.mo_list_row_image_elem_image);
                        viewHolder.uvText = (TextView) imageWarningElem.findViewById(R.id.mo_list_row_image_elem_text);

                        page.addView(imageWarningElem);

                        LinearLayout.LayoutParams imageWarningElemLayoutParams = (LinearLayout.LayoutParams) imageWarningElem.getLayoutParams();
                        imageWarningElemLayoutParams.leftMargin = horizontalSpace;
                        imageWarningElemLayoutParams.gravity = Gravity.CENTER;
                        imageWarningElemLayoutParams.width = (int) (column.getWidth() * screenDensity);
                        break;
                    case PRESSURE:
                        TextView pressureText = (TextView) layoutInflater.inflate(R.layout.mo_list_row_text_elem, null);
                        page.addView(pressureText);
                        viewHolder.pressureText = pressureText;
                        LinearLayout.LayoutParams pressureLayoutParams = (LinearLayout.LayoutParams) viewHolder.pressureText.getLayoutParams();
                        pressureLayoutParams.leftMargin = horizontalSpace;
                        pressureLayoutParams.gravity = Gravity.CENTER;
                        pressureLayoutParams.width = (int) (column.getWidth() * screenDensity);
                        break;
                    case HUMIDITY:
                        TextView humidityText = (TextView) layoutInflater.inflate(R.layout.mo_list_row_text_elem, null);
                        page.addView(humidityText);
                        viewHolder.humidityText = humidityText;
                        LinearLayout.LayoutParams humidityLayoutParams = (LinearLayout.LayoutParams) viewHolder.humidityText.getLayoutParams();
                        humidityLayoutParams.leftMargin = horizontalSpace;
                        humidityLayoutParams.gravity = Gravity.CENTER;
                        humidityLayoutParams.width = (int) (column.getWidth() * screenDensity);
                        break;
                    case FEELS_LIKE:
                        TextView feelsLikeText = (TextView) layoutInflater.inflate(R.layout.mo_list_row_text_elem, null);
                        page.addView(feelsLikeText);
                        viewHolder.feelsLikeText = feelsLikeText;
                        LinearLayout.LayoutParams feelsLikeLayoutParams = (LinearLayout.LayoutParams) viewHolder.feelsLikeText.getLayoutParams();
                        feelsLikeLayoutParams.leftMargin = horizontalSpace;
                        feelsLikeLayoutParams.gravity = Gravity.CENTER;
                        feelsLikeLayoutParams.width = (int) (column.getWidth() * screenDensity);
                        break;
                    case PRECIPITATION:
                        TextView precipTextView = (TextView) layoutInflater.inflate(R.layout.mo_list_row_text_elem, null);
                        page.addView(precipTextView);
                        viewHolder.precipitationText = precipTextView;
                        LinearLayout.LayoutParams precipTextViewLayoutParams = (LinearLayout.LayoutParams) viewHolder.precipitationText.getLayoutParams();
                        precipTextViewLayoutParams.leftMargin = horizontalSpace;
                        precipTextViewLayoutParams.gravity = Gravity.CENTER;
                        precipTextViewLayoutParams.width = (int) (column.getWidth() * screenDensity);
                        break;
                    case SNOW_LEVEL:
                        TextView snowTextView = (TextView) layoutInflater.inflate(R.layout.mo_list_row_text_elem, null);
                        page.addView(snowTextView);
                        viewHolder.snowLevelText = snowTextView;
                        LinearLayout.LayoutParams snowTextViewLayoutParams = (LinearLayout.LayoutParams) viewHolder.snowLevelText.getLayoutParams();
                        snowTextViewLayoutParams.leftMargin = horizontalSpace;
                        snowTextViewLayoutParams.gravity = Gravity.CENTER;
                        snowTextViewLayoutParams.width = (int) (column.getWidth() * screenDensity);
                        break;
                    default:
                        throw new BugException("Column " + column + " not expected");
                }

            }

            // Both button variants add a zero-width spacer with weight 1 that takes all spare
            // width. This pushes the 30dp, full-height button to the right end of the page.
            if (listPage.getAdvanceButton() == MSWeatherListDisplayedColumns.Page.AdvanceButton.NEXT) {

                // the space view pushes the button to the right end of the row

                // add space view
                LinearLayout spaceView = new LinearLayout(context);
                page.addView(spaceView);
                LinearLayout.LayoutParams spaceViewLayoutParams = (LinearLayout.LayoutParams) spaceView.getLayoutParams();
                spaceViewLayoutParams.weight = 1;
                spaceViewLayoutParams.width = 0;

                // add next button
                viewHolder.advanceButton = (LinearLayout) layoutInflater.inflate(R.layout.mo_list_row_next_button, null);
                // NEXT and PREVIOUS share one listener, which simply toggles the offset.
                viewHolder.advanceButton.setOnClickListener(pageToggleListener);

                page.addView(viewHolder.advanceButton);

                LinearLayout.LayoutParams nextButtonLayoutParams = (LinearLayout.LayoutParams) viewHolder.advanceButton.getLayoutParams();
                nextButtonLayoutParams.width = (int) (30 * screenDensity);
                nextButtonLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;


            } else if (listPage.getAdvanceButton() == MSWeatherListDisplayedColumns.Page.AdvanceButton.PREVIOUS) {

                // the space view pushes the button to the right end of the row

                // add space view
                LinearLayout spaceView = new LinearLayout(context);
                page.addView(spaceView);
                LinearLayout.LayoutParams spaceViewLayoutParams = (LinearLayout.LayoutParams) spaceView.getLayoutParams();
                spaceViewLayoutParams.weight = 1;
                spaceViewLayoutParams.width = 0;

                // add previous button
                viewHolder.advanceButton = (LinearLayout) layoutInflater.inflate(R.layout.mo_list_row_previous_button, null);
                viewHolder.advanceButton.setOnClickListener(pageToggleListener);

                page.addView(viewHolder.advanceButton);

                LinearLayout.LayoutParams nextButtonLayoutParams = (LinearLayout.LayoutParams) viewHolder.advanceButton.getLayoutParams();
                nextButtonLayoutParams.width = (int) (30 * screenDensity);
                nextButtonLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            } else {
                // The field is overwritten for each page, so after the loop it holds the last
                // built page's button, or null.
                viewHolder.advanceButton = null;
            }

        }

        // Layout params were changed after the views were added, so a new layout pass is
        // requested.
        rowLayout.requestLayout();
    }

    /**
     * Any offset other than 0 switches back to 0. notifyDataSetChanged then rebinds all rows, and
     * getView swaps page visibility and fills the newly shown columns.
     */
    private View.OnClickListener pageToggleListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (dayState.getOffset() == 0) {
                dayState.setOffset(1);
            } else {
                dayState.setOffset(0);
            }
            notifyDataSetChanged();
        }
    };
}
