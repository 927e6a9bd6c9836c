/*
 * Wraps a single flag, read from should_show, that is false unless a value is given.
 */
package net.quamera.business.lib.data.walkthrough

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class WalkthroughDisplay(
        @SerializedName("should_show")
        val shouldShow: Boolean = false,
): Serializable
