package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName

/**
 * A photo that can also be published in the business portfolio.
 */
open class PublishablePhoto(
    @SerializedName("is_published") var isPublished: Boolean = false
) : SimpleImage()
