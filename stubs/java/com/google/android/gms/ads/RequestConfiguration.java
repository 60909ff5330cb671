// Stand-in for Google Mobile Ads' com.google.android.gms.ads.RequestConfiguration: holds the test
// device ids that are set on it.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds only test device ids; the real class also holds settings such as the maximum ad content
 * rating.
 */
public final class RequestConfiguration {

    public static final class Builder {

        private final List<String> testDeviceIds = new ArrayList<>();

        public Builder() {
        }

        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            this.testDeviceIds.clear();
            if (testDeviceIds != null) {
                this.testDeviceIds.addAll(testDeviceIds);
            }
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(testDeviceIds);
        }
    }

    private final List<String> testDeviceIds;

    private RequestConfiguration(List<String> testDeviceIds) {
        this.testDeviceIds = Collections.unmodifiableList(new ArrayList<>(testDeviceIds));
    }

    @Override
    public String toString() {
        return "RequestConfiguration{testDeviceIds=" + testDeviceIds + "}";
    }
}
