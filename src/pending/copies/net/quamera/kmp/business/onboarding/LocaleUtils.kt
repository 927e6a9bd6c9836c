/*
 * Maps a language code and an optional region to an AppLocale and stores it in the shared
 * currentLanguage state. Matching ignores case, and a null region never matches, so the
 * region-specific branches apply only when a region is given.
 */
package net.quamera.kmp.business.onboarding

import com.galroto.resources.AppLocale
import com.galroto.resources.currentLanguage

object LocaleUtils {

    private const val LANGUAGE_EN = "en"
    private const val LANGUAGE_ES = "es"
    private const val LANGUAGE_FR = "fr"
    private const val LANGUAGE_PL = "pl"
    private const val LANGUAGE_PT = "pt"
    private const val LANGUAGE_UK = "uk"
    private const val LANGUAGE_VI = "vi"
    private const val LANGUAGE_ZH = "zh"

    private const val REGION_GB = "GB"
    private const val REGION_ES = "ES"

    fun setCurrentLanguage(language: String, region: String?) {
        // Region checks come before the plain language checks. For example, ("EN", "gb") gives
        // EN_RGB, ("en", null) gives DEFAULT, and an unlisted code such as "de" also falls to
        // DEFAULT.
        currentLanguage.value = when {
            language.isMatching(LANGUAGE_EN) && region.isMatching(REGION_GB) -> AppLocale.EN_RGB
            language.isMatching(LANGUAGE_EN) -> AppLocale.DEFAULT
            language.isMatching(LANGUAGE_ES) && region.isMatching(REGION_ES) -> AppLocale.ES_RES
            language.isMatching(LANGUAGE_ES) -> AppLocale.ES
            language.isMatching(LANGUAGE_FR) -> AppLocale.FR
            language.isMatching(LANGUAGE_PL) -> AppLocale.PL
            language.isMatching(LANGUAGE_PT) -> AppLocale.PT
            language.isMatching(LANGUAGE_UK) -> AppLocale.UK
            language.isMatching(LANGUAGE_VI) -> AppLocale.VI
            language.isMatching(LANGUAGE_ZH) -> AppLocale.ZH_RCN
            else -> AppLocale.DEFAULT
        }
    }

    private fun String?.isMatching(other: String): Boolean {
        return this?.equals(other, true) == true
    }
}
