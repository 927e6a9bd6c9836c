/*
 * Holds the consent flags attached to offer parameters. The two required flags default to false,
 * while boostDeactivation is nullable, so it can stay unset rather than false.
 */
package net.quamera.business.lib.data.business.visibility

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VisibilityPromotionConsents(
    @SerializedName("terms_and_conditions") val termsAndConditions: Boolean = false,
    @SerializedName("immediate_service_start") val immediateServiceStart: Boolean = false,
    @SerializedName("boost_deactivation") val boostDeactivation: Boolean? = null
): Serializable
