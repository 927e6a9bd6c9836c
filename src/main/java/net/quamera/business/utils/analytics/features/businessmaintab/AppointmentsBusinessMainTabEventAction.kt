/*
 * Holds the only tracked action for the appointments main tab, which it exposes as a
 * FirebaseEventAction through FirebaseEventActionContainer.
 */
package net.quamera.business.utils.analytics.features.businessmaintab

import net.quamera.business.utils.analytics.firebase.FirebaseEventAction
import net.quamera.business.utils.analytics.firebase.FirebaseEventActionContainer

enum class AppointmentsBusinessMainTabEventAction(
    override val action: FirebaseEventAction,
) : FirebaseEventActionContainer {

    VIEW_OPENED(
        action = FirebaseEventAction.VIEW_OPENED,
    ),
}
