// Stand-in for Stripe Terminal's internal IdempotencyHeader of this package (absent from the served
// 6.0.0 modules, whose copy in com.stripe.jvmcore.restclient keeps its check internal): the header that
// lets a server tell a retried request from a new one, with a new random key for each request.
package com.stripe.core.restclient

import java.util.UUID
import okhttp3.Headers

class IdempotencyHeader(private val newKey: () -> String = { UUID.randomUUID().toString() }) {
    fun headerEntry(): Pair<String, String> = NAME to newKey()

    companion object {
        const val NAME = "Idempotency-Key"

        fun hasIdempotencyKey(headers: Headers): Boolean = !headers[NAME].isNullOrEmpty()
    }
}
