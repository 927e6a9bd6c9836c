/*
 * Lists the two flyer types, mapped by Gson from the JSON strings "reviews" and "portfolio".
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum DigitalFlyerType implements Serializable {
    @SerializedName("reviews")
    REVIEWS,
    @SerializedName("portfolio")
    PORTFOLIO
}
