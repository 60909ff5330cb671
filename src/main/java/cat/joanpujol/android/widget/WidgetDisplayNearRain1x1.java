/*
 * Holds display values for a 1x1 near-rain widget: rain text, reload text, a text color and a text
 * size. The color and size are primitives, so they read as 0 and 0.0f until set.
 */
package cat.joanpujol.android.widget;

/**
 * Information ready for a RemoteViews to be displayed.
 */
public class WidgetDisplayNearRain1x1 {
    private String location;
    private String rainInfo;
    private String reloadText;
    private int rainInfoColor;
    private float rainInfoSize;

    public String getRainInfo() {
        return rainInfo;
    }

    public String getReloadText() {
        return reloadText;
    }

    public void setRainInfo(String rainInfo) {
        this.rainInfo = rainInfo;
    }

    public void setReloadText(String reloadText) {
        this.reloadText = reloadText;
    }

    public void setRainInfoColor(int rainInfoColor) {
        this.rainInfoColor = rainInfoColor;
    }

    public void setRainInfoSize(float rainInfoSize) {
        this.rainInfoSize = rainInfoSize;
    }
}
