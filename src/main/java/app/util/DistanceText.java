/*
 * Turns the distance between the current user's stored location and a given Location into a short
 * label. Missing inputs and non-positive distances give "".
 */
package app.util;

import com.dalvario.vivi.database.model.Location;

import app.model.LocationModel;
import app.session.UserManager;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DistanceText {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String formatDistance(Location location) {
            String str = "";
            if (location != null) {
                // With no stored user location, nothing can be measured, so "" is returned.
                LocationModel locationModel = UserManager.INSTANCE.getLocation();
                if (locationModel == null) {
                    return "";
                }
                float[] results = new float[1];
                Double latitude = locationModel.getLatitude();
                double longitudeValue = 0.0d;
                // A null latitude or longitude in the user's location is treated as 0.0.
                double latitudeValue = latitude == null ? 0.0d : latitude.doubleValue();
                Double longitude = locationModel.getLongitude();
                if (longitude != null) {
                    longitudeValue = longitude.doubleValue();
                }
                // distanceBetween writes the distance in meters into results[0].
                android.location.Location.distanceBetween(latitudeValue, longitudeValue, location.getLat(), location.getLon(), results);
                float distance = results[0];
                // The negated comparison also catches NaN, so zero, negative and NaN distances all
                // give "".
                if (!(distance > 0.0f)) {
                    return "";
                }
                // Examples: 50 m gives "<100m", 432.7 m gives "432m", and 2599 m gives 2599 / 1000
                // = 2, so "2km", because the division truncates.
                if (distance < 100.0f) {
                    str = "<100m";
                } else if (distance < 1000.0f) {
                    str = (int) distance + "m";
                } else {
                    str = ((int) distance) / 1000 + "km";
                }
            } else {
                return "";
            }
            return str;
        }

    }
}
