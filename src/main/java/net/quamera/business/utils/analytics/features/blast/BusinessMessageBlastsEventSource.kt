/*
 * Lists the event sources for the message blasts feature, each entry exposing a
 * FirebaseEventSource through the source property of FirebaseEventSourceContainer.
 */
package net.quamera.business.utils.analytics.features.blast

import net.quamera.business.utils.analytics.firebase.FirebaseEventSource
import net.quamera.business.utils.analytics.firebase.FirebaseEventSourceContainer

enum class BusinessMessageBlastsEventSource(
    override val source: FirebaseEventSource,
) : FirebaseEventSourceContainer {

    /**
     * Entry names are upper snake case, but the wrapped members are PascalCase.
     */
    MARKETING_TAB(source = FirebaseEventSource.MarketingTab),
    PROMOTIONS(source = FirebaseEventSource.Promotions),
    CLIENTS_GROUPS(source = FirebaseEventSource.ClientsGroups),
    DEEPLINK(source = FirebaseEventSource.Deeplink),
    TARGET_TYPE(source = FirebaseEventSource.TargetType),
}
