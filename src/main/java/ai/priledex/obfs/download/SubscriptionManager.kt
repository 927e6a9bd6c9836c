/*
 * Keeps one live server subscription per topic and forwards its values into a caller-supplied
 * shared flow. subscribe builds the topic's source flow, which for CONVERSATION is an Apollo
 * new-message subscription for the loaded conversation. It then starts two collectors in a fresh
 * per-topic scope: one copies values into the shared flow, and the other watches the subscriber
 * count and runs RemoveScopeAction once that count returns to zero. Per-topic scopes live in
 * topicScopes, guarded by lock along with cancelAll and resubscribeAll, which re-runs subscribe
 * for every entry in topicFlows.
 */
package ai.priledex.obfs.download

import ai.priledex.chat.api.NewMessageSubscription
import ai.priledex.obfs.chat.ConversationInfo
import ai.priledex.obfs.contracts.ConnectivityObserver
import ai.priledex.obfs.dispatchers.CoroutineDispatchers
import ai.priledex.progress.FlowTasks
import ai.priledex.progress.ResettableScope
import ai.priledex.chat.remote.ApolloFlowAdapter
import ai.priledex.chat.remote.ChatRemoteDataSource
import ai.priledex.chat.remote.ConversationTopicFlow
import ai.priledex.obfs.session.SessionDataProvider
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.runBlocking

internal class SubscriptionManager(
    val conversationRepository: ChatRemoteDataSource,
    val internetConnectionStatusChecker: ConnectivityObserver,
    val dispatchersProvider: CoroutineDispatchers,
    val sessionDataProvider: SessionDataProvider,
) {
    /**
     * Pairs of topic and destination flow that resubscribeAll walks to rebuild each subscription.
     */
    val topicFlows = ConcurrentHashMap<TopicType, MutableSharedFlow<Any?>>()
    /**
     * The scope running each topic's two collectors; subscribe cancels and replaces it.
     */
    val topicScopes = ConcurrentHashMap<TopicType, CoroutineScope>()
    val scope = ResettableScope(dispatcher = Dispatchers.IO)
    val lock = ReentrantLock()

    /**
     * Holds lock so that clearing cannot interleave with subscribe swapping in a new topic scope.
     */
    fun cancelAll() {
        lock.withLock {
            topicScopes.values.forEach { it.cancel() }
            topicScopes.clear()
            topicFlows.clear()
            scope.reset()
        }
    }

    fun subscribe(topic: TopicType, flow: MutableSharedFlow<Any?>) {
        val topicScope = ResettableScope(dispatcher = dispatchersProvider.ioDispatcher)
        val topicFlow: Flow<Any?> = when(topic) {
            TopicType.CONVERSATION -> {
                // Blocks the calling thread until LoadDataAction supplies the conversation and
                // user ids.
                val conversationInfo: ConversationInfo = runBlocking { LoadDataAction(this@SubscriptionManager)(this) }
                val conversationId = conversationInfo.conversationId
                val userId = conversationInfo.userId
                val repository = conversationRepository
                val subscription = NewMessageSubscription(conversationId)
                val client = repository.authenticatedApolloClientProvider.getClient()
                val apolloFlow = ApolloFlowAdapter(client.subscription(subscription).toFlow(), client)
                ConversationTopicFlow(apolloFlow, repository, userId)
                    .flowOn(repository.dispatchersProvider.ioDispatcher)
            }
        }

        FlowTasks.collectProgress(
            scope = topicScope,
            flowProvider = { topicFlow },
            onError = { SubscriptionErrorHandler(this)(it) },
            onEach = { EmitValueAction(flow)(it) },
        )

        // Fires once the subscriber count returns to zero after being nonzero. For example, counts
        // 0,0,1,2,0 drop the leading zeros, keep only the later 0 and take one, so
        // RemoveScopeAction runs a single time.
        FlowTasks.collectProgress(
            scope = topicScope,
            flowProvider = { SubscriptionCountFlowFactory(flow)().dropWhile { it == 0 }.filter { it == 0 }.take(1) },
            onError = { ErrorLogger()(it) },
            onEach = { RemoveScopeAction(this, topic)(Unit) },
        )

        // Keep the new scope for this topic, cancelling the one it replaces
        lock.withLock {
            topicScopes[topic]?.cancel()
            topicScopes[topic] = topicScope
        }
    }

    companion object {
        @JvmStatic
        fun resubscribeAll(subscriptionDelegate: SubscriptionManager) {
            subscriptionDelegate.lock.withLock {
                for ((topic, flow) in subscriptionDelegate.topicFlows.entries) {
                    subscriptionDelegate.subscribe(topic, flow)
                }
            }
        }
    }
}
