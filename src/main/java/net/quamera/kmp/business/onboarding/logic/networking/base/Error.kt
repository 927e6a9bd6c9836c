/*
 * Serializable error entry whose three fields are optional and default to null.
 */
package net.quamera.kmp.business.onboarding.logic.networking.base

import kotlinx.serialization.Serializable

@Serializable
data class Error(
    val code: String? = null,
    val field: String? = null,
    private val description: String? = null
) {
    fun getDescription(): String = description ?: ""
    /**
     * Prints only the description, or an empty string when it is null.
     */
    override fun toString(): String = description ?: ""
}
