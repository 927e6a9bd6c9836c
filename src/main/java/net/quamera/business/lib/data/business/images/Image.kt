package net.quamera.business.lib.data.business.images

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.SimpleImage

/**
 * A class representing client's image.
 *
 * @property description description of the image
 */
open class Image(
        @SerializedName("description")
        val description: String? = null,

        @SerializedName("inspiration_categories")
        val inspirationCategories: List<Int>? = null,

        @SerializedName("likes_count")
        val likesCount: Int = 0,

        @SerializedName("is_cover_photo")
        var isCoverPhoto: Boolean = false,

        @SerializedName("instagram_id")
        val instagramId: Long? = null
) : SimpleImage()
