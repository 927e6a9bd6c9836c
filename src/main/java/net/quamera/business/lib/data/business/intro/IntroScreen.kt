/*
 * Holds one screen's header, body, image URL and footer text; every field is nullable and defaults
 * to null when omitted.
 */
package net.quamera.business.lib.data.business.intro

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class IntroScreen(
    @SerializedName("header")
    val header: String? = null,
    @SerializedName("body")
    val body: String? = null,
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("footer")
    val footer: String? = null
) : Serializable
