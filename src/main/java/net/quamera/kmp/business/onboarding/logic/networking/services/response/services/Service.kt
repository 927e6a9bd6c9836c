/*
 * Models one service decoded from JSON: SerialName maps snake_case keys, and every property has a
 * default, so absent keys become 0, false or null.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.response.services

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.quamera.kmp.business.onboarding.logic.networking.services.response.business.TextType

/**
 * It also declares java.io.Serializable, so instances can be passed where that Java interface is
 * required; an empty JSON object decodes to id 0.
 */
@Serializable
data class Service(
    val id: Int = 0,
    val name: String? = null,
    @SerialName("service_price") val servicePrice: String? = null,
    val variants: List<Variant>? = null,
    val treatment: Int? = null,
    @SerialName("is_treatment_selected_by_user") val isTreatmentSelectedByUser: Boolean = false,
    @SerialName("tax_rate") val taxRate: Double? = null,
    @SerialName("treatment_name") val treatmentName: String? = null,
    @SerialName("is_traveling_service") val isTravelingService: Boolean = false,
    val description: String? = null,
    @SerialName("description_type") val descriptionType: TextType? = null,
    val resources: List<Int>? = null
) : java.io.Serializable
