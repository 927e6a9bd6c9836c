/*
 * Keeps the chat's message list and typing flag in one state flow that observers collect. Update
 * classes read the current list through messages, build a changed copy and publish it whole
 * through emitNewMessages. Each write replaces the MessagesState instead of changing the old one.
 */
package ai.priledex.messages.store

import ai.priledex.PriledexLogger
import ai.priledex.obfs.chat.ChatMessage
import ai.priledex.obfs.chat.MessagesState
import ai.priledex.obfs.dispatchers.CoroutineDispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

internal class MessageStore(private val dispatchersProvider: CoroutineDispatchers) {

  /**
   * Reads state.value each time it is called, so a caller holds the list as it stood then; later
   * emits swap in a new list rather than changing that one.
   */
  val messages
    get() = state.value.messages

  private val state = MutableStateFlow(MessagesState(messages = emptyList(), typing = false))

  fun getStateFlow(): StateFlow<MessagesState> = state

  fun emitNewMessages(typing: Boolean? = null, messages: List<ChatMessage>) {
    runCatching {
      val lastState = state.value
      // A null typing keeps the previous flag, so emitNewMessages(messages = list) leaves a true
      // typing flag true.
      val lastTyping = typing ?: lastState.typing

      state.value = MessagesState(
        messages = messages,
        typing = lastTyping,
      )
    }.onFailure {
      // Errors here are only logged, so callers such as the update classes still report success.
      PriledexLogger.d("emitNewMessages failed")
    }
  }

  private val mutex = Mutex()

  // Runs the block on the IO dispatcher while holding the store's mutex.
  suspend fun <T> withLock(block: suspend () -> T): T {
    // The lock is taken before the try, so the finally only releases a mutex this call holds, even
    // when block throws or is cancelled.
    mutex.lock()
    return try {
      withContext(dispatchersProvider.ioDispatcher) {
        block()
      }
    } finally {
      mutex.unlock()
    }
  }
}
