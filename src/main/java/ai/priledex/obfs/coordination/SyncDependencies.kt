/*
 * Bundles the session provider, dispatchers and conversation repository that TimedSyncLambda
 * reads.
 */
package ai.priledex.obfs.coordination

import ai.priledex.chat.remote.ChatRemoteDataSource
import ai.priledex.obfs.session.SessionDataProvider
import ai.priledex.obfs.dispatchers.CoroutineDispatchers

internal class SyncDependencies(
    val sessionDataProvider: SessionDataProvider,
    val dispatchersProvider: CoroutineDispatchers,
    val conversationRepository: ChatRemoteDataSource
)
