/*
 * Groups the title, description and ambassador for an intro screen. Each is nullable and defaults
 * to null when left out.
 */
package net.quamera.business.lib.data.walkthrough

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class WalkthroughIntroScreenData(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("ambassador")
        val ambassador: WalkthroughAmbassador? = null,
) : Serializable
