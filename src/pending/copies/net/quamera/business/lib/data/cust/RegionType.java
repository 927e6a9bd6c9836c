/*
 * Names the levels of a region hierarchy, from country down to zip code, each tied to one
 * lower-case word used both by Gson and by toString(). fromString maps such a word back to its
 * constant.
 */
package net.quamera.business.lib.data.cust;

import com.google.gson.annotations.SerializedName;

/**
 * Enum class representing possible region types.
 */
public enum RegionType {

    @SerializedName("country")
    COUNTRY("country"),

    @SerializedName("state")
    STATE("state"),

    @SerializedName("county")
    COUNTY("county"),

    @SerializedName("metropolis")
    METROPOLIS("metropolis"),

    @SerializedName("city")
    CITY("city"),

    @SerializedName("borough")
    BOROUGH("borough"),

    @SerializedName("neighborhood")
    NEIGHBORHOOD("neighborhood"),

    @SerializedName("zip")
    ZIP("zip");

    private String mValue;

    RegionType(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }

    /**
     * Scans every constant and compares exactly, case included, so "City" or null gives null
     * rather than CITY, and callers must handle that null.
     */
    public static RegionType fromString(String text) {
        for (RegionType t : RegionType.values()) {
            if (t.toString().equals(text)) {
                return t;
            }
        }
        return null;
    }
}
