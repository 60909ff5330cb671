// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest: a request for an ad, which the
// stand-in AdView never fills.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }

    private AdRequest() {
    }

    @Override
    public String toString() {
        return "AdRequest";
    }
}
