package ai.priledex.obfs.status

import com.apollographql.apollo.api.EnumType

/**
 * Error of the signin mutation. Raw values the client does not know map to UNKNOWN__.
 */
enum class SigninError(val rawValue: String) {
    INVALID_CREDENTIALS("INVALID_CREDENTIALS"),
    INVALID_TOKEN("INVALID_TOKEN"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        @JvmField
        val type: EnumType = EnumType("SigninError", listOf("INVALID_CREDENTIALS", "INVALID_TOKEN"))
    }
}
