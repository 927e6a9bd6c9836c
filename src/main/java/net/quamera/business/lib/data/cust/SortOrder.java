/*
 * Lists the keys for ordering results. Each constant carries the same word as its Gson name and as
 * its toString() result, so JSON and string conversion give the same text.
 */
package net.quamera.business.lib.data.cust;

import com.google.gson.annotations.SerializedName;

public enum SortOrder {

    @SerializedName("name")
    NAME("name"),

    @SerializedName("distance")
    DISTANCE("distance"),

    @SerializedName("rating")
    RATING("rating"),

    @SerializedName("price")
    PRICE("price"),

    @SerializedName("score")
    SCORE("score");


    private final String mValue;

    SortOrder(String value) {
        mValue = value;
    }

    /**
     * Returns the lower-case key rather than the constant name, for example "rating" instead of
     * "RATING".
     */
    @Override
    public String toString() {
        return mValue;
    }
}
