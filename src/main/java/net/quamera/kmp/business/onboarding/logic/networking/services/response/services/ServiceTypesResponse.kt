/*
 * Top-level JSON response whose groups each decode as a ServiceTypeGroup.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.response.services

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ServiceTypesResponse(
    @SerialName("service_type_groups")
    val serviceTypeGroups: List<ServiceTypeGroup>? = null
)
