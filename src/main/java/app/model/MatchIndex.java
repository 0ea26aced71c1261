/*
 * Holds two lists for matching, countries and match filters, which Gson binds from the keys
 * "country" and "matchFilter", with value-based equals, hashCode and toString. A list stays null
 * when its key is missing or when the default constructor is used.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MatchIndex {
    @SerializedName("country")
    public List<Country> countries;
    @SerializedName("matchFilter")
    public List<MatchFilter> matchFilters;

    /**
     * Mask 3 sets both bits, so both lists start as null rather than empty.
     */
    public MatchIndex() {
        this(null, null, 3, null);
    }

    public MatchIndex(List<Country> countries, List<MatchFilter> matchFilters) {
        this.countries = countries;
        this.matchFilters = matchFilters;
    }

    public MatchIndex(List countries, List matchFilters, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : countries, (mask & 2) != 0 ? null : matchFilters);
    }

    /**
     * Returns the field itself, not a copy. Changes made through the returned list show up in this
     * object and in its equals and hashCode.
     */
    public final List<Country> getCountries() {
        return this.countries;
    }

    public final List<MatchFilter> getMatchFilters() {
        return this.matchFilters;
    }

    /**
     * Two indexes are equal when both pairs of lists are equal under List.equals, element by
     * element in order, with two nulls counting as equal.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if
        (o instanceof MatchIndex) {
            MatchIndex matchIndex = (MatchIndex) o;
            if
            (!Intrinsics.areEqual(this.countries, matchIndex.countries)) {
                return false;
            }
            if
            (!Intrinsics.areEqual(this.matchFilters, matchIndex.matchFilters)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Combines the two list hashes as countries times 31 plus matchFilters, with a null list
     * counting as 0, so equal indexes hash equally.
     */
    public int hashCode() {
        List<Country> countries = this.countries;
        int hashCode = (countries != null ? countries.hashCode() : 0) * 31;
        List<MatchFilter> matchFilters = this.matchFilters;
        return hashCode + (matchFilters != null ? matchFilters.hashCode() : 0);
    }

    public String toString() {
        return "MatchIndex(country=" + this.countries + ", matchFilter=" + this.matchFilters + ")";
    }
}
