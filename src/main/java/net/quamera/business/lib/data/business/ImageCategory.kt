/*
 * Names the kinds of business image. Each constant holds its wire string twice: once for Gson
 * through SerializedName and once as value, which toString returns.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class ImageCategory(private val value: String) : Serializable {

    @SerializedName("logo")
    LOGO("logo"),
    @SerializedName("cover")
    COVER("cover"),
    @SerializedName("cover_orig")
    COVER_ORIG("cover_orig"),
    @SerializedName("biz_photo")
    BIZ_PHOTO("biz_photo"),
    @SerializedName("inspiration")
    INSPIRATION("inspiration"),
    @SerializedName("marketing")
    MARKETING("marketing"),
    @SerializedName("digital_flyer")
    DIGITAL_FLYER("digital_flyer"),
    @SerializedName("digital_flyer_fb")
    DIGITAL_FLYER_FACEBOOK("digital_flyer_fb"),
    @SerializedName("review_flyer")
    REVIEW_FLYER("review_flyer");

    /**
     * String templates therefore give the wire form, for example cover_orig rather than
     * COVER_ORIG.
     */
    override fun toString(): String {
        return value
    }
}
