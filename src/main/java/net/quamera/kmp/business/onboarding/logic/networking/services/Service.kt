/*
 * Models a service with its name, price text and variants for kotlinx.serialization; every field
 * has a default, so absent keys still decode.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Service(
    val id: Int = 0,
    val name: String? = null,
    @SerialName("service_price") val servicePrice: String? = null,
    val variants: List<Variant>? = null

)
