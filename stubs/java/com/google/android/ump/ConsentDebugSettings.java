// Stand-in for Google's User Messaging Platform com.google.android.ump.ConsentDebugSettings: holds the
// debug geography and test device ids set on it (the stand-in consent never depends on them).
package com.google.android.ump;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class ConsentDebugSettings {

    public interface DebugGeography {
        int DEBUG_GEOGRAPHY_DISABLED = 0;
        int DEBUG_GEOGRAPHY_EEA = 1;
        int DEBUG_GEOGRAPHY_NOT_EEA = 2;
    }

    public static final class Builder {

        private final List<String> testDeviceHashedIds = new ArrayList<>();
        private int debugGeography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED;

        public Builder(Context context) {
        }

        public Builder setDebugGeography(int debugGeography) {
            this.debugGeography = debugGeography;
            return this;
        }

        public Builder addTestDeviceHashedId(String hashedDeviceId) {
            testDeviceHashedIds.add(hashedDeviceId);
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(debugGeography, testDeviceHashedIds);
        }
    }

    private final int debugGeography;
    private final List<String> testDeviceHashedIds;

    private ConsentDebugSettings(int debugGeography, List<String> testDeviceHashedIds) {
        this.debugGeography = debugGeography;
        this.testDeviceHashedIds = new ArrayList<>(testDeviceHashedIds);
    }

    @Override
    public String toString() {
        return "ConsentDebugSettings{debugGeography=" + debugGeography + ", testDevices=" + testDeviceHashedIds + "}";
    }
}
