/*
 * Serializable parameters that name one boost appointment and list the file extensions of the
 * images involved; neither field has a default.
 */
package net.quamera.business.lib.data.business.boost

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BoostClaimGenerateImageUploadUrlsParams(
    @SerializedName("boost_appointment_id")
    val boostAppointmentId: Int,
    @SerializedName("image_extensions")
    val imageExtensions: List<String>
) : Serializable
