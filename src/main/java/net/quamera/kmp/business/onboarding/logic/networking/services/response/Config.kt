/*
 * Holds configuration and resolves the default currency by its key in the currency map.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.response

import java.io.Serializable

data class Config(
    private val currencies: Map<String, Currency?>? = null,
    private val defaultCurrency: String? = null,
    val serviceTypeFeatureEnabled: Boolean = false,
) : Serializable {
    fun getDefaultCurrency(): Currency? {
        // Null if either field is null or the key has no entry.
        return currencies?.get(defaultCurrency)
    }
}
