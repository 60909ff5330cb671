/*
 * String values for a 4x1 widget laid out as numbered slots. Slot 1 has two temperatures, temp1a
 * and temp1b, and the unsuffixed weatherImage. Slots 2 through 5 each have a time, a temperature
 * and an image. There are also location and reload texts. The class has no logic: every field is
 * null until set, and each field has exactly one getter and one setter.
 */
package cat.joanpujol.android.widget;

public class WidgetDisplay4x1 {
    private String locationText;
    private String reloadText;

    /**
     * Slot 1 has two temperature strings and no time field, unlike slots 2 to 5.
     */
    private String temp1a;
    private String temp1b;
    /**
     * Slots 2 to 5 repeat the same time, temperature and image triple; a sixth slot would need all
     * three fields plus their six accessors.
     */
    private String time2;
    private String temp2;
    private String weatherImage2;
    private String time3;
    private String temp3;
    private String weatherImage3;
    private String time4;
    private String temp4;
    private String weatherImage4;
    private String time5;
    private String temp5;
    private String weatherImage5;

    /**
     * The only image without a number; there is no weatherImage1, so slot 1's image lives here.
     */
    private String weatherImage;

    public String getLocationText() {
        return locationText;
    }

    public String getReloadText() {
        return reloadText;
    }

    /**
     * The temperature getters follow the slot numbering, with 1a and 1b both belonging to slot 1.
     */
    public String getTemp1a() {
        return temp1a;
    }

    public String getTemp1b() {
        return temp1b;
    }

    public String getTemp2() {
        return temp2;
    }

    public String getTemp3() {
        return temp3;
    }

    public String getTemp4() {
        return temp4;
    }

    public String getTemp5() {
        return temp5;
    }

    public String getTime2() {
        return time2;
    }

    public String getTime3() {
        return time3;
    }

    public String getTime4() {
        return time4;
    }

    public String getTime5() {
        return time5;
    }

    /**
     * getWeatherImage is the slot 1 image; getWeatherImage2 to getWeatherImage5 match the numbered
     * slots.
     */
    public String getWeatherImage() {
        return weatherImage;
    }

    public String getWeatherImage2() {
        return weatherImage2;
    }

    public String getWeatherImage3() {
        return weatherImage3;
    }

    public String getWeatherImage4() {
        return weatherImage4;
    }

    public String getWeatherImage5() {
        return weatherImage5;
    }

    public void setLocationText(String locationText) {
        this.locationText = locationText;
    }

    public void setReloadText(String reloadText) {
        this.reloadText = reloadText;
    }

    public void setTemp1a(String temp1a) {
        this.temp1a = temp1a;
    }

    public void setTemp1b(String temp1b) {
        this.temp1b = temp1b;
    }

    public void setTemp2(String temp2) {
        this.temp2 = temp2;
    }

    public void setTemp3(String temp3) {
        this.temp3 = temp3;
    }

    public void setTemp4(String temp4) {
        this.temp4 = temp4;
    }

    public void setTemp5(String temp5) {
        this.temp5 = temp5;
    }

    public void setTime2(String time2) {
        this.time2 = time2;
    }

    public void setTime3(String time3) {
        this.time3 = time3;
    }

    public void setTime4(String time4) {
        this.time4 = time4;
    }

    public void setTime5(String time5) {
        this.time5 = time5;
    }

    public void setWeatherImage(String weatherImage) {
        this.weatherImage = weatherImage;
    }

    public void setWeatherImage2(String weatherImage2) {
        this.weatherImage2 = weatherImage2;
    }

    public void setWeatherImage3(String weatherImage3) {
        this.weatherImage3 = weatherImage3;
    }

    public void setWeatherImage4(String weatherImage4) {
        this.weatherImage4 = weatherImage4;
    }

    public void setWeatherImage5(String weatherImage5) {
        this.weatherImage5 = weatherImage5;
    }
}
