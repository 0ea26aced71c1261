/* Stand-in for Play services' LocationAvailability (Play services are not on a JVM test host; see FusedLocationProviderClient). */
package com.google.android.gms.location;

public final class LocationAvailability {
    private final boolean available;

    LocationAvailability(boolean available) {
        this.available = available;
    }

    public boolean isLocationAvailable() {
        return available;
    }
}
