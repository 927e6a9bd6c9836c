package ai.priledex.obfs.coordination

import ai.priledex.chat.remote.ChatRemoteDataSource
import ai.priledex.chat.remote.UploadFile
import ai.priledex.domain.model.MimeTypeResolver.resolveMimeType
import ai.priledex.network.FileUploadRequestBuilder
import ai.priledex.network2.SessionDataFetcher
import ai.priledex.obfs.chat.FileMessage
import ai.priledex.obfs.chat.FileNameRules
import ai.priledex.obfs.events.FileHelper
import ai.priledex.obfs.exceptions.ClientConfigException
import ai.priledex.obfs.session.SessionDataProvider
import java.io.File
import kotlinx.coroutines.withContext

/**
 * Uploads a file and sends it to the conversation; returns the message the server stored.
 */
internal class MessageRepository(
    private val conversationRepository: ChatRemoteDataSource,
    private val sessionDataProvider: SessionDataProvider,
    private val fileHelperHolder: FileHelper,
) {
    suspend fun sendFile(file: File, fileName: String, draftId: String): FileMessage {
        // The session is fetched before the configuration check, so a missing configuration still
        // costs that fetch.
        val sessionData = (sessionDataProvider as SessionDataFetcher).fetch()
        // The instance id is read from the file service's configuration; with no configuration
        // this throws ClientConfigException and nothing is uploaded.
        val instanceId = (conversationRepository.fileRestService as FileUploadRequestBuilder)
            .configurationSource.configuration?.instanceId ?: throw ClientConfigException()
        // The upload runs on the IO dispatcher. The returned message then takes the caller's
        // draftId, so it can be matched to the local draft it was sent under.
        return withContext(conversationRepository.dispatchersProvider.ioDispatcher) {
            // The MIME type is resolved from fileName alone; the file's contents are not read
            // here.
            UploadFile(
                conversationRepository,
                sessionData.conversationId,
                fileName,
                file,
                FileNameRules.resolveMimeType(fileName),
                instanceId,
                sessionData.userId,
            ).invoke()
        }.copy(draftId = draftId)
    }
}
