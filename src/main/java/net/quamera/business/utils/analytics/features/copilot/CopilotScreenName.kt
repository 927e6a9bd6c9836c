/*
 * Wraps the shared copilot_entry_point screen name so Copilot events can hand a
 * FirebaseScreenNameContainer to createFirebaseEventProperties.
 */
package net.quamera.business.utils.analytics.features.copilot

import net.quamera.business.utils.analytics.firebase.FirebaseScreenName
import net.quamera.business.utils.analytics.firebase.FirebaseScreenNameContainer

enum class CopilotScreenName(override val screenName: FirebaseScreenName) : FirebaseScreenNameContainer {
    COPILOT_ENTRY_POINT(screenName = FirebaseScreenName.COPILOT_ENTRY_POINT),
}
