// Stand-in for an internal class of Datadog's OkHttp integration (the served dd-sdk-android-okhttp 3.8.0
// has no GraphQL support): it knows the headers that carry a request's GraphQL details to the tracing
// interceptor and removes them before the request leaves.
package com.datadog.android.okhttp.internal.graphql

import okhttp3.Request

internal class OkHttpGraphQLAdapter(private val graphQLHeaderNames: List<String>) {
    fun removeGraphQLHeaders(builder: Request.Builder) {
        graphQLHeaderNames.forEach { builder.removeHeader(it) }
    }
}
