/*
 * Decodes the list stored under service_categories into ServiceCategory items, each carrying its
 * own services; a missing key leaves the list null.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.response.services

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ServiceCategoryResponse(
    @SerialName("service_categories")
    val serviceCategories: List<ServiceCategory>? = null,
)
