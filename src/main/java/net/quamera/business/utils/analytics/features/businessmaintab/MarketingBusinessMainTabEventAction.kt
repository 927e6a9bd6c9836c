/*
 * Holds the only tracked action for the marketing main tab, exposed as a FirebaseEventAction
 * through FirebaseEventActionContainer.
 */
package net.quamera.business.utils.analytics.features.businessmaintab

import net.quamera.business.utils.analytics.firebase.FirebaseEventAction
import net.quamera.business.utils.analytics.firebase.FirebaseEventActionContainer

enum class MarketingBusinessMainTabEventAction(
    override val action: FirebaseEventAction,
) : FirebaseEventActionContainer {

    VIEW_OPENED(
        action = FirebaseEventAction.VIEW_OPENED,
    ),
}
