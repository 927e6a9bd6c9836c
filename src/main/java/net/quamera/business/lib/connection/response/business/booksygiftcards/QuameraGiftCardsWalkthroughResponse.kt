/*
 * Carries the id read from appointment_id; because it is a nullable Int, a missing key gives null.
 */
package net.quamera.business.lib.connection.response.business.booksygiftcards

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

data class QuameraGiftCardsWalkthroughResponse(
    @SerializedName("appointment_id")
    val appointmentId: Int? = null
) : BaseResponse()
