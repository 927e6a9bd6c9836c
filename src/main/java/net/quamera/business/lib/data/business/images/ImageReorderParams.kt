package net.quamera.business.lib.data.business.images

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A class representing id of image target.
 *
 * @property imageId id of image target
 */
class ImageReorderParams(
        @SerializedName("reference_image_id")
        val imageId: Int
) : Serializable
