package ai.priledex.network

/**
 * Builds the REST requests that upload files (see FileUploadRequestBuilder).
 */
internal interface ChatFileRequestFactory
