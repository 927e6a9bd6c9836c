package ai.priledex.obfs.status

import com.apollographql.apollo.api.EnumType

/**
 * Delivery state of a message as the server reports it. Raw values the client does not know map to UNKNOWN__.
 */
enum class MessageStatus(val rawValue: String) {
    READ("READ"),
    DELIVERED("DELIVERED"),
    SENT("SENT"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        @JvmField
        val type: EnumType = EnumType("MessageStatus", listOf("READ", "DELIVERED", "SENT"))
    }
}
