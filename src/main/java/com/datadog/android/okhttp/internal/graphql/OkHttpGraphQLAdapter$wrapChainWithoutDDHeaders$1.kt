/*
 * Wraps an OkHttp interceptor chain so that each request passed to proceed first has its GraphQL
 * headers stripped by the adapter. Every other chain call is delegated unchanged to the original
 * chain.
 */
package com.datadog.android.okhttp.internal.graphql

import com.datadog.android.api.InternalLogger
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class `OkHttpGraphQLAdapter$wrapChainWithoutDDHeaders$1`(
    private val originalChain: Interceptor.Chain,
    private val internalLogger: InternalLogger,
    private val adapter: OkHttpGraphQLAdapter
) : Interceptor.Chain by originalChain {

    @Throws(IOException::class)
    override fun proceed(request: Request): Response {
        return try {
            val request = request.newBuilder()
                .also {
                    adapter.removeGraphQLHeaders(it)
                }.build()
            originalChain.proceed(request)
        } catch (e: IllegalStateException) {
            internalLogger.log(InternalLogger.Level.WARN, InternalLogger.Target.MAINTAINER, { "Unable to add/remove GraphQL header." }, e)
            originalChain.proceed(request)
        } catch (e: IOException) {
            // I/O failures are logged and then rethrown to the caller.
            internalLogger.log(InternalLogger.Level.WARN, InternalLogger.Target.MAINTAINER, { "Unable to create Request Response Body." }, e)
            throw e
        }
    }
}
