/*
 * Lists the tracked user actions for the message blasts feature, each entry exposing one
 * FirebaseEventAction through the action property of FirebaseEventActionContainer.
 */
package net.quamera.business.utils.analytics.features.blast

import net.quamera.business.utils.analytics.firebase.FirebaseEventAction
import net.quamera.business.utils.analytics.firebase.FirebaseEventActionContainer

enum class BusinessMessageBlastsEventAction(
    override val action: FirebaseEventAction,
) : FirebaseEventActionContainer {

    /**
     * Each entry wraps the FirebaseEventAction constant with the same name.
     */
    VIEW_OPENED(
        action = FirebaseEventAction.VIEW_OPENED,
    ),
    CANCEL_CLICKED(
        action = FirebaseEventAction.CANCEL_CLICKED,
    ),
    CREATE_MESSAGE_CLICKED(
        action = FirebaseEventAction.CREATE_MESSAGE_CLICKED,
    ),
}
