/*
 * Turns the client's websocket status events into ChatState values and republishes them as a
 * replayed flow. Init calls getClient, then maps messageFlow through toStatus and prepends an
 * "initializing" state. It collects the result on an IO scope into events. When webSocketFactory
 * is null, only "initializing" is emitted.
 */
package ai.priledex.obfs.network

import ai.priledex.obfs.contracts.Named
import ai.priledex.network2.AuthenticatedClientHolder
import ai.priledex.progress.FlowTasks
import ai.priledex.progress.ResettableScope
import ai.priledex.obfs.websocket.ClosedEvent
import ai.priledex.obfs.websocket.ErrorEvent
import ai.priledex.obfs.websocket.StatusEvent
import ai.priledex.obfs.websocket.SuccessEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

internal class StatusReporter(authenticatedApolloClientProvider:  AuthenticatedClientHolder) : Named {

    /**
     * An error becomes class name plus message ("unknown" if null), e.g. an IOException with
     * message "timeout" gives "IOException: timeout"; a close with code 1000 and reason "bye"
     * gives "closed: 1000 | bye".
     */
    fun toStatus(event: StatusEvent): ChatState {
        return when (event) {
            is SuccessEvent -> ConnectedState

            is ErrorEvent -> {
                val simpleName = event.cause::class.java.simpleName
                val cause = event.cause
                val message = cause.message ?: "unknown"
                ChatStateImpl("$simpleName: $message")
            }

            is ClosedEvent -> {
                val code = event.code
                val reason = event.reason
                ChatStateImpl("closed: $code | $reason")
            }
        }
    }

    /**
     * Holds only the latest state, so tryEmit always succeeds and new collectors receive it at
     * once.
     */
    val events: MutableSharedFlow<ChatState> = MutableSharedFlow (
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Drops only consecutive equal states, so repeated identical errors reach collectors once.
     */
    val distinctEvents: Flow<ChatState> = events.distinctUntilChanged()

    init {
        authenticatedApolloClientProvider.getClient()
        val statusFlow = (authenticatedApolloClientProvider.webSocketFactory?.messageFlow ?: emptyFlow())
            .map { toStatus(it) }
            .onStart { emit(ChatStateImpl("initializing")) }
        FlowTasks.collectProgress(
            scope = ResettableScope(Dispatchers.IO),
            flowProvider = { statusFlow },
        ) { state -> events.tryEmit(state) }
    }
}
