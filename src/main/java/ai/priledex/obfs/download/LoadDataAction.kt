/*
 * Fetches session data from the owning SubscriptionManager's provider, which is cast to
 * SessionDataFetcher and throws ClassCastException if it is another type.
 */
package ai.priledex.obfs.download

import ai.priledex.network2.SessionDataFetcher
import kotlinx.coroutines.CoroutineScope

internal class LoadDataAction(
    private val owner: SubscriptionManager
) {
    suspend operator fun invoke(scope: CoroutineScope) =
        (owner.sessionDataProvider as SessionDataFetcher).fetch()
}
