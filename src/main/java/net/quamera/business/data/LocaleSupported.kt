/*
 * Keeps a fixed table of supported locale codes with their label and flag resources, and maps any
 * locale or cached selection onto one of those codes. Each entry has two flags: primary marks the
 * entry picked when only the language matches, and withoutRegions lets any region of that language
 * count as a match. safeGetSelectedLanguage returns the cached selection if there is one;
 * otherwise getSupportedLocaleOrFallback tries an exact match, then a primary same-language entry,
 * then both again for the default locale, and finally en_US. Codes are compared against
 * Locale.toString(), which joins language and country with an underscore.
 */
package net.quamera.business.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.util.Locale
import net.quamera.business.R
import net.quamera.business.mvvm.base.resolvers.CacheResolver

/**
 * List of currently supported languages.
 */
object LocaleSupported {

    /**
     * Codes are either a bare language or language_COUNTRY with an underscore, the same form as
     * Locale.toString(), so isSupported can compare them directly and createLocaleFromCodeTag can
     * split them back.
     */
    const val ENGLISH_US = "en_US"
    const val ENGLISH_GB = "en_GB"
    const val POLISH = "pl"
    const val SPANISH = "es"
    const val SPANISH_SPAIN = "es_ES"
    const val PORTUGUESE = "pt"
    const val FRENCH = "fr"
    const val VIETNAMESE = "vi"
    const val UKRAINIAN = "uk"
    const val CHINESE = "zh_CN"
    const val GERMAN = "de"

    /**
     * Public form of a table entry, as returned by getSupportedLocalesData.
     */
    data class LocaleData(
        val code: String,
        @StringRes val labelResId: Int,
        @DrawableRes val flagResId: Int
    )

    /**
     * primary marks the entry returned by the language-only fallback steps; withoutRegions entries
     * use bare language codes, and isLocaleOnSupportedList and isSameLocale accept any region of
     * them.
     */
    private data class PrivateLocaleData(
        val primary: Boolean,
        val withoutRegions: Boolean,
        val localeData: LocaleData,
    )

    /**
     * Table order sets the order of getSupportedLocalesData, and find returns the first primary
     * match. Each language here has exactly one primary entry, for example en_US but not en_GB.
     */
    private val localesWithData = listOf(
        PrivateLocaleData(
            primary = true,
            withoutRegions = false,
            LocaleData(
                code = ENGLISH_US,
                labelResId = R.string.select_language_english,
                flagResId = R.drawable.flags_en_us
            )
        ),
        PrivateLocaleData(
            primary = false,
            withoutRegions = false,
            LocaleData(
                code = ENGLISH_GB,
                labelResId = R.string.select_language_english_gb,
                flagResId = R.drawable.flags_en_gb
            )
        ),
        PrivateLocaleData(
            primary = true,
            withoutRegions = true,
            LocaleData(
                code = POLISH,
                labelResId = R.string.select_language_polish,
                flagResId = R.drawable.flags_pl_pl
            )
        ),
        PrivateLocaleData(
            primary = true,
            withoutRegions = false,
            LocaleData(
                code = SPANISH,
                labelResId = R.string.select_language_spanish,
                flagResId = R.drawable.flags_es
            )
        ),
        PrivateLocaleData(
            primary = false,
            withoutRegions = false,
            LocaleData(
                code = SPANISH_SPAIN,
                labelResId = R.string.select_language_spanish_spain,
                flagResId = R.drawable.flags_es_es
            )
        ),
        PrivateLocaleData(
            primary = true,
            withoutRegions = true,
            LocaleData(
                code = PORTUGUESE,
                labelResId = R.string.select_language_portuguese,
                flagResId = R.drawable.flags_pt_br
            )
        ),
        PrivateLocaleData(
            primary = true,
            withoutRegions = true,
            LocaleData(
                code = FRENCH,
                labelResId = R.string.select_language_french,
                flagResId = R.drawable.flags_fr_fr
            )
        ),
        PrivateLocaleData(
            primary = true,
            withoutRegions = true,
            LocaleData(
                code = VIETNAMESE,
                labelResId = R.string.select_language_vietnamese,
                flagResId = R.drawable.flags_vi_vn
            )
        ),
        PrivateLocaleData(
            primary = true,
            withoutRegions = true,
            LocaleData(
                code = UKRAINIAN,
                labelResId = R.string.select_language_ukrainian,
                flagResId = R.drawable.flags_uk_ua
            )
        ),
        PrivateLocaleData(
            primary = true,
            withoutRegions = false,
            LocaleData(
                code = CHINESE,
                labelResId = R.string.select_language_chinese,
                flagResId = R.drawable.flags_zh_cn
            )
        ),
        PrivateLocaleData(
            primary = true,
            withoutRegions = true,
            LocaleData(
                code = GERMAN,
                labelResId = R.string.select_language_german,
                flagResId = R.drawable.flags_de_de
            )
        ),
    )

    @JvmStatic
    fun safeGetSelectedLanguage(cacheResolver: CacheResolver): String {
        val selectedLanguage = cacheResolver.getSelectedLanguage()
        // A null or empty cached value both count as "nothing selected". Example: a default locale
        // of pl_PL has no exact match, so the primary "pl" entry is chosen and "pl" is returned.
        if (selectedLanguage.orEmpty().isNotEmpty()) {
            return selectedLanguage.orEmpty()
        } else {
            return getSupportedLocaleOrFallback(cacheResolver.getDefaultLocale()).toString()
        }
    }

    @JvmStatic
    fun isLocaleOnSupportedList(locale: Locale): Boolean {
        // Example: fr_CA is not an exact code, but its language "fr" is a withoutRegions entry, so
        // the result is true. en_AU gives false, because neither English entry is withoutRegions.
        return isSupported(locale) || getLocalesWithoutRegions().contains(locale.language)
    }

    @JvmStatic
    fun isSameLocale(selectedLocale: String, locale: String): Boolean {
        if (selectedLocale.equals(locale, ignoreCase = true)) {
            return true
        }
        // This is a plain string prefix test on both arguments, so "pt" and "pt_BR" match. "en_US"
        // and "en_GB" do not, because "en" is not in the withoutRegions list.
        getLocalesWithoutRegions().forEach { languageCode ->
            if (selectedLocale.startsWith(languageCode) && locale.startsWith(languageCode)) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun getSupportedLocaleOrFallback(defaultLocale: Locale?): Locale {
        // The same locale is passed as both arguments, so the default-locale steps repeat the
        // first two steps.
        return getSupportedLocaleOrFallback(defaultLocale, defaultLocale)
    }

    /**
     * Matching Locale options, in order:
     *      the locale itself if it is supported (including region code, for example: ENGLISH_GB = en_GB);
     *      primary supported locale with the same language code;
     *      the default locale if it is supported;
     *      primary supported locale with the default locale's language code;
     *      en_US locale otherwise.
     */
    @JvmStatic
    fun getSupportedLocaleOrFallback(locale: Locale?, defaultLocale: Locale?): Locale {
        // A null locale never reaches the !!, because isSupported turns null into the string
        // "null", which matches no code.
        if (isSupported(locale)) return locale!!
        // Example: es_MX has no exact match, so the primary "es" entry gives Locale("es"). en_AU
        // gives en_US.
        getPrimaryLocales().find { getLanguageCode(it) == locale?.language }?.let { localeTag ->
            return createLocaleFromCodeTag(localeTag)
        }
        if (isSupported(defaultLocale)) return defaultLocale!!
        getPrimaryLocales().find { getLanguageCode(it) == defaultLocale?.language }?.let { localeTag ->
            return createLocaleFromCodeTag(localeTag)
        }
        return createLocaleFromCodeTag(ENGLISH_US)
    }

    @JvmStatic
    fun createLocaleFromCodeTag(code: String): Locale {
        // Only the first two underscore-separated parts are used; every code in the table has at
        // most one underscore.
        if (code.contains("_")) {
            val localeParts = code.split("_")
            return Locale(localeParts[0], localeParts[1])
        } else {
            return Locale(code)
        }
    }

    @JvmStatic
    fun getSupportedLocalesData(): List<LocaleData> {
        return localesWithData.map { it.localeData }
    }

    @JvmStatic
    fun getSelectedLocaleFlag(cacheResolver: CacheResolver): Int {
        // The cache is read again for each entry compared. The comparison is exact and
        // case-sensitive, and it falls back to R.drawable.control_report when no code equals the
        // selection.
        return getSupportedLocalesData()
            .find { localeData -> localeData.code == safeGetSelectedLanguage(cacheResolver) }
            ?.flagResId ?: R.drawable.control_report
    }

    private fun isSupported(locale: Locale?): Boolean {
        // The match ignores case. A locale with a script or variant gives a longer string and so
        // never matches.
        return localesWithData.any { it.localeData.code.equals(locale.toString(), ignoreCase = true) }
    }

    private fun getPrimaryLocales(): List<String> {
        // The list is rebuilt from the table on every call, and the same is true of
        // getLocalesWithoutRegions.
        return localesWithData.filter { it.primary }.map { it.localeData.code }
    }

    private fun getLocalesWithoutRegions(): List<String> {
        return localesWithData.filter { it.withoutRegions }.map { it.localeData.code }
    }

    private fun getLanguageCode(localeName: String): String {
        val separatorPosition = localeName.indexOf("_")
        // Returns the text before the first underscore. With no underscore, or one at index 0, the
        // whole string is returned.
        if (separatorPosition > 0) {
            return localeName.substring(0, separatorPosition)
        }
        return localeName
    }
}
