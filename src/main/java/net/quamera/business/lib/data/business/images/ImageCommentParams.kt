package net.quamera.business.lib.data.business.images

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A class representing content of new client's image comment.
 *
 * @property content content
 */
class ImageCommentParams(
        @SerializedName("content")
        val content: String?) : Serializable
