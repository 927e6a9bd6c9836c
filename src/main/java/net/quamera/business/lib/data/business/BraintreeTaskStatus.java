/*
 * Three task states whose serialized names are exactly their constant names.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

public enum BraintreeTaskStatus {

    @SerializedName("SUCCESS")
    SUCCESS,

    @SerializedName("IN_PROGRESS")
    IN_PROGRESS,

    @SerializedName("ERROR")
    ERROR;

}
