package net.quamera.kmp.business.onboarding.logic.networking.services.response.resources

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Kind of a business resource; toString gives the code the server takes in the type query.
 */
@Serializable
enum class ResourceType(private val value: String) {
    @SerialName("S")
    STAFF_MEMBER("S"),

    @SerialName("R")
    RESOURCE("R");

    override fun toString(): String = value
}
