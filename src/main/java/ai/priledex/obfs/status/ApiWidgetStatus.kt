package ai.priledex.obfs.status

import com.apollographql.apollo.api.EnumType

/**
 * Whether the chat widget is in service. Raw values the client does not know map to UNKNOWN__.
 */
enum class ApiWidgetStatus(val rawValue: String) {
    ACTIVE("ACTIVE"),
    OUT_OF_ORDER("OUT_OF_ORDER"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        @JvmField
        val type: EnumType = EnumType("WidgetStatus", listOf("ACTIVE", "OUT_OF_ORDER"))
    }
}
