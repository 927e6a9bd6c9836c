/*
 * Models an optional-field service suggestion decoded by kotlinx.serialization; absent keys fall
 * back to defaults, with popular set to false.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * It is a plain class rather than a data class, so instances compare by identity.
 */
@Serializable
class ServiceHint(
    @SerialName("internal_name") val internalName: String? = null,
    val name: String? = null,
    val treatment: Int? = null,
    val duration: Int? = null,
    val price: Double? = null,
    @SerialName("tax_rate") val taxRate: Double? = null,
    val popular: Boolean = false
)
