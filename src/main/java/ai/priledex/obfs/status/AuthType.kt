package ai.priledex.obfs.status

import com.apollographql.apollo.api.EnumType

/**
 * How a user signs in. Raw values the client does not know map to UNKNOWN__.
 */
enum class AuthType(val rawValue: String) {
    Jwt("Jwt"),
    Credentials("Credentials"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        @JvmField
        val type: EnumType = EnumType("AuthType", listOf("Jwt", "Credentials"))
    }
}
