/*
 * Drives a chat conversation for the app user. It keeps the message list in a MessageStore, adds
 * the user's drafts to it before sending, and runs sends, uploads, history loading and connection
 * watching as guarded jobs on two IO scopes. Each send puts a draft marked UPLOADING into the
 * store, then a job on taskQueue hands the server's reply to the store or updates the draft's
 * status on failure; retryMessage re-runs that path for failed user messages. connect starts
 * history fetching, older-page loading and a connection watchdog once, guarded by isReady, and
 * stop resets taskQueue and clears isReady so connect can run again. Lifecycle, network,
 * conversation-state and debounced store changes each come in as a flow paired with an on...
 * handler.
 */
package ai.priledex.obfs.chat2

import ai.priledex.messages.store.addMessagesToBack

import ai.priledex.PriledexLogger
import ai.priledex.domain.model.MimeTypeResolver.resolveMimeType
import ai.priledex.obfs.analytics.AppLifecycleEvent
import ai.priledex.obfs.chat.AppUserSender
import ai.priledex.obfs.chat.Button
import ai.priledex.obfs.chat.ChatMessage
import ai.priledex.obfs.chat.ContentUri
import ai.priledex.obfs.chat.DownloadStatus
import ai.priledex.obfs.chat.FileCategory
import ai.priledex.obfs.chat.FileDimensions
import ai.priledex.obfs.chat.FileMessage
import ai.priledex.obfs.chat.MessageDetails
import ai.priledex.obfs.chat.MessageStatus
import ai.priledex.obfs.chat.MessageSummary
import ai.priledex.obfs.chat.MimeType
import ai.priledex.obfs.chat.FileNameRules
import ai.priledex.obfs.chat.toMimeTypeInfo
import ai.priledex.obfs.chat.TextMessage
import ai.priledex.obfs.coordination.AudioFileHelperHolder
import ai.priledex.obfs.coordination.ConnectionStatusCheckerHolder
import ai.priledex.obfs.coordination.ConversationLookup
import ai.priledex.obfs.coordination.DocumentFileHelperHolder
import ai.priledex.obfs.coordination.HistorySyncer
import ai.priledex.obfs.coordination.ImageFileHelperHolder
import ai.priledex.obfs.coordination.MessageRepository
import ai.priledex.obfs.coordination.MessageSyncer
import ai.priledex.obfs.coordination.ReceiverRepository
import ai.priledex.obfs.coordination.SendButtonUseCase
import ai.priledex.obfs.coordination.SubscriptionHolder
import ai.priledex.obfs.coordination.SubscriptionManagerHolder
import ai.priledex.obfs.coordination.SyncDependencies
import ai.priledex.obfs.coordination.TimedSyncLambda
import ai.priledex.obfs.chat.MessagePage
import ai.priledex.obfs.coordination.VideoFileHelperHolder
import ai.priledex.obfs.coordination.WebSocketStatusHolder
import ai.priledex.obfs.dispatchers.CoroutineDispatchers
import ai.priledex.obfs.events.ReferralActionHelper
import ai.priledex.obfs.ids.IdGenerator
import ai.priledex.network.LogsRestService
import ai.priledex.obfs.notification.GlobalNotificationNotifier
import ai.priledex.progress.ResettableScope
import ai.priledex.progress.FlowTasks.launchGuarded
import ai.priledex.obfs.session.SessionDataProvider
import ai.priledex.network2.SessionDataFetcher
import ai.priledex.obfs.network.ChatState
import ai.priledex.obfs.network.ChatStateImpl
import ai.priledex.messages.store.MessageStore
import ai.priledex.messages.store.UpdateButtonAfterUpload
import ai.priledex.messages.store.UpdateFileAfterUpload
import ai.priledex.messages.store.UpdateFileDownloadStatus
import ai.priledex.messages.store.UpdateTextAfterUpload
import ai.priledex.messages.store.UpdateMessageStatus
import ai.priledex.messages.store.addMessageOnStart
import ai.priledex.messages.store.findFileMessageById
import ai.priledex.messages.store.findMessageById
import ai.priledex.messages.store.moveToNewestAndSetUploading
import ai.priledex.obfs.chat.DateSeparatorMessage
import ai.priledex.obfs.chat.GlobalNotification
import ai.priledex.obfs.chat.MessagesState
import ai.priledex.obfs.network.ConnectivityMonitor
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import android.graphics.BitmapFactory
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow

/**
 * Holds the chat's mutable state in volatile fields that the caller's thread and the IO jobs
 * share; the constructor only stores its collaborators, and nothing runs until connect, a send or
 * a lifecycle callback is called.
 */
@Suppress("TooManyFunctions", "LongParameterList")
internal class ChatProcessorImpl(
    val chatProcessorMessagesHolder: MessageStore,
    val sendTextUseCase: ConversationLookup,
    val subscribeToNewMessagesUseCase: SubscriptionHolder,
    val getConversationHistoryUseCase: SyncDependencies,
    val sendFileUseCase: MessageRepository,
    val sendButtonUseCase: SendButtonUseCase,
    val createTempFileUseCase: DocumentFileHelperHolder,
    val idGenerator: IdGenerator,
    val getFileNameUseCase: VideoFileHelperHolder,
    val getFileTypeUseCase: AudioFileHelperHolder,
    val getFileDimensionsUseCase: ImageFileHelperHolder,
    val removeFileUseCase: ReceiverRepository,
    val notifyMessageReadUseCase: HistorySyncer,
    val notifyMessageDeliveredUseCase: MessageSyncer,
    val globalNotificationNotifier: GlobalNotificationNotifier,
    val subscribeToWebSocketConnectionStatusChangesUseCase: WebSocketStatusHolder,
    val checkInternetConnectionStatusUseCase: ConnectionStatusCheckerHolder,
    val dispatchersProvider: CoroutineDispatchers,
    val setReferralActionHelper: ReferralActionHelper,
    val logsRestService: LogsRestService,
    val sessionDataProvider: SessionDataProvider,
    val clearAllSubscriptionsUseCase: SubscriptionManagerHolder,
) {

    /**
     * Sends the message list from every store state the collector sees; each collector starts its
     * own collection of the store's state flow.
     */
    val chat: Flow<List<ChatMessage>> = channelFlow {
        chatProcessorMessagesHolder.getStateFlow().collect { state ->
            send(state.messages)
        }
    }

    /**
     * dispose writes it here, and readers get the read-only connectionStatus view of it.
     */
    val connectionStatusFlow = MutableStateFlow(false)

    val connectionStatus: StateFlow<Boolean> = connectionStatusFlow

    /**
     * Runs lifecycle reports and the subscription clearing in stop; stop resets only taskQueue, so
     * work launched here keeps running.
     */
    val processingQueue = ResettableScope(Dispatchers.IO)

    /**
     * With replay 0 a new collector gets no past value, and the one-slot buffer with DROP_OLDEST
     * means emitting never waits: a slow collector sees only the latest value.
     */
    val newMessageEvents = MutableSharedFlow<ChatMessage?>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Same buffering as newMessageEvents: no replay, one slot, oldest value dropped.
     */
    val incomingEvents = MutableSharedFlow<ChatMessage?>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Runs sends, uploads and the three jobs connect starts; stop resets it.
     */
    val taskQueue = ResettableScope(Dispatchers.IO)

    val errorState = MutableStateFlow<Any?>(null)

    /**
     * Starts as an initializing state; volatile because jobs on IO threads may read and write it.
     */
    @Volatile
    var chatState: ChatState = ChatStateImpl("initializing")

    /**
     * Each callback first updates isAppStarted, then reports the session on processingQueue, so a
     * failed report is only logged and never changes the flag.
     */
    val processLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            isAppStarted.value = true
            processingQueue.launchGuarded(
                onError = { error -> PriledexLogger.d(error) },
                action = { reportForegroundSession() },
            )
        }

        override fun onStop(owner: LifecycleOwner) {
            isAppStarted.value = false
            processingQueue.launchGuarded(
                onError = { error -> PriledexLogger.d(error) },
                action = { reportBackgroundSession() },
            )
        }
    }

    /**
     * Cursor for the next older history page; getConversationHistory sets it, and
     * loadOlderMessages stops when it is null.
     */
    @Volatile
    var lastMessageTimestamp: Long? = null

    @Volatile
    var collectionJob: Job? = null

    /**
     * Guards connect against starting its jobs twice; in this class only stop sets it back to
     * false.
     */
    @Volatile
    var isReady: Boolean = false

    @Volatile
    var pendingJob: Job? = null

    /**
     * Set by onNetworkChanged and read by dispose.
     */
    @Volatile
    var isOffline: Boolean = false

    /**
     * Set by dispose and never cleared in this class.
     */
    @Volatile
    var isDisposed: Boolean = false

    @Volatile
    var reconnectJob: Job? = null

    @Volatile
    var lastUpdateTime = 0L

    /**
     * Fetches one page of history older than timestamp through TimedSyncLambda and casts its
     * result to MessagePage.
     */
    suspend fun getConversationHistory(timestamp: Long): List<ChatMessage> {
        val page = TimedSyncLambda(getConversationHistoryUseCase, timestamp).run() as MessagePage
        // Reset the cursor once the page no longer moves it
        lastMessageTimestamp = if (page.nextCursor != lastMessageTimestamp) page.nextCursor else null
        return page.messages
    }

    /**
     * Logs a foreground event for the current conversation; without a session id nothing is
     * logged.
     */
    suspend fun reportForegroundSession() {
        val sessionId = getSessionId() ?: return
        logsRestService.enqueueEventLog(AppLifecycleEvent("foreground", sessionId))
    }

    /**
     * Resends a failed message of the app user. An unknown id is ignored, but a message from
     * another author or with any status other than ERROR throws.
     */
    suspend fun retryMessage(messageId: String) {
        val targetMessage = chatProcessorMessagesHolder.findMessageById(messageId) ?: return

        if (targetMessage.author != AppUserSender || targetMessage.messageStatus != MessageStatus.ERROR) {
            throw IllegalStateException("Retry can be performed only on not sent, user items")
        }

        // Moving and marking the message first makes it show as the newest uploading item before
        // the resend starts.
        chatProcessorMessagesHolder.moveToNewestAndSetUploading(targetMessage.messageId)

        when (targetMessage) {
            is TextMessage -> {
                val text = targetMessage.text
                val id = targetMessage.messageId
                // As in sendText, the server's text reply goes to the store under the old id, and
                // a failure updates its status again through logErrorAndMarkFailed.
                taskQueue.launchGuarded(
                    onError = { error -> logErrorAndMarkFailed(id, error) },
                    action = { UpdateTextAfterUpload(chatProcessorMessagesHolder, sendTextUseCase.findConversation(text) as TextMessage, id).invoke() },
                )
            }

            is Button -> {
                val buttonId = targetMessage.buttonId
                val id = targetMessage.messageId
                taskQueue.launchGuarded(
                    onError = { error -> logErrorAndMarkFailed(id, error) },
                    action = { UpdateButtonAfterUpload(chatProcessorMessagesHolder, sendButtonUseCase.sendButton(buttonId, id), id).invoke() },
                )
            }

            is FileMessage -> {
                val uri = targetMessage.contentUri
                if (uri != null) {
                    // Files are copied and uploaded again from their original content URI.
                    prepareFileUpload(uri, targetMessage.messageId)
                }
            }

            else -> Unit
        }
    }

    /**
     * Adds the text to the store at once as an UPLOADING draft, then sends it in the background.
     * The draft's random UUID fills both id fields, and the server's reply is handed to
     * UpdateTextAfterUpload together with that id.
     */
    suspend fun sendText(text: String) {
        val draftMessageId = UUID.randomUUID().toString()
        val messageEntity = TextMessage(
            draftMessageId,
            draftMessageId,
            AppUserSender,
            System.currentTimeMillis(),
            MessageStatus.UPLOADING,
            false,
            text
        )

        // The draft is in the store before the send is launched, so the failure path always finds
        // an entry to mark.
        chatProcessorMessagesHolder.addMessageOnStart(messageEntity)

        // The reply is cast to TextMessage, so a reply of any other type throws inside the action.
        taskQueue.launchGuarded(
            onError = { error -> logErrorAndMarkFailed(draftMessageId, error) },
            action = { UpdateTextAfterUpload(chatProcessorMessagesHolder, sendTextUseCase.findConversation(text) as TextMessage, draftMessageId).invoke() },
        )
    }

    /**
     * Logs a background event for the current conversation; without a session id nothing is
     * logged.
     */
    suspend fun reportBackgroundSession() {
        val sessionId = getSessionId() ?: return
        logsRestService.enqueueEventLog(AppLifecycleEvent("background", sessionId))
    }

    /**
     * Only a file message with a URL gives a summary; a missing file name falls back to the file
     * id, and the MIME type comes from the file category, not from the file itself.
     */
    suspend fun getMessageSummary(messageId: String): MessageSummary? {
        val fileMessage = chatProcessorMessagesHolder.findFileMessageById(messageId)
        if (fileMessage != null) {
            val thumbnailUrl = fileMessage.url
            if (thumbnailUrl != null) {
                return MessageSummary(
                    fileMessage.fileId,
                    thumbnailUrl,
                    fileMessage.fileCategory.toMimeTypeInfo().mimeType,
                    fileMessage.fileName ?: fileMessage.fileId
                )
            }
        }
        return null
    }

    /**
     * Shared failure path for every send: the error is only logged at debug level, then the
     * message's status is updated in the store.
     */
    suspend fun logErrorAndMarkFailed(messageId: String, e: Throwable) {
        PriledexLogger.d(e)
        UpdateMessageStatus(chatProcessorMessagesHolder, messageId).invoke()
    }

    /**
     * Unlike getMessageSummary, this also answers for files without a URL, passing the null URL,
     * file name, content URI and download status through as they are.
     */
    suspend fun getMessageDetails(messageId: String): MessageDetails? {
        val fileMessage = chatProcessorMessagesHolder.findFileMessageById(messageId) ?: return null
        val fileCategory = fileMessage.fileCategory

        return MessageDetails(
            fileMessage.fileId,
            fileCategory,
            fileMessage.url,
            fileMessage.fileName,
            fileCategory.toMimeTypeInfo().mimeType,
            fileMessage.contentUri,
            fileMessage.downloadStatus
        )
    }

    /**
     * Same draft-then-send flow as sendText; the caption is shown in the draft, while only
     * buttonId and the draft id go to sendButton.
     */
    suspend fun sendButton(buttonId: String, caption: String) {
        val draftMessageId = UUID.randomUUID().toString()
        val messageEntity = Button(
            draftMessageId,
            draftMessageId,
            AppUserSender,
            System.currentTimeMillis(),
            MessageStatus.UPLOADING,
            false,
            caption,
            buttonId
        )

        chatProcessorMessagesHolder.addMessageOnStart(messageEntity)

        taskQueue.launchGuarded(
            onError = { error -> logErrorAndMarkFailed(draftMessageId, error) },
            action = { UpdateButtonAfterUpload(chatProcessorMessagesHolder, sendButtonUseCase.sendButton(buttonId, draftMessageId), draftMessageId).invoke() },
        )
    }

    /**
     * Builds the draft for a picked file in order: its name, image dimensions from a temporary
     * copy, its category, then the draft itself, before handing the upload to prepareFileUpload.
     * An unknown name becomes an empty string.
     */
    suspend fun sendFile(contentUri: ContentUri) {
        val draftMessageId = UUID.randomUUID().toString()
        val fileId = UUID.randomUUID().toString()
        val fileName = getFileNameUseCase.fileHelper.queryFileInfo(contentUri)?.fileName ?: ""

        val fileHelper = getFileDimensionsUseCase.fileHelper
        // This copy is only for reading dimensions; the finally block deletes it whether decoding
        // succeeds, fails or is skipped.
        val tempFile = fileHelper.copyToTempFile(contentUri)

        val dimensions = try {
            val mimeType = FileNameRules.resolveMimeType(tempFile.name)
            // The first three mime types are the image ones
            when (mimeType.ordinal) {
                0, 1, 2 -> {
                    // With inJustDecodeBounds only the image header is read, so width and height
                    // are filled in without allocating pixels; if decoding fails, BitmapFactory
                    // leaves them at -1.
                    val options = BitmapFactory.Options().apply {
                        inJustDecodeBounds = true
                    }
                    BitmapFactory.decodeFile(tempFile.absolutePath, options)
                    FileDimensions(options.outWidth, options.outHeight)
                }
                else -> {
                    PriledexLogger.d("Dimensions are available only for image files")
                    null
                }
            }
        } catch (e: Exception) {
            // Any failure while resolving the type or decoding leaves the draft without dimensions
            // instead of failing the send.
            PriledexLogger.d(e)
            null
        } finally {
            fileHelper.deleteFile(tempFile)
        }

        // The category comes from the name returned by a second file-info query; a missing name
        // gives UNKNOWN.
        val typeFileName = getFileTypeUseCase.fileHelper.queryFileInfo(contentUri)?.fileName
        val fileType = if (typeFileName != null) {
            val mimeType = FileNameRules.resolveMimeType(typeFileName)
            // Takes the first category, in declaration order, whose main or alternative MIME types
            // include the resolved one; a type that no category lists falls to UNKNOWN.
            FileCategory.entries.firstOrNull { category ->
                val mimeTypes = category.toMimeTypeInfo()
                (listOf(mimeTypes.mimeType) + mimeTypes.alternativeMimeTypes).contains(mimeType)
            } ?: FileCategory.UNKNOWN
        } else {
            FileCategory.UNKNOWN
        }

        // The URL argument is null and the download status is NONE while the draft waits for its
        // upload.
        val messageEntity = FileMessage(
            draftMessageId,
            draftMessageId,
            AppUserSender,
            System.currentTimeMillis(),
            MessageStatus.UPLOADING,
            false,
            fileName,
            fileId,
            null,
            dimensions,
            fileType,
            contentUri,
            DownloadStatus.NONE
        )

        chatProcessorMessagesHolder.addMessageOnStart(messageEntity)

        // prepareFileUpload makes its own temporary copy, because the one above has already been
        // deleted.
        prepareFileUpload(contentUri, draftMessageId)
    }

    /**
     * Cancels and clears the reconnect, refresh and pending jobs, then cancels all subscriptions
     * on taskQueue. isReady is left as it is, so a later connect returns at once unless stop runs
     * first.
     */
    fun dispose() {
        if (!isOffline) {
            // While online the connection status is set to true here; while offline it is left
            // unchanged.
            connectionStatusFlow.value = true
        }
        isDisposed = true
        reconnectJob?.cancel()
        reconnectJob = null
        refreshJob?.cancel()
        refreshJob = null
        pendingJob?.cancel()
        pendingJob = null
        reconnectJob = taskQueue.launchGuarded(
            onError = { error -> PriledexLogger.d(error) },
            action = {
                while (!isDisposed) {
                    delay(5000)
                }
            },
        )

        taskQueue.launchGuarded(
            onError = { error -> PriledexLogger.d(error) },
            action = { clearAllSubscriptionsUseCase.subscriptionManager.cancelAll() },
        )
    }

    /**
     * The session provider must be a SessionDataFetcher, or the cast throws; the conversation id
     * from its fetch serves as the session id.
     */
    suspend fun getSessionId(): String? {
        return (sessionDataProvider as SessionDataFetcher).fetch().conversationId
    }

    /**
     * Copies the file to a temporary file on the calling thread, then uploads it on taskQueue. The
     * temporary file is removed after a successful store update and before a failed one is marked,
     * so both paths clean it up.
     */
    fun prepareFileUpload(sourceUri: ContentUri, messageId: String) {
        val tempFile = createTempFileUseCase.fileHelper.copyToTempFile(sourceUri)
        val fileName = getFileNameUseCase.fileHelper.queryFileInfo(sourceUri)?.fileName ?: ""

        taskQueue.launchGuarded(
            onError = { error ->
                removeFileUseCase.removeFile(tempFile)
                logErrorAndMarkFailed(messageId, error)
            },
            action = {
                UpdateFileAfterUpload(chatProcessorMessagesHolder, sendFileUseCase.sendFile(tempFile, fileName, messageId), messageId).invoke()
                removeFileUseCase.removeFile(tempFile)
            },
        )
    }

    /**
     * Passes the new download status and local URI to the store for that message.
     */
    suspend fun updateFileStatus(
        messageId: String,
        downloadStatus: DownloadStatus,
        contentUri: ContentUri
    ) {
        UpdateFileDownloadStatus(chatProcessorMessagesHolder, contentUri, downloadStatus, messageId).invoke()
    }

    @Volatile
    var isLifecycleObserverRegistered: Boolean = false

    @Volatile
    var isStarted: Boolean = false

    /**
     * Whether the app is in the foreground, as the lifecycle observer last saw it.
     */
    val isAppStarted = MutableStateFlow(false)

    /**
     * onNetworkChanged clears it when it announces the restored connection, so the notice shows
     * once per error.
     */
    @Volatile
    var hadConnectionError: Boolean = false

    /**
     * Set once the first page of history is in, so the starting referral is sent only then.
     */
    @Volatile
    var isHistoryLoaded: Boolean = false

    /**
     * Whether a connection error was shown since the socket last connected; ConnectionChangeHandler
     * reads and clears it.
     */
    val errorReported = Ref.BooleanRef()

    /**
     * Being a StateFlow, it gives collectors the current value first and never repeats equal
     * consecutive values.
     */
    fun appStateChanges(): Flow<Boolean> = isAppStarted

    /**
     * Back in the foreground, the conversation is loaded and followed again if it was stopped.
     */
    fun onAppStateChanged(started: Boolean) {
        // Going to the background does nothing here, and connect is a no-op while isReady is set.
        if (started) connect()
    }

    /**
     * The checker must be a ConnectivityMonitor; distinctUntilChanged keeps repeated equal
     * readings from reaching collectors again.
     */
    fun networkChanges(): Flow<Boolean> =
        (checkInternetConnectionStatusUseCase.internetConnectionStatusChecker as ConnectivityMonitor)
            .anyConnected.distinctUntilChanged()

    /**
     * Without a network the chat counts as offline; once a network is there it connects.
     */
    fun onNetworkChanged(isAvailable: Boolean, connectionErrorShown: Boolean) {
        // Connectivity is recorded before anything else, so dispose sees the latest value.
        isOffline = !isAvailable
        if (isAvailable) {
            // The restored notice needs both the caller's connectionErrorShown and this class's
            // own error flag; tryEmit does not suspend, and its result is ignored.
            if (connectionErrorShown && hadConnectionError) {
                hadConnectionError = false
                globalNotificationNotifier.globalNotifications.tryEmit(GlobalNotification.CHAT_CONNECTION_RESTORED)
            }
            connect()
        }
    }

    fun conversationChanges(): Flow<Pair<ChatState, ChatState>> = ChatStateFlowLambda(this)()

    suspend fun onConversationChanged(change: Pair<ChatState, ChatState>) = ConnectionChangeHandler(this, errorReported)(change)

    /**
     * Passes a store state on only after 2500 ms go by with no newer one; for example, three
     * updates 1 s apart give one emission 2.5 s after the third.
     */
    fun sessionEvents(): Flow<MessagesState> = chatProcessorMessagesHolder.getStateFlow().debounce(SYNC_DEBOUNCE_MILLIS)

    /**
     * The consultant's messages on screen count as delivered and read up to the newest of them.
     */
    fun onSessionEvent(state: MessagesState) {
        // User messages and date separators are skipped; if none are left nothing is synced,
        // otherwise the timestamp of the newest remaining message is passed on.
        val newest = state.messages.lastOrNull { it.author != AppUserSender && it !is DateSeparatorMessage } ?: return
        ScheduledSyncHandler(this)(newest.timestampMillis)
    }

    /**
     * Loads the conversation and starts following its new messages, once per session.
     */
    fun connect() {
        // isReady is set before any job starts, so a second call returns even while the first
        // call's jobs are still being launched.
        if (isReady) return
        isReady = true
        refreshJob?.cancel()
        // Loads one older page per refresh request, in turn; any previous collector is cancelled
        // first so that only one runs.
        refreshJob = taskQueue.launchGuarded(
            onError = { error -> PriledexLogger.d(error) },
            action = { refreshRequests.collect { loadOlderMessages() } },
        )
        pendingJob?.cancel()
        // History starts from the current time plus HISTORY_START_AHEAD_MILLIS; for example, at
        // time T the first fetch uses T + 2,592,000,000 ms. Failures go to
        // HistoryFetchErrorHandler.
        pendingJob = taskQueue.launchGuarded(
            onError = { error -> HistoryFetchErrorHandler(this@ChatProcessorImpl).handle(error) },
            action = { FetchMessagesJob(this@ChatProcessorImpl, System.currentTimeMillis() + HISTORY_START_AHEAD_MILLIS).run() },
        )
        reconnectJob?.cancel()
        // The watchdog's failures go to ReconnectWatchdogErrorHandler instead of the debug log.
        reconnectJob = taskQueue.launchGuarded(
            onError = ReconnectWatchdogErrorHandler(),
            action = { ConnectionWatchdog(this@ChatProcessorImpl).watch() },
        )
    }

    /**
     * The list reached its top: the next older page of the conversation is wanted.
     */
    val refreshRequests = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Time of the message at the top of what the list shows.
     */
    val attachmentSizeRequests = MutableSharedFlow<Long>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Collector of refreshRequests started by connect. Those requests pass through a one-slot
     * buffer that drops the oldest, so requests made while a page loads merge into one. dispose
     * cancels this job, and stop only clears the reference.
     */
    @Volatile
    var refreshJob: Job? = null

    /**
     * Loads the page before the oldest one loaded, if the server said there is one.
     */
    suspend fun loadOlderMessages() {
        // A null cursor means no older page was offered; older pages also wait until the first
        // page has loaded.
        val cursor = lastMessageTimestamp ?: return
        if (!isHistoryLoaded) return
        // The fetch runs on the IO dispatcher and updates lastMessageTimestamp as it goes, so the
        // check below sees the new cursor.
        val history = withContext(dispatchersProvider.ioDispatcher) { getConversationHistory(cursor) }
        // An empty page is still passed on once the cursor is null, so the store is told, through
        // the second argument being false, that no cursor remains; an empty page with a cursor
        // left changes nothing.
        if (history.isNotEmpty() || lastMessageTimestamp == null) {
            // Older messages are added at the back under the store's lock.
            chatProcessorMessagesHolder.withLock {
                chatProcessorMessagesHolder.addMessagesToBack(history, lastMessageTimestamp != null)
            }
        }
    }

    /**
     * Stops loading and following the conversation; connect starts it again.
     */
    fun stop() {
        // taskQueue is reset first; the job fields are then only cleared, not cancelled one by
        // one, and isReady is cleared so connect can start over.
        taskQueue.reset()
        isReady = false
        pendingJob = null
        reconnectJob = null
        collectionJob = null
        refreshJob = null
        // Subscriptions are cleared on processingQueue, which stop does not reset.
        processingQueue.launchGuarded(
            onError = { error -> PriledexLogger.d(error) },
            action = { clearAllSubscriptionsUseCase.subscriptionManager.cancelAll() },
        )
    }

    private companion object {
        /**
         * Quiet time sessionEvents waits before passing on a store state.
         */
        const val SYNC_DEBOUNCE_MILLIS = 2500L
        /**
         * 30 days in milliseconds: 30 × 24 × 3600 × 1000.
         */
        const val HISTORY_START_AHEAD_MILLIS = 2_592_000_000L
    }
}
