/*
 * Holds one Instagram image as Gson reads it from snake_case JSON keys; each field has a default,
 * so missing keys leave a zero id and null text.
 */
package net.quamera.business.lib.data.business.portfolioinstagram

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PortfolioInstagramImage(
    @SerializedName("instagram_image_id")
    val instagramImageId: Long = 0,

    @SerializedName("instagram_image_url")
    val instagramImageUrl: String? = null,

    @SerializedName("instagram_image_caption")
    private val instagramImageCaption: String? = null,
) : Serializable
