/*
 * Turns a device language and optional region into an AppLocale and publishes it through the
 * shared currentLanguage value.
 */
package net.quamera.kmp.business.onboarding.logic.utils

import com.galroto.resources.AppLocale
import com.galroto.resources.currentLanguage

object LocaleUtils {

    private const val LANGUAGE_ZH = "zh"

    private const val LANGUAGE_EN = "en"
    private const val LANGUAGE_ES = "es"
    private const val LANGUAGE_PL = "pl"
    private const val LANGUAGE_DE = "de"
    private const val LANGUAGE_FR = "fr"
    private const val LANGUAGE_PT = "pt"
    private const val LANGUAGE_UK = "uk"
    private const val LANGUAGE_VI = "vi"

    private const val REGION_GB = "GB"
    private const val REGION_ES = "ES"

    /**
     * Codes compare case-insensitively, so "EN" with "gb" selects EN_RGB; unknown languages fall
     * back to AppLocale.DEFAULT.
     */
    fun setCurrentLanguage(language: String, region: String?) {
        currentLanguage.value = when {
            language.isMatching(LANGUAGE_EN) -> {
                // A null or different region gives DEFAULT for English, e.g. en-US, and plain ES
                // for Spanish.
                if (region.isMatching(REGION_GB)) AppLocale.EN_RGB else AppLocale.DEFAULT
            }

            language.isMatching(LANGUAGE_ES) -> {
                if (region.isMatching(REGION_ES)) AppLocale.ES_RES else AppLocale.ES
            }

            language.isMatching(LANGUAGE_FR) -> AppLocale.FR
            language.isMatching(LANGUAGE_PL) -> AppLocale.PL
            language.isMatching(LANGUAGE_PT) -> AppLocale.PT
            language.isMatching(LANGUAGE_UK) -> AppLocale.UK
            language.isMatching(LANGUAGE_VI) -> AppLocale.VI
            // Chinese maps to ZH_RCN whatever the region, since region is checked only for English
            // and Spanish.
            language.isMatching(LANGUAGE_ZH) -> AppLocale.ZH_RCN
            language.isMatching(LANGUAGE_DE) -> AppLocale.DE

            else -> AppLocale.DEFAULT
        }
    }

    /**
     * A null receiver never matches.
     */
    private fun String?.isMatching(other: String): Boolean {
        return this?.equals(other, ignoreCase = true) == true
    }
}
