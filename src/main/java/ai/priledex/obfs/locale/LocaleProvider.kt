package ai.priledex.obfs.locale

/**
 * Gives the language of the device's current locale as a BCP 47 tag.
 */
interface LocaleProvider : Renderable {
    fun currentLanguageTag(): String
}
