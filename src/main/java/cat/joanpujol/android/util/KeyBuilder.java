/*
 * Joins string and integer pieces into a key, and build() removes every colon from the result. For
 * example, append("a:b").append(3).build() gives "ab3", and a null Integer adds "null".
 */
package cat.joanpujol.android.util;

import org.apache.commons.lang.StringUtils;

public class KeyBuilder {

    private StringBuilder builder;

    public KeyBuilder() {
        builder = new StringBuilder();
    }

    public KeyBuilder append(String str) {
        builder.append(str);
        return this;
    }

    public KeyBuilder append(Integer i) {
        if (i != null) {
            builder.append(i.intValue());
        } else {
            builder.append("null");
        }
        return this;
    }

    public String build() {
        return StringUtils.replace(builder.toString(), ":", "");
    }
}
