/*
 * Holds one review as Gson reads it from JSON, using the keys in @SerializedName, and can be
 * passed around through Java serialization. The three date values arrive as strings, and each
 * getter parses its string through DateFormatUtils.getStringAsDate on every call. No parsed Date
 * is cached, so a change to that helper's format changes all three results at once.
 */
package net.quamera.business.lib.data.business.review

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import net.quamera.business.lib.data.business.PublishablePhoto
import net.quamera.business.lib.utils.DateFormatUtils

class ReviewDetails(
        @SerializedName("rank") val rank : Int = 0,
        @SerializedName("title") val title : String? = null,
        @SerializedName("review") val review : String? = null,
        @SerializedName("reply_title") val replyTitle : String? = null,
        @SerializedName("business") val business : BusinessSimplified? = null,
        @SerializedName("staff__count") val staffCount : Int = 0,
        @SerializedName("photos") val photos : ArrayList<PublishablePhoto>?= null,
        @SerializedName("feedback") val feedback : Feedback? = null,
        @SerializedName("feedback_status") val feedbackStatus : FeedbackStatus? = null,
        @SerializedName("services__count") val servicesCount : Int = 0,
        @SerializedName("user") val user : User? = null,
        @SerializedName("services") val services : kotlin.Array<Service>? = null,
        @SerializedName("created") val createdOn : String? = null,
        @SerializedName("staff") val staff : kotlin.Array<Staff>?= null,
        @SerializedName("id") val id : Int = 0,
        @SerializedName("reply_content") val replyContent : String? = null,
        @SerializedName("reply_updated") val replyUpdated : String? = null,
        @SerializedName("appointment_date") private val appointmentDateString : String? = null,

    ) : Serializable {

    /**
     * The raw appointment string is private, so this getter is the only way code outside the class
     * can reach that value.
     */
    fun getAppointmentDate() : Date{
        return DateFormatUtils.getStringAsDate(appointmentDateString)
    }

    fun getCreatedOnAsDate() : Date{
        return DateFormatUtils.getStringAsDate(createdOn)
    }

    fun getReplyUpdatedAsDate() : Date{
        return DateFormatUtils.getStringAsDate(replyUpdated)
    }

    companion object {
        /**
         * Fixed stream version; changing it makes Java deserialization reject instances written
         * with the old value.
         */
        private const val serialVersionUID = 7597044674137638283L
    }

}
