/*
 * Turns a callback-based HTTP upload into a suspending call, then posts the returned file id
 * through a GraphQL send-file mutation. The mutation runs only after the upload continuation
 * resumes with a SendFileRestResponse. The returned message is then cast to FileMessage.
 */
package ai.priledex.chat.remote

import ai.priledex.chat.api.SendFileData
import ai.priledex.chat.api.SendFileMutation
import ai.priledex.model.SendFileRestResponse
import ai.priledex.network.FileUploadCallback
import ai.priledex.network.FileUploadRequestBuilder
import ai.priledex.network.CallCancelHandler
import ai.priledex.obfs.chat.FileMessage
import ai.priledex.obfs.chat.MimeType
import java.io.File
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Uploads the file over REST, then sends the uploaded file to the conversation as a message.
 */
internal class UploadFile(
    private val service: ChatRemoteDataSource,
    private val conversationId: String,
    private val fileName: String,
    private val localFile: File,
    private val attachment: MimeType,
    private val instanceId: String,
    private val userId: String,
) {
    suspend operator fun invoke(): FileMessage {
        val response = with(service.fileRestService as FileUploadRequestBuilder) {
            suspendCancellableCoroutine<SendFileRestResponse> { continuation ->
                val call = try {
                    httpClient.newCall(
                        FileUploadRequestBuilder.buildUploadRequest(this, conversationId, instanceId, attachment, localFile, fileName),
                    ).also { it.enqueue(FileUploadCallback(continuation, this)) }
                } catch (e: Throwable) {
                    with(continuation) { if (isActive) resumeWithException(e) }
                    null
                }
                // On cancellation, the request builder and the call, which may be null, are passed
                // to CallCancelHandler.
                continuation.invokeOnCancellation(CallCancelHandler(this@with, call))
            }
        }
        // If the suspension resumed with an exception, that exception is thrown here and this
        // mutation is never sent.
        return ApolloExecutor.executeMutation(service.authenticatedApolloClientProvider.getClient(), 
                SendFileMutation(
                    conversationId = conversationId,
                    fileId = response.fileId,
                ),
            )
            .let { service.apolloObjectsMapper.toMessage((it as SendFileData).sendFile.message, userId) } as FileMessage
    }
}
