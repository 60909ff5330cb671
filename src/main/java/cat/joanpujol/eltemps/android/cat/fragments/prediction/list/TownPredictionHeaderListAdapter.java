/*
 * Supplies the single, non-clickable header row that sits above one day's forecast list. The row
 * shows the day label, column legends for up to two column pages, and a plus/minus expand button.
 * createHeaderView builds the view once and keeps its key children in a ViewHolder tag. getView
 * then only switches the visible legend box by the DayState offset and sets the button icon from
 * the expanded flag. Clicking the button flips that flag on the shared DayState and calls
 * notifyDataSetChanged, so getView runs again and redraws the icon.
 */
package cat.joanpujol.eltemps.android.cat.fragments.prediction.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cat.joanpujol.android.util.CalendarUtils;
import cat.joanpujol.android.util.DateUtils;
import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.cat.fragments.prediction.model.MSTownPredictionBaseListModel;
import cat.joanpujol.eltemps.android.cat.fragments.prediction.model.MSWeatherListDisplayedColumns;
import cat.joanpujol.eltemps.android.cat.util.CatDateUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * Header of {@link cat.joanpujol.eltemps.android.cat.fragments.prediction.list.TownPredictionListAdapter}
 * that shows day information and a button to expand list.
 */
public class TownPredictionHeaderListAdapter extends BaseAdapter {

    /**
     * Caches the two legend boxes and the button found in createHeaderView, so a recycled header
     * skips the findViewById lookups.
     */
    private static class ViewHolder {
        LinearLayout legendBox1;
        LinearLayout legendBox2;
        ImageView expandButton;
    }

    private MSTownPredictionBaseListModel model;
    /**
     * Read in getView and changed by expandClickListener; its offset picks the legend box and its
     * expanded flag picks the button icon.
     */
    private MSTownPredictionBaseListModel.DayState dayState;
    private LayoutInflater inflater;
    private Context context;

    public TownPredictionHeaderListAdapter(MSTownPredictionBaseListModel model,
                                           MSTownPredictionBaseListModel.DayState dayState,
                                           LayoutInflater inflater, Context context) {
        this.model = model;
        this.inflater = inflater;
        this.context = context;
        this.dayState = dayState;
    }

    @Override
    public int getCount() {
        // There is exactly one row, the header itself.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // Every position returns the day state, since the only row describes that day.
        return dayState;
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
        // The row is disabled so list clicks do nothing; the expand button has its own listener
        // attached in createHeaderView.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {

            holder = new ViewHolder();

            // createHeaderView fills the holder fields as a side effect; the tag lets the else
            // branch recover them from a recycled view.
            convertView = createHeaderView(holder);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Offset 0 shows box1 and offset 1 shows box2, using INVISIBLE so the hidden box keeps its
        // space. The visibility checks skip the update when the wanted box is already shown.
        if (dayState.getCount() > 1) {
            if (dayState.getOffset() == 0 && holder.legendBox1.getVisibility() != View.VISIBLE) {
                holder.legendBox2.setVisibility(View.INVISIBLE);
                holder.legendBox1.setVisibility(View.VISIBLE);

            } else if (dayState.getOffset() == 1 && holder.legendBox2.getVisibility() != View.VISIBLE) {
                holder.legendBox1.setVisibility(View.INVISIBLE);
                holder.legendBox2.setVisibility(View.VISIBLE);
            }
        }

        // A day that cannot expand gets an invisible button; otherwise the icon shows minus when
        // expanded and plus when collapsed.
        if (dayState.isExpandable()) {
            if (dayState.isExpanded()) {
                holder.expandButton.setImageResource(R.drawable.row_minus);
            } else {
                holder.expandButton.setImageResource(R.drawable.row_plus);
            }
        } else {
            holder.expandButton.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    private View createHeaderView(ViewHolder holder) {

        // Converts dp values to pixels; at density 2.0 the 86dp legend margin becomes 172 px.
        float screenDensity = context.getResources().getDisplayMetrics().density;

        // Next the date label is set, and box1's left margin is set to 86dp when page 0 contains
        // the WEATHER column, or to 38dp when it does not.
        View convertView = inflater.inflate(R.layout.mo_list_row_header, null);

        // set date
        ((TextView)convertView.findViewById(R.id.mo_list_row_header)).setText(formatHeaderDate(dayState.getDate()));

        // set legend
        if (model.getDisplayedColumns().getPage(0).getColumns().contains(MSWeatherListDisplayedColumns.Column.WEATHER)) {
            ((RelativeLayout.LayoutParams) convertView.findViewById(R.id.mo_list_rh_legend_box1).getLayoutParams())
                    .leftMargin = (int) (86 * screenDensity);
        } else {
            ((RelativeLayout.LayoutParams) convertView.findViewById(R.id.mo_list_rh_legend_box1).getLayoutParams())
                    .leftMargin = (int) (38 * screenDensity);
        }

        holder.legendBox1 = (LinearLayout)convertView.findViewById(R.id.mo_list_rh_legend_box1);
        holder.legendBox2 = (LinearLayout)convertView.findViewById(R.id.mo_list_rh_legend_box2);

        // Only two legend boxes exist, so any page past the second is ignored. With zero pages,
        // both boxes stay empty.
        int pageCount = Math.min(2, model.getDisplayedColumns().getPageCount());

        for (int i = 0; i < pageCount; i++) {

            int layoutId = 0;
            if (i == 0) {
                layoutId = R.id.mo_list_rh_legend_box1;
            } else {
                layoutId = R.id.mo_list_rh_legend_box2;
            }

            LinearLayout page = (LinearLayout) convertView.findViewById(layoutId);

            MSWeatherListDisplayedColumns.Page listPage = model.getDisplayedColumns().getPage(i);
            // Page spacing in dp is converted to pixels and truncated; spacing 5 at density 1.5
            // gives 7 px.
            final int horizontalSpace = (int) (listPage.getSpacing() * screenDensity);
            for (MSWeatherListDisplayedColumns.Column column: listPage.getColumns()) {

                // A column with neither a title nor a unit adds no legend element, so it adds no
                // spacing either.
                if (column.getTitle() != null || column.getUnit() != null) {
                    LinearLayout headerElement = (LinearLayout) inflater.inflate(R.layout.mo_list_row_header_elem, null);
                    // Inflated without a parent, the element may lack layout params; the
                    // WRAP_CONTENT fallback keeps the LinearLayout cast below from failing.
                    if (headerElement.getLayoutParams() == null) {
                        headerElement.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    }
                    ((LinearLayout.LayoutParams) headerElement.getLayoutParams()).leftMargin = horizontalSpace;
                    headerElement.requestLayout();
                    if (column.getTitle() != null) {
                        ((TextView) headerElement.findViewById(R.id.mo_list_row_header_elem_line1))
                                .setText(column.getTitle());
                    }
                    if (column.getUnit() != null) {
                        ((TextView) headerElement.findViewById(R.id.mo_list_row_header_elem_line2))
                                .setText(column.getUnit());
                    }
                    // Elements are appended in column order, matching the order of the page's
                    // columns.
                    page.addView(headerElement);
                }
            }


        }

        // The listener is attached once, when the view is created; it acts on the adapter's
        // dayState, not on the view.
        holder.expandButton = (ImageView)convertView.findViewById(R.id.mo_list_row_header_expand_button);
        holder.expandButton.setOnClickListener(expandClickListener);

        return convertView;
    }

    /**
     * Uses a relative label for today, tomorrow or yesterday, and otherwise the upper-cased
     * weekday name. It then appends " - ", the day of month and the month name, e.g. a Friday on
     * the 14th becomes "<FRIDAY name> - 14 <month name>". Calendar.MONTH is zero-based and is
     * passed to getMonthName unchanged.
     */
    private static String formatHeaderDate(Date date) {
        StringBuilder sb = new StringBuilder();

        Calendar rowCal = DateUtils.toCalendar(date);

        if (CalendarUtils.isToday(rowCal)) {
            sb.append("AVUI");
        } else if (CalendarUtils.isTomorrow(rowCal)) {
            sb.append("DEMÀ");
        } else if (CalendarUtils.isYesterday(rowCal)) {
            sb.append("AHIR");
        } else {
            sb.append(CatDateUtils.getDayOfWeekName(rowCal.get(Calendar.DAY_OF_WEEK)).toUpperCase());
        }

        sb.append(" - ").append(rowCal.get(Calendar.DAY_OF_MONTH)).
                append(" ").append(CatDateUtils.getMonthName(rowCal.get(Calendar.MONTH)));

        return sb.toString();
    }

    private View.OnClickListener expandClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Toggles expansion on the shared state; notifyDataSetChanged makes this header rebind
            // so the icon flips.
            dayState.setExpanded(!dayState.isExpanded());
            notifyDataSetChanged();
        }
    };
}
