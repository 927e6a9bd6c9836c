package ai.priledex.obfs.status

import com.apollographql.apollo.api.EnumType

/**
 * Error of a plain conversation mutation. Raw values the client does not know map to UNKNOWN__.
 */
enum class MutationError(val rawValue: String) {
    CONVERSATION_NOT_FOUND("CONVERSATION_NOT_FOUND"),
    UNAUTHORIZED("UNAUTHORIZED"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        @JvmField
        val type: EnumType = EnumType("Error", listOf("CONVERSATION_NOT_FOUND", "UNAUTHORIZED"))
    }
}
