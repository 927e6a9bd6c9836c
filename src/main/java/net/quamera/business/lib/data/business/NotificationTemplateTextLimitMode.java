/*
 * Names the two text limit modes a notification template can carry, mapped from the JSON strings
 * none and simple.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum NotificationTemplateTextLimitMode implements Serializable {
    @SerializedName("none")
    NONE,
    @SerializedName("simple")
    SIMPLE
}
