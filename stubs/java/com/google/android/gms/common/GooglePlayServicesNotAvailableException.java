// Stand-in for Google Play services' com.google.android.gms.common.GooglePlayServicesNotAvailableException,
// thrown by ProviderInstaller when Play services are missing (the stand-in never throws it).
package com.google.android.gms.common;

public final class GooglePlayServicesNotAvailableException extends Exception {
}
