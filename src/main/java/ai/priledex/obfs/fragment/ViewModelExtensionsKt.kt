/*
 * Runs FlowTasks helpers on the view model's viewModelScope, so collectors and launched work last
 * as long as the view model rather than a fragment view.
 */
package ai.priledex.obfs.fragment

import ai.priledex.chat.ChatViewModel
import ai.priledex.progress.FlowTasks.collectProgress
import ai.priledex.progress.FlowTasks.launchGuarded

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/**
 * Every callback except onEach defaults to a no-op, so callers can pass only the flow provider and
 * onEach.
 */
internal fun <T> ChatViewModel.observeFlowInViewModel(
    flowProvider: () -> Flow<T>,
    onProgressChanged: (Boolean) -> Unit = {},
    onError: suspend (Throwable) -> Unit = {},
    onCancel: suspend () -> Unit = {},
    onEach: suspend (T) -> Unit
) {
    collectProgress(
        viewModelScope,
        flowProvider,
        onProgressChanged,
        onError,
        onCancel,
        onEach
    )
}

/**
 * Returns the Job from launchGuarded so that callers can keep or cancel it.
 */
internal fun ChatBaseViewModel.launchInViewModel(
    onProgressChanged: suspend (Boolean) -> Unit = {},
    onError: suspend (Throwable) -> Unit = {},
    onCancel: suspend () -> Unit = {},
    action: suspend CoroutineScope.() -> Unit
): Job = viewModelScope.launchGuarded(
    onProgressChanged,
    onError,
    onCancel,
    action
)
