/*
 * A named block of forecast text; name and content are plain strings, set independently, that stay
 * null until set.
 */
package cat.joanpujol.eltemps.android.cat.data.beans;

public class MSTextForecastSection {

    private String name;

    private String content;

    public String getContent() {

        return content;
    }

    public String getName() {

        return name;
    }

    public void setContent(String content) {

        this.content = content;
    }

    public void setName(String name) {

        this.name = name;
    }
}
