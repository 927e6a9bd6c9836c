/*
 * Describes one service entry in a bulk request, with a nullable name, price, duration, variant
 * type and treatment id, plus two flags that default to false.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.request.params.services

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.VariantType

/**
 * kotlinx.serialization writes treatmentId, isSuggested and isImported under their snake_case
 * SerialName keys, while the other fields keep their property names.
 */
@Serializable
data class ServicesBulkSingleParams(
    val name: String? = null,
    val price: Double? = null,
    val duration: Int? = null,
    val type: VariantType? = null,
    @SerialName("treatment_id") val treatmentId: Int? = null,
    @SerialName("is_suggested") val isSuggested: Boolean = false,
    @SerialName("is_imported") val isImported: Boolean = false,
)
