/*
 * Lists the app's locales with a code, an English name and a native name; the companion builds
 * code-keyed name maps lazily and resolves codes to entries.
 */
package com.galroto.resources

/**
 * Supported locales.
 */
enum class AppLocale(val code: String, val displayName: String, val nativeName: String) {
    DEFAULT("en", "English", "English"),
    ES_RES("es_res", "Spanish (es_res)", "Español (es_res)"),
    ZH_RCN("zh_rcn", "Chinese (zh_rcn)", "中文 (zh_rcn)"),
    PL("pl", "Polish", "Polski"),
    VI("vi", "Vietnamese", "Tiếng Việt"),
    EN_RGB("en_rgb", "English (en_rgb)", "English (en_rgb)"),
    FR("fr", "French", "Français"),
    ES("es", "Spanish", "Español"),
    DE("de", "German", "Deutsch"),
    PT("pt", "Portuguese", "Português"),
    UK("uk", "Ukrainian", "Українська");

    companion object {
        /**
         * Maps keep declaration order, and codes are unique, so no entry is overwritten.
         */
        val supportedLocales: Map<String, String> by lazy {
            entries.associate { it.code to it.displayName }
        }

        val supportedNativeLocales: Map<String, String> by lazy {
            entries.associate { it.code to it.nativeName }
        }

        /**
         * Matching is exact and case-sensitive, so "EN" or "xx" yields DEFAULT, the "en" entry.
         */
        fun findByCode(code: String): AppLocale =
            entries.find { it.code == code } ?: DEFAULT
    }
}
