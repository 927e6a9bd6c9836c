package net.quamera.business.lib.data.business.images

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.utils.DateFormatUtils
import java.io.Serializable
import java.util.Date

/**
 * A class representing client's image comment.
 *
 * @property id unique identifier
 * @property updated updated
 * @property userId user's id
 * @property userName user's name
 * @property content content
 * @property userAvatarUrl url pointing at the user's avatar
 */
class ImageComment(
        @SerializedName("id")
        val id: Int = 0,

        @SerializedName("updated")
        val updated: String? = null,

        @SerializedName("user_id")
        val userId: Int = 0,

        @SerializedName("user_name")
        val userName: String? = null,

        @SerializedName("content")
        val content: String? = null,

        @SerializedName("user_avatar")
        val userAvatarUrl: String? = null

) : Serializable {

    /**
     * Parsed from the raw updated string on every read and never cached. Any change to the date
     * format handled by DateFormatUtils therefore changes this value too.
     */
    val updatedAsDate: Date?
        get() = DateFormatUtils.getStringAsDate(updated)
}
