/* Stand-in for Play services' LocationSettingsResponse (Play services are not on a JVM test host; see SettingsClient). */
package com.google.android.gms.location;

public class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
