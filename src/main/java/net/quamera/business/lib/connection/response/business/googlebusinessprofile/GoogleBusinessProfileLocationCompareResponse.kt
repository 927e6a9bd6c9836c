/*
 * Bundles one location's details, one business's details and their comparison result, each decoded
 * from its own JSON key and each null if that key is absent.
 */
package net.quamera.business.lib.connection.response.business.googlebusinessprofile

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileLocationCompare
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileLocationDetails
import net.quamera.common.base.networking.response.BaseResponse

/**
 * This is a plain class, not a data class, so two instances are equal only when they are the same
 * object.
 */
class GoogleBusinessProfileLocationCompareResponse(
    @SerializedName("location") val location: GoogleBusinessProfileLocationDetails? = null,
    @SerializedName("business") val business: GoogleBusinessProfileLocationDetails? = null,
    @SerializedName("compare") val compare: GoogleBusinessProfileLocationCompare? = null,
) : BaseResponse()
