/*
 * Defines the source values reported with analytics events; fixed sources are singleton data
 * objects, while Custom carries any caller-supplied string.
 */
package net.quamera.business.utils.analytics.firebase

import java.io.Serializable

sealed class FirebaseEventSource(open val value: String) : Serializable {

    data object Calendar : FirebaseEventSource(value = "calendar")

    data object Clients : FirebaseEventSource(value = "clients")

    data object ClientsGroups : FirebaseEventSource(value = "clients_groups")

    data object MarketingTab : FirebaseEventSource(value = "marketing_tab")

    data object Deeplink : FirebaseEventSource(value = "deeplink")

    data object Promotions : FirebaseEventSource(value = "promotions")

    data object TargetType : FirebaseEventSource(value = "target_type")

    data object ProfileScreen : FirebaseEventSource(value = "profile_screen")

    /**
     * Equality compares the class as well as the string, so Custom("calendar") reports the same
     * text as Calendar yet is not equal to it.
     */
    data class Custom(
        override val value: String,
    ) : FirebaseEventSource(value)

}
