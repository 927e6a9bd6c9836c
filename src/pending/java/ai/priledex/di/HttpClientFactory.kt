package ai.priledex.di

import ai.priledex.network.FileUploadRequestBuilder

/**
 * Each call creates a new FileUploadRequestBuilder with the container's OkHttp client, Moshi and
 * networkUtils2.
 */
internal class HttpClientFactory(
    private val container: DependencyContainer,
) : () -> FileUploadRequestBuilder {
    override fun invoke() = FileUploadRequestBuilder(
        networkClient = container.okHttpClient,
        jsonSerializer = container.moshi,
        connectivityChecker = container.networkUtils2,
    )
}
