package net.quamera.business.lib.data.business.images

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A class representing business image update data.
 *
 * @property description description
 * @property businessCategories a list containing businesses' categories whose IDs are assigned to this image
 */
class ImagePatchParams(
        @SerializedName("description")
        val description: String?,

        @SerializedName("inspiration_categories")
        var businessCategories: List<Int>
) : Serializable
