package ai.priledex.obfs.status

import com.apollographql.apollo.api.EnumType

/**
 * Error of the metadata mutation. Raw values the client does not know map to UNKNOWN__.
 */
enum class MetadataError(val rawValue: String) {
    INVALID_EMAIL("INVALID_EMAIL"),
    INVALID_PHONE_NUMBER("INVALID_PHONE_NUMBER"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        @JvmField
        val type: EnumType = EnumType("MetadataError", listOf("INVALID_EMAIL", "INVALID_PHONE_NUMBER"))
    }
}
