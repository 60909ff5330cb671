// Stand-in for Google Play services' com.google.android.gms.common.GooglePlayServicesRepairableException,
// thrown by ProviderInstaller when Play services need an update (the stand-in never throws it).
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
