/*
 * Wraps the categories list of a decoded response.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.response.categories

import kotlinx.serialization.Serializable

@Serializable
data class CategoriesResponse(
    val categories: List<Category>? = null,
)
