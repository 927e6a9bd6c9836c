/*
 * Maps each Copilot analytics action onto a shared FirebaseEventAction, so callers pass a
 * Copilot-specific type while createFirebaseEventProperties still writes the shared string under
 * event_action.
 */
package net.quamera.business.utils.analytics.features.copilot

import net.quamera.business.utils.analytics.firebase.FirebaseEventAction
import net.quamera.business.utils.analytics.firebase.FirebaseEventActionContainer

enum class CopilotEventAction(override val action: FirebaseEventAction) : FirebaseEventActionContainer {
    VIEW_OPENED(action = FirebaseEventAction.VIEW_OPENED),
    CANCEL_CLICKED(action = FirebaseEventAction.CANCEL_CLICKED),
    SEND_MESSAGE_CLICKED(action = FirebaseEventAction.SEND_MESSAGE_CLICKED)
}
