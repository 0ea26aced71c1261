/* Stand-in for Play services' LocationCallback (Play services are not on a JVM test host; see FusedLocationProviderClient). */
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }

    public void onLocationAvailability(LocationAvailability availability) {
    }
}
