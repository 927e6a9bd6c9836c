/*
 * Declares a variant with a required duration and optional id, pricing kind and price, usable by
 * both kotlinx and Java serialization.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.response.services

import kotlinx.serialization.Serializable
import net.quamera.kmp.business.onboarding.logic.utils.services.Hour

@Serializable
class Variant(
    var id: Int = 0,
    val duration: Int,
    var type: VariantType? = null,
    var price: Double? = null,
) : java.io.Serializable {

    companion object {
        val DEFAULT_VARIANT_TYPE = VariantType.FIXED_PRICE
        const val DEFAULT_DURATION = 30
        const val DEFAULT_INTERVAL = 15
    }

    /**
     * Wraps duration in a new Hour on each read; nothing is cached.
     */
    val durationAsHour: Hour
        get() = Hour(duration)


}
