/*
 * LocationModel is a mutable location record read from JSON: boxed double coordinates plus
 * country, city and country-code strings. It is built through the five-argument constructor,
 * directly or through the masked one, and changed later through setters. equals and hashCode both
 * cover all five fields in the same order.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LocationModel
{

    /**
     * Accepts null for every argument, including both coordinates.
     */
    public LocationModel(final Double latitude, final Double longitude, final String country, final String city, final String countryCode)
    {
        this.latitude = latitude;
        this.longitude = longitude;
        this.country = country;
        this.city = city;
        this.countryCode = countryCode;
    }

    @SerializedName("latitude")
    public Double latitude;

    @SerializedName("longitude")
    public Double longitude;

    @SerializedName("country")
    public String country;

    @SerializedName("city")
    public String city;

    @SerializedName("countryCode")
    public String countryCode;

    // Each bit of i marks an argument that takes its default value
    public LocationModel(Double latitude, Double longitude, String country, String city, String countryCode, int i, DefaultConstructorMarker marker) {
        // Unlike the strings, a masked latitude or longitude becomes 0.0 rather than null. The
        // no-arg constructor therefore yields a location at 0.0, 0.0 with null names.
        this((i & 1) != 0 ? Double.valueOf(0.0d) : latitude, (i & 2) != 0 ? Double.valueOf(0.0d) : longitude, (i & 4) != 0 ? null : country, (i & 8) != 0 ? null : city, (i & 16) != 0 ? null :  countryCode);
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final Double getLatitude() {
        return this.latitude;
    }

    public final Double getLongitude() {
        return this.longitude;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocationModel)) {
            return false;
        }
        LocationModel locationModel = (LocationModel) other;
        // areEqual falls back to Double.equals, which compares bit patterns, so 0.0 and -0.0
        // differ and two NaN values match.
        if (!Intrinsics.areEqual(this.latitude, locationModel.latitude)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.longitude, locationModel.longitude)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.country, (Object) locationModel.country)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.city, (Object) locationModel.city)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.countryCode, (Object) locationModel.countryCode)) {
            return false;
        }
        return true;
    }


    public final void setCity(String city) {
        this.city = city;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }


    @Override
    public int hashCode() {
        // Every field has a setter, so changing one after the object is stored in a HashSet or
        // used as a HashMap key leaves it under its old hash. Lookups then stop finding it.
        int result = (this.latitude != null ? this.latitude.hashCode() : 0) * 31;
        result = (result + (this.longitude != null ? this.longitude.hashCode() : 0)) * 31;
        result = (result + (this.country != null ? this.country.hashCode() : 0)) * 31;
        result = (result + (this.city != null ? this.city.hashCode() : 0)) * 31;
        return result + (this.countryCode != null ? this.countryCode.hashCode() : 0);
    }

    public final void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(Double longitude) {
        this.longitude = longitude;
    }


    public LocationModel() {
        // Mask 31 sets all five bits, so the null arguments passed here are all replaced by
        // defaults.
        this(null, null, null, null, null, 31, null);
    }

    @Override
    public String toString() {
        return "LocationModel(latitude=" + this.latitude + ", longitude=" + this.longitude + ", country=" + this.country + ", city=" + this.city + ", countryCode=" + this.countryCode + ")";
    }



}
