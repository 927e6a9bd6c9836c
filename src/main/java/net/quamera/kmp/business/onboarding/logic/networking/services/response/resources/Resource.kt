/*
 * Holds one resource entry decoded from JSON with kotlinx.serialization.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.response.resources

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent fields decode to defaults: id becomes null and staff_user_exists becomes false.
 */
@Serializable
class Resource(
    val id: Int? = null,
    @SerialName("staff_user_exists")
    val staffUserExists: Boolean = false,
) : java.io.Serializable
