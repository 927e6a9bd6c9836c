/*
 * Looks up texts by the key of a Compose resource in per-locale tables. Each locale object's four
 * maps are wrapped in a Table, and the tables are built on the first lookup. Every getter goes
 * through lookUp, which tries the requested locale and turns to DEFAULT only when that gives null.
 * When no locale is passed, the locale is the current value of currentLanguage. Formatted and
 * plural texts are then filled in with formatString.
 */
package com.galroto.resources

import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * Looks texts up by resource key in the locale objects (StringsDefault, StringsPl, ...). A key the
 * locale lacks falls back to the default locale; a key no locale has gives "???".
 */
object LocalizedStrings {

    /**
     * Returned when neither the requested table nor the default table has the key.
     */
    private const val MISSING = "???"

    /**
     * One locale's maps: plain strings, templates for formatting, plural forms keyed by category
     * name such as one or few, and string arrays.
     */
    private class Table(
        val strings: Map<String, String>,
        val formattedStrings: Map<String, FormattedString>,
        val plurals: Map<String, Map<String, String>>,
        val stringArrays: Map<String, List<String>>,
    )

    /**
     * lazy delays touching the locale objects until the first lookup. DEFAULT must stay in this
     * map, because lookUp reads it with getValue, which throws if it is absent.
     */
    private val tables: Map<AppLocale, Table> by lazy {
        mapOf(
            AppLocale.DEFAULT to StringsDefault.run { Table(strings, formattedStrings, plurals, stringArrays) },
            AppLocale.ES_RES to StringsEs_rES.run { Table(strings, formattedStrings, plurals, stringArrays) },
            AppLocale.ZH_RCN to StringsZh_rCN.run { Table(strings, formattedStrings, plurals, stringArrays) },
            AppLocale.PL to StringsPl.run { Table(strings, formattedStrings, plurals, stringArrays) },
            AppLocale.VI to StringsVi.run { Table(strings, formattedStrings, plurals, stringArrays) },
            AppLocale.EN_RGB to StringsEn_rGB.run { Table(strings, formattedStrings, plurals, stringArrays) },
            AppLocale.FR to StringsFr.run { Table(strings, formattedStrings, plurals, stringArrays) },
            AppLocale.ES to StringsEs.run { Table(strings, formattedStrings, plurals, stringArrays) },
            AppLocale.DE to StringsDe.run { Table(strings, formattedStrings, plurals, stringArrays) },
            AppLocale.PT to StringsPt.run { Table(strings, formattedStrings, plurals, stringArrays) },
            AppLocale.UK to StringsUk.run { Table(strings, formattedStrings, plurals, stringArrays) },
        )
    }

    /**
     * A locale with no table, or a select that gives null, falls back to the default table, and
     * null from both reaches the caller. For example, a key found only in StringsDefault and asked
     * for with PL returns the default text.
     */
    private fun <T> lookUp(locale: AppLocale, select: (Table) -> T?): T? =
        tables[locale]?.let(select) ?: tables.getValue(AppLocale.DEFAULT).let(select)

    /**
     * The operator lets callers write LocalizedStrings[key] for the current language.
     */
    operator fun get(key: StringResource, locale: AppLocale = currentLanguage.value): String =
        lookUp(locale) { it.strings[key.key] } ?: MISSING

    /**
     * A template is preferred, and a plain string of the same key is formatted only when no
     * template exists. Each step does its own locale-then-default lookup. So a default-locale
     * template wins over a plain string in the requested locale.
     */
    fun getFormatted(key: StringResource, vararg formatArgs: Any, locale: AppLocale = currentLanguage.value): String =
        lookUp(locale) { it.formattedStrings[key.key] }?.let { formatString(it.template, *formatArgs) }
            ?: lookUp(locale) { it.strings[key.key] }?.let { formatString(it, *formatArgs) }
            ?: MISSING

    fun getPlural(
        key: PluralStringResource,
        quantity: Int,
        vararg formatArgs: Any,
        locale: AppLocale = currentLanguage.value,
    ): String {
        // The forms come as one whole map from a single table. A category missing there is not
        // looked for in the default locale.
        val forms = lookUp(locale) { it.plurals[key.key] } ?: return MISSING
        // Falls back to the other form, then to ???. For example, Polish 5 asks for many, and a
        // map with neither many nor other gives ???.
        val form = forms[pluralCategory(locale, quantity)] ?: forms["other"] ?: return MISSING
        // quantity is not passed to formatString, so a form that shows the number needs it again
        // among formatArgs.
        return formatString(form, *formatArgs)
    }

    /**
     * An unknown key gives an empty list rather than ???.
     */
    fun getStringArray(key: StringArrayResource, locale: AppLocale = currentLanguage.value): List<String> =
        lookUp(locale) { it.stringArrays[key.key] }.orEmpty()

    /**
     * The plural categories of the supported languages: Polish and Ukrainian use one, few and many;
     * the others one and other (Chinese and Vietnamese only other).
     */
    private fun pluralCategory(locale: AppLocale, quantity: Int): String {
        // Kotlin % keeps the sign of quantity. So negative quantities never reach one or few in
        // any branch below.
        val mod10 = quantity % 10
        val mod100 = quantity % 100
        return when (locale) {
            // In Polish, only exactly 1 is one. For example, 22 gives few (mod10 2, mod100 22),
            // while 12 and 21 give many.
            AppLocale.PL -> when {
                quantity == 1 -> "one"
                mod10 in 2..4 && mod100 !in 12..14 -> "few"
                else -> "many"
            }
            // In Ukrainian, 21 gives one (mod10 1, mod100 21), while 11 and 0 give many.
            AppLocale.UK -> when {
                mod10 == 1 && mod100 != 11 -> "one"
                mod10 in 2..4 && mod100 !in 12..14 -> "few"
                else -> "many"
            }
            // These locales always get other, so their tables need only an other form.
            AppLocale.ZH_RCN, AppLocale.VI -> "other"
            // French and Portuguese count 0 as one, as well as 1.
            AppLocale.FR, AppLocale.PT -> if (quantity == 0 || quantity == 1) "one" else "other"
            else -> if (quantity == 1) "one" else "other"
        }
    }
}

/**
 * The text of a string resource in the current language, outside composition.
 */
fun stringResourcePlain(key: StringResource): String = LocalizedStrings[key]
