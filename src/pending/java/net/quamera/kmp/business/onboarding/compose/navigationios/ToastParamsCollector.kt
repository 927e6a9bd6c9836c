/*
 * Writes each emitted toast params value, including null, into the shared Compose state, so any
 * composable reading that state recomposes with the latest toast.
 */
package net.quamera.kmp.business.onboarding.compose.navigationios

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.kmp.common.ui.dialogs.ToastParams

/**
 * Collects toast emissions and stores the latest params.
 */
internal class ToastParamsCollector(
    private val toastParams: MutableState<ToastParams?>,
) : FlowCollector<ToastParams?> {
    override suspend fun emit(value: ToastParams?) {
        toastParams.value = value
    }
}
