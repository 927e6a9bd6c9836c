/*
 * Holds three optional codename strings for a digital flyer. Each defaults to null, so any of them
 * may be absent.
 */
package net.quamera.business.lib.data.walkthrough

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class WalkthroughDigitalFlyerDetails(
        @SerializedName("category_codename")
        val categoryCodename: String? = null,
        @SerializedName("subcategory_codename")
        val subcategoryCodename: String? = null,
        @SerializedName("text_codename")
        val textCodename: String? = null
): Serializable
