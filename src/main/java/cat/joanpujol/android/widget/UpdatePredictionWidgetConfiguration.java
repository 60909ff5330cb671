/*
 * Mutable settings for a prediction widget. They cover the layout id, the service class that
 * updates it, the activities to open on a normal click and on a click in the error state, and
 * optional view ids for a reload control, its indicator and a small loading indicator. It has only
 * plain getters and setters with no checks.
 */
package cat.joanpujol.android.widget;

import android.app.Activity;
import android.app.Service;

public class UpdatePredictionWidgetConfiguration {

    /**
     * Stays 0 when setWidgetView is never called.
     */
    private int widgetView;

    /**
     * Defaults to true and stays true unless setUseBigUpdatingIndicator(false) is called.
     */
    private boolean useBigUpdatingIndicator = true;
    /**
     * Boxed Integer, so null can mean the layout has no such view; this field and the two reload
     * ids are null until set.
     */
    private Integer smallLoadingIndicatorView;
    private Class<? extends Service> updateService;

    private Class<? extends Activity> onClickWidgetActivity;
    /**
     * Separate target for clicks on the widget when it is in its error state; it is null until
     * set, like the normal click target.
     */
    private Class<? extends Activity> onClickErrorneousWidgetActivity;
    private Integer reloadView;
    private Integer reloadIndicatorView;

    public void setWidgetView(int widgetView) {
        this.widgetView = widgetView;
    }

    public Class<? extends Activity> getOnClickWidgetActivity() {
        return onClickWidgetActivity;
    }

    public void setSmallLoadingIndicatorView(Integer smallLoadingIndicatorView) {
        this.smallLoadingIndicatorView = smallLoadingIndicatorView;
    }

    public Integer getReloadView() {
        return reloadView;
    }

    public Integer getSmallLoadingIndicatorView() {
        return smallLoadingIndicatorView;
    }

    public Class<? extends Service> getUpdateService() {
        return updateService;
    }

    public int getWidgetView() {
        return widgetView;
    }

    public boolean isUseBigUpdatingIndicator() {
        return useBigUpdatingIndicator;
    }

    public Class<? extends Activity> getOnClickErrorneousWidgetActivity() {
        return onClickErrorneousWidgetActivity;
    }

    public void setOnClickWidgetActivity(Class<? extends Activity> onClickWidgetActivity) {
        this.onClickWidgetActivity = onClickWidgetActivity;
    }

    public Integer getReloadIndicatorView() {
        return reloadIndicatorView;
    }

    public void setOnClickErrorneousWidgetActivity(Class<? extends Activity> onClickErrorneousWidgetActivity) {
        this.onClickErrorneousWidgetActivity = onClickErrorneousWidgetActivity;
    }

    public void setReloadView(Integer reloadView) {
        this.reloadView = reloadView;
    }

    public void setUpdateService(Class<? extends Service> updateService) {
        this.updateService = updateService;
    }

    public void setUseBigUpdatingIndicator(boolean useBigUpdatingIndicator) {
        this.useBigUpdatingIndicator = useBigUpdatingIndicator;
    }

    public void setReloadIndicatorView(Integer reloadIndicatorView) {
        this.reloadIndicatorView = reloadIndicatorView;
    }
}
