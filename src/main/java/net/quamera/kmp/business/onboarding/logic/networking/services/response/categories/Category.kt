package net.quamera.kmp.business.onboarding.logic.networking.services.response.categories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys decode to 0 or null. Both names stay private, so
 * callers read them only through getName.
 */
@Serializable
data class Category(
    val id: Int = 0,
    @SerialName("name")
    private val name: String? = null,
    @SerialName("internal_name")
    val internalName: String? = null,
    val placeholder: String? = null,
    val cover: String? = null,
    @SerialName("translated_name")
    private val translatedName: String? = null,
    val icon: String? = null,
) {
    // Prefers the translated name when present, falls back to the raw name or an empty string.
    fun getName(): String =
        translatedName
            .takeIf { it?.ifEmpty { null } != null }
            ?: name
            ?: ""
}
