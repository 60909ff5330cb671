// Stand-in for Google Play services' com.google.android.gms.common.api.Api: names an API that a
// GoogleApiClient is built with (here only LocationServices.API).
package com.google.android.gms.common.api;

public final class Api<O extends Api.ApiOptions> {

    /** Options an API takes; the location API takes none. */
    public interface ApiOptions {

        final class NoOptions implements ApiOptions {
            private NoOptions() {
            }
        }
    }

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
