/*
 * Holds a business's details decoded from JSON, mapping snake_case keys to Kotlin properties
 * through SerialName, and also implements java.io.Serializable.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.response.business

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys decode to null or 0; for the counts and
 * primaryCategoryId, a missing key therefore looks the same as a real zero.
 */
@Serializable
data class BusinessDetails(
    val name: String? = null,
    @SerialName("active_staffers_count")
    val activeStaffersCount: Int = 0,
    @SerialName("active_appliances_count")
    val activeAppliancesCount: Int = 0,
    @SerialName("primary_category")
    val primaryCategoryId: Int = 0,
    @SerialName("cover_photo")
    val coverPhoto: String? = null,
    val categories: List<Int>? = null,
    @SerialName("primary_category_internal_name")
    val primaryCategoryInternalName: String? = null,
    @SerialName("owner_email")
    val ownerEmail: String? = null,
    @SerialName("owner_full_name")
    val ownerFullName: String? = null,
    @SerialName("owner_id")
    val ownerId: Int? = null,
    val traveling: Traveling? = null
) : java.io.Serializable
