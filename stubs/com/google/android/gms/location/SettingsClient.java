/*
 * Stand-in for Play services' SettingsClient (Play services are not on a JVM test host): the
 * settings are satisfied when Android's LocationManager has the GPS or network provider on;
 * otherwise the task fails with a ResolvableApiException of status 6 (resolution required).
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {
    private final Context context;

    public SettingsClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager m = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return FusedLocationProviderClient.enabled(m) ? Tasks.forResult(new LocationSettingsResponse())
                : Tasks.forException(new ResolvableApiException(new Status(6)));
    }
}
