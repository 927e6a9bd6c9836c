/*
 * Holds one country's settings from JSON: its code, and whether addresses there have no zip codes.
 */
package net.quamera.business.lib.data.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CountryConfig implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java serialization working across changes to the class.
     */
    private static final long serialVersionUID = -8637158326279446124L;

    @SerializedName("code")
    private String mCode;

    /**
     * A missing no_zipcodes key reads as false.
     */
    @SerializedName("no_zipcodes")
    private boolean mNoZipCodes;

    public String getCode() {
        return mCode;
    }

    public boolean hasNoZipCodes() {
        return mNoZipCodes;
    }
}
