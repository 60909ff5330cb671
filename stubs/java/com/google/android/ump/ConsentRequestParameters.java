// Stand-in for Google's User Messaging Platform com.google.android.ump.ConsentRequestParameters: holds
// what a consent update is requested with.
package com.google.android.ump;

public final class ConsentRequestParameters {

    public static final class Builder {

        private boolean tagForUnderAgeOfConsent;
        private ConsentDebugSettings consentDebugSettings;

        public Builder() {
        }

        public Builder setTagForUnderAgeOfConsent(boolean underAgeOfConsent) {
            this.tagForUnderAgeOfConsent = underAgeOfConsent;
            return this;
        }

        public Builder setConsentDebugSettings(ConsentDebugSettings consentDebugSettings) {
            this.consentDebugSettings = consentDebugSettings;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(tagForUnderAgeOfConsent, consentDebugSettings);
        }
    }

    private final boolean tagForUnderAgeOfConsent;
    private final ConsentDebugSettings consentDebugSettings;

    private ConsentRequestParameters(boolean tagForUnderAgeOfConsent, ConsentDebugSettings consentDebugSettings) {
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
        this.consentDebugSettings = consentDebugSettings;
    }

    @Override
    public String toString() {
        return "ConsentRequestParameters{underAge=" + tagForUnderAgeOfConsent + ", debug=" + consentDebugSettings + "}";
    }
}
