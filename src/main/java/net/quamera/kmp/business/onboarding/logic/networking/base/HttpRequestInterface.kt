/*
 * Supplies the base URL and each header value that HttpRequestHandler uses to build its client.
 */
package net.quamera.kmp.business.onboarding.logic.networking.base

interface HttpRequestInterface {
    val baseUrl: String
    val environmentName: String
    val isEnvironmentDev: Boolean

    fun getHeader(
        key: HttpRequestHeader
    ): String
}
