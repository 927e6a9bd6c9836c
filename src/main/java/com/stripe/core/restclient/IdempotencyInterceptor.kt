/*
 * Adds an idempotency header to each request that passes through the OkHttp chain, unless the
 * request headers already hold a key, so a key set by the caller is kept.
 */
package com.stripe.core.restclient

import okhttp3.Interceptor
import okhttp3.Response

class IdempotencyInterceptor(private val idempotencyHeader: IdempotencyHeader) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().run {
            if (IdempotencyHeader.hasIdempotencyKey(headers)) {
                this
            } else {
                // header() replaces any existing header of the same name rather than adding a
                // second one.
                val (key, value) = idempotencyHeader.headerEntry()
                newBuilder()
                    .header(key, value)
                    .build()
            }
        }
        return chain.proceed(request)
    }
}
