/*
 * Feeds each value received from an untyped channel to a callback, suspending until the channel
 * closes or the caller is cancelled.
 */
package net.quamera.kmp.business.onboarding.android

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

internal suspend fun Channel<Any>.collect(action: (data: Any) -> Unit) {
    this.receiveAsFlow().collect {
        action(it)
    }
}
