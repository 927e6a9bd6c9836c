/*
 * Builds multipart POST requests that upload one file to a conversation's files endpoint.
 * buildUploadRequest gets the URL from the stored configuration's baseUrl through buildUploadUrl,
 * wraps the file in a form part named file, and returns the request unsent.
 */
package ai.priledex.network

import ai.priledex.obfs.chat.MimeType
import ai.priledex.obfs.exceptions.ClientConfigException
import ai.priledex.obfs.prefs.ConfigurationLocalDataSource
import ai.priledex.obfs.websocket.EndpointUrlBuilder
import ai.priledex.obfs.websocket.EndpointUrls
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Builds network requests for file uploading.
 */
internal class FileUploadRequestBuilder(
    val httpClient: OkHttpClient,
    val configurationSource: ConfigurationLocalDataSource,
    private val networkUtils: EndpointUrls,
) : ChatFileRequestFactory {

    /**
     * Throws ClientConfigException when no configuration or baseUrl is stored. For example,
     * conversation c1 and instance i1 give the REST root plus
     * /instances/i1/conversations/c1/files, with the IDs inserted unescaped.
     */
    private fun buildUploadUrl(conversationId: String, instanceId: String): String {
        val domain = configurationSource.configuration?.baseUrl
            ?: throw ClientConfigException()
        val baseUrl = (networkUtils as EndpointUrlBuilder).buildRestUrl(domain)


        return "$baseUrl/instances/$instanceId/conversations/$conversationId/files"
    }

    companion object {

        /**
         * Sits in the companion but reaches the private buildUploadUrl through the builder
         * instance it is passed.
         */
        fun buildUploadRequest(
            builder: FileUploadRequestBuilder,
            conversationId: String,
            instanceId: String,
            mimeType: MimeType,
            file: File,
            fileName: String
        ): Request {
            val url = builder.buildUploadUrl(conversationId, instanceId)

            // The file is read only when the body is written, so it must still exist when the call
            // runs.
            val body = file.asRequestBody(mimeType.rawValue.toMediaType())
            val multipartBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, body)
                .build()

            val request = Request.Builder()
                .url(url)
                .post(multipartBody)
                .build()

            return request
        }
    }
}
