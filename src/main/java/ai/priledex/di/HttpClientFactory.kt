package ai.priledex.di

import ai.priledex.network.FileUploadRequestBuilder

/**
 * Each call creates a new FileUploadRequestBuilder with the container's OkHttp client, Moshi and
 * endpointUrlBuilder.
 */
internal class HttpClientFactory(
    private val container: DependencyContainer,
) : () -> FileUploadRequestBuilder {
    override fun invoke() = FileUploadRequestBuilder(
        httpClient = container.authenticatedHttpClient.value,
        configurationSource = container.configurationLocalDataSource.value,
        networkUtils = container.endpointUrlBuilder,
    )
}
