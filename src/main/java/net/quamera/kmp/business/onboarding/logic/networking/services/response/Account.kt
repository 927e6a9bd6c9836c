package net.quamera.kmp.business.onboarding.logic.networking.services.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Account response model.
 *
 * @property id Account id.
 * @property facebookId Facebook id.
 */
@Serializable
data class Account(
    val id: Int = 0,
    @SerialName("facebook_id") val facebookId: String? = null,
)
