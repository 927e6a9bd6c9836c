package ai.priledex.obfs.status

import com.apollographql.apollo.api.EnumType

/**
 * How long an announcement stays in the conversation. Raw values the client does not know map to UNKNOWN__.
 */
enum class ApiAnnouncementVisibility(val rawValue: String) {
    PERSISTENT("PERSISTENT"),
    TEMPORARY("TEMPORARY"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        @JvmField
        val type: EnumType = EnumType("AnnouncementVisibility", listOf("PERSISTENT", "TEMPORARY"))
    }
}
