package ai.priledex.obfs.status

import com.apollographql.apollo.api.EnumType

/**
 * Image ratio of a carousel template. Raw values the client does not know map to UNKNOWN__.
 */
enum class AspectRatio(val rawValue: String) {
    HORIZONTAL("HORIZONTAL"),
    VERTICAL("VERTICAL"),
    SQUARE("SQUARE"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        @JvmField
        val type: EnumType = EnumType("AspectRatio", listOf("HORIZONTAL", "VERTICAL", "SQUARE"))
    }
}
