/*
 * Gathers paging sizes, lowercase country codes and two lookups keyed by those codes.
 * getCountryFlag maps a code to a flag drawable or to null, and getCountryName renders a code's
 * country name in the locale that CacheResolver supplies.
 */
package net.quamera.business.constants

import androidx.annotation.DrawableRes

import java.util.Locale

import net.quamera.business.R
import net.quamera.business.mvvm.base.resolvers.CacheResolver

object ApiConstants {

    // API call consts
    const val FIRST_PAGE = 1
    const val DEFAULT_SIZE_PER_PAGE = 20
    const val LARGE_SIZE_PER_PAGE = 50
    const val MAX_SIZE_PER_PAGE = 1000

    /**
     * Matches exact strings, so case matters: "ca" gives flags_fr_ca, while "CA", null, or any
     * code from the no-flag list gives null.
     */
    @DrawableRes
    fun getCountryFlag(country: String?): Int? = when (country) {
        API_COUNTRY_US -> R.drawable.flags_en_us
        API_COUNTRY_ES -> R.drawable.flags_es
        API_COUNTRY_GB -> R.drawable.flags_en_gb
        API_COUNTRY_PT -> R.drawable.flags_pt_pt
        API_COUNTRY_AU -> R.drawable.flags_en_au
        API_COUNTRY_CA -> R.drawable.flags_fr_ca
        API_COUNTRY_FR -> R.drawable.flags_fr_fr
        API_COUNTRY_IE -> R.drawable.flags_en_ie
        API_COUNTRY_DE -> R.drawable.flags_de_de
        API_COUNTRY_IT -> R.drawable.flags_it_it
        API_COUNTRY_AR -> R.drawable.flags_es_ar
        API_COUNTRY_BR -> R.drawable.flags_pt_br
        API_COUNTRY_CL -> R.drawable.flags_es_cl
        API_COUNTRY_CO -> R.drawable.flags_es_co
        API_COUNTRY_NL -> R.drawable.flags_nl_nl
        API_COUNTRY_PL -> R.drawable.flags_pl_pl
        API_COUNTRY_ZA -> R.drawable.flags_en_za
        API_COUNTRY_MX -> R.drawable.flags_es_mx
        else -> null
    }

    /**
     * Codes with a flag; each of these eighteen has a case in getCountryFlag.
     */
    const val API_COUNTRY_DE = "de"
    const val API_COUNTRY_AU = "au"
    const val API_COUNTRY_CA = "ca"
    const val API_COUNTRY_US = "us"
    const val API_COUNTRY_FR = "fr"
    const val API_COUNTRY_GB = "gb"
    const val API_COUNTRY_IE = "ie"
    const val API_COUNTRY_PT = "pt"
    const val API_COUNTRY_IT = "it"
    const val API_COUNTRY_MX = "mx"
    const val API_COUNTRY_PL = "pl"
    const val API_COUNTRY_NL = "nl"
    const val API_COUNTRY_BR = "br"
    const val API_COUNTRY_CL = "cl"
    const val API_COUNTRY_CO = "co"
    const val API_COUNTRY_AR = "ar"
    const val API_COUNTRY_ES = "es"
    const val API_COUNTRY_ZA = "za"

    // Countries without a flag
    const val API_COUNTRY_SE = "se"
    /**
     * Like SE, these have no case in getCountryFlag, so it returns null for them.
     */
    const val API_COUNTRY_DK = "dk"
    const val API_COUNTRY_FI = "fi"
    const val API_COUNTRY_IN = "in"
    const val API_COUNTRY_PH = "ph"
    const val API_COUNTRY_VE = "ve"
    const val API_COUNTRY_SG = "sg"
    const val API_COUNTRY_JP = "jp"
    const val API_COUNTRY_MY = "my"
    const val API_COUNTRY_RU = "ru"

    /**
     * An empty language with the code as country lets getDisplayCountry name just the country; for
     * example, "de" in an English locale gives "Germany".
     */
    fun getCountryName(country: String, cacheResolver: CacheResolver): String =
        Locale("", country).getDisplayCountry(cacheResolver.getLocale())
}
