/*
 * Holds the unauthenticated client holder together with the request factory, mapper and
 * dispatchers. It lazily supplies the one ApolloClient used by SignUp, SignInWithPassword and
 * SignInWithJwt. The client is stored on the holder, not on the repository, so repositories
 * sharing a holder reuse the same instance.
 */
package ai.priledex.chat.remote

import ai.priledex.obfs.dispatchers.CoroutineDispatchers
import ai.priledex.obfs.mapper.MessageMapper
import ai.priledex.network2.UnauthenticatedClientHolder
import ai.priledex.obfs.request.ApolloRequestFactory
import com.apollographql.apollo.ApolloClient
import kotlin.concurrent.withLock

internal class ApolloRepository(
    val notAuthenticatedApolloClientProvider: UnauthenticatedClientHolder,
    val apolloRequestFactory: ApolloRequestFactory,
    val apolloObjectsMapper: MessageMapper,
    val dispatchersProvider: CoroutineDispatchers,
) {

    companion object {
        // Creates the shared client on first use, guarded by the provider's lock.
        fun client(deps: ApolloRepository): ApolloClient {
            val provider = deps.notAuthenticatedApolloClientProvider
            return provider.lock.withLock {
                var client = provider.apolloClient
                // The null check and the build run under the same lock. Two concurrent first calls
                // through here therefore build one client, and the second caller gets the stored
                // one.
                if (client == null) {
                    client = provider.buildClient()
                    provider.apolloClient = client
                }
                client
            }
        }
    }
}
