/*
 * Stand-in for Play services' fused location client: a JVM test host has no Play services. It
 * hands on Android's own LocationManager (Robolectric's shadow on the test host): on a request it
 * reports availability and the freshest last known fix, then every location the passive provider
 * sees (ShadowLocationManager.simulateLocation reaches it), on the caller's looper.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private final LocationManager manager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    public FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    static boolean enabled(LocationManager m) {
        return m.isProviderEnabled(LocationManager.GPS_PROVIDER) || m.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        Looper l = looper != null ? looper : Looper.getMainLooper();
        LocationListener listener = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        try {
            removeLocationUpdates(callback);
            manager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, request.interval, 0f, listener, l);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
        listeners.put(callback, listener);
        Location last = null;
        for (String p : manager.getAllProviders()) {
            Location loc = manager.getLastKnownLocation(p);
            if (loc != null && (last == null || loc.getTime() > last.getTime())) last = loc;
        }
        Location first = last;
        new Handler(l).post(() -> {
            callback.onLocationAvailability(new LocationAvailability(enabled(manager)));
            if (first != null) callback.onLocationResult(LocationResult.create(Collections.singletonList(first)));
        });
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) manager.removeUpdates(listener);
        return Tasks.forResult(null);
    }
}
