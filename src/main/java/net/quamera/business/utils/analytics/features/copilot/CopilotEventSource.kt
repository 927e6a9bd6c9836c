/*
 * Limits Copilot event sources to three shared FirebaseEventSource objects;
 * createFirebaseEventProperties writes the chosen one's value under whatever property name the
 * caller pairs it with.
 */
package net.quamera.business.utils.analytics.features.copilot

import net.quamera.business.utils.analytics.firebase.FirebaseEventSource
import net.quamera.business.utils.analytics.firebase.FirebaseEventSourceContainer

enum class CopilotEventSource(override val source: FirebaseEventSource) : FirebaseEventSourceContainer {
    CALENDAR(source = FirebaseEventSource.Calendar),
    PROFILE_SCREEN(source = FirebaseEventSource.ProfileScreen),
    CLIENTS(source = FirebaseEventSource.Clients)
}
