/*
 * Clears the toast three seconds after being called; if the calling coroutine is cancelled during
 * the delay, the toast stays.
 */
package net.quamera.kmp.business.onboarding.compose.navigationios

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

import net.quamera.kmp.common.ui.dialogs.ToastParams

internal suspend fun clearToastAfterDelay(toastParams: MutableState<ToastParams?>) {
    delay(3_000L)
    toastParams.value = null
}
