/*
 * Subscribes to new conversation messages and passes each one to MessageCollector. One flow per
 * topic is shared through the subscription manager's map, guarded by its lock, so only the first
 * caller creates and subscribes it. Collection errors are retried through ReconnectErrorHandler.
 */
package ai.priledex.obfs.chat2

import ai.priledex.obfs.chat.ChatMessage
import ai.priledex.obfs.download.TopicType
import kotlin.concurrent.withLock
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.retryWhen

internal class TopicFlowJob(private val repository: ChatProcessorImpl) {
    suspend fun run() {
        val subscriptionManager = repository.subscribeToNewMessagesUseCase.subscriptionManager
        val topic = TopicType.CONVERSATION
        // Reuse the topic's shared flow, or create and subscribe a new one
        val flow = subscriptionManager.lock.withLock {
            var topicFlow = subscriptionManager.topicFlows[topic]
            if (topicFlow == null) {
                // The flow has no replay and a 256-slot buffer, and emitters suspend when the
                // buffer is full.
                topicFlow = MutableSharedFlow<Any?>(0, 256, BufferOverflow.SUSPEND)
                subscriptionManager.topicFlows[topic] = topicFlow
                subscriptionManager.subscribe(topic, topicFlow)
            }
            topicFlow as Flow<ChatMessage>
        }
        flow
            .retryWhen(ReconnectErrorHandler())
            .collect(MessageCollector(repository))
    }
}
