/*
 * Runs one Apollo query or mutation on the client it is given. It returns the response data, or
 * throws a Throwable when the data is null.
 */
package ai.priledex.chat.remote

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Query

internal object ApolloExecutor {
    suspend fun <D : Query.Data> executeQuery(client: ApolloClient, query: Query<D>): D {
        val response = client.query(query).execute()
        // Data is returned even when an exception is also set. Only null data picks an error, and
        // the response exception becomes the cause when one is present.
        return response.data ?: if (response.exception != null) {
            throw Throwable("Response has errors", response.exception)
        } else {
            throw Throwable("Response has no data and no errors")
        }
    }

    suspend fun <D : Mutation.Data> executeMutation(client: ApolloClient, mutation: Mutation<D>): D {
        val response = client.mutation(mutation).execute()
        return response.data ?: if (response.exception != null) {
            throw Throwable("Response has errors", response.exception)
        } else {
            throw Throwable("Response has no data and no errors")
        }
    }
}
