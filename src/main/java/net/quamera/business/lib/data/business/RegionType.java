/*
 * Lists the region levels a region record can carry, from country down to zip code. Each constant
 * stores the same string as its @SerializedName, so Gson and toString produce the same text.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

public enum RegionType {

    @SerializedName("country") COUNTRY("country"),
    @SerializedName("state") STATE("state"),
    @SerializedName("voivodeship") VOIVODESHIP("voivodeship"),
    @SerializedName("metropolis") METROPOLIS("metropolis"),
    @SerializedName("county") COUNTY("county"),
    @SerializedName("city") CITY("city"),
    @SerializedName("borough") BOROUGH("borough"),
    @SerializedName("neighborhood") NEIGHBORHOOD("neighborhood"),
    @SerializedName("zip") ZIP("zip");

    private String mValue;

    RegionType(String value) {
        mValue = value;
    }

    /**
     * Returns the stored API string rather than the constant name, e.g. NEIGHBORHOOD prints as
     * "neighborhood".
     */
    @Override
    public String toString() {
        return mValue;
    }
}
