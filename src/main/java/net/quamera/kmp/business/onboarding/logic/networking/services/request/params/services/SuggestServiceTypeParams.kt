package net.quamera.kmp.business.onboarding.logic.networking.services.request.params.services

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request parameters model for suggesting a service type.
 *
 * @property name Type name.
 * @property description Type description.
 * @property serviceCategory Suggested category of the service type.
 */
@Serializable
class SuggestServiceTypeParams(
    val name: String? = null,
    val description: String? = null,
    @SerialName("service_category") val serviceCategory: Int? = null,
)
