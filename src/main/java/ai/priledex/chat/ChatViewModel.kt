/*
 * Holds the chat screen's state and one-shot events, wrapping the chat processor and the helpers
 * injected with it. onMessagesChanged stores mapped items in chatItemsState, while the other
 * observe and on methods hand their work to small helper objects built with this view model.
 * startFileDownload looks up a message summary, enqueues it, and on success marks the file
 * completed and asks the screen to open it. onCleared detaches the processor from the process
 * lifecycle, stops it and resets the user status interval. The companion factory builds instances
 * through ChatViewModelInitializer.
 */
package ai.priledex.chat

import ai.priledex.Priledex
import ai.priledex.PriledexLogger
import ai.priledex.obfs.carousel.ChatListItem
import ai.priledex.obfs.chat.GlobalNotification
import ai.priledex.obfs.chat.SdkError
import ai.priledex.obfs.chat2.ChatProcessorImpl
import ai.priledex.obfs.coordination.ArchiveFileHelperHolder
import ai.priledex.obfs.coordination.ConnectionStatusCheckerHolder
import ai.priledex.obfs.coordination.ConversationFetchUseCase
import ai.priledex.obfs.coordination.DownloadManagerHolder
import ai.priledex.obfs.coordination.FileHelperHolder
import ai.priledex.obfs.coordination.FileUploadConfigHolder
import ai.priledex.obfs.coordination.NotifyInitializationErrorOccurredUseCase
import ai.priledex.obfs.coordination.PermissionsCheckerHolder
import ai.priledex.obfs.coordination.UserStatusIntervalHolder
import ai.priledex.obfs.coordination.UserStatusIntervalRegistry
import ai.priledex.obfs.coordination.WidgetConfigHolder
import ai.priledex.obfs.dispatchers.CoroutineDispatchers
import ai.priledex.obfs.download.SessionTimeoutTracker
import ai.priledex.obfs.fragment.ChatBaseViewModel
import ai.priledex.obfs.fragment.launchInViewModel
import ai.priledex.obfs.links.UrlClickNotifier
import ai.priledex.obfs.messagelayout.ChatItemMapper
import ai.priledex.obfs.notification.GlobalNotificationNotifier
import ai.priledex.progress.FlowTasks
import ai.priledex.obfs.chat.DownloadStatus
import ai.priledex.obfs.download.DownloadController
import ai.priledex.obfs.download.enqueueDownload
import ai.priledex.obfs.format.ContentLayoutEntry
import ai.priledex.obfs.format.LayoutEntry
import ai.priledex.obfs.links.LinkClickData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Dependencies are public vals because the helper functions in this package, such as
 * startFileDownloadCoroutine, read them straight from the view model.
 */
internal class ChatViewModel(
  val chatProcessor: ChatProcessorImpl,
  val chatItemsMapper: ChatItemMapper,
  val downloadFileUseCase: DownloadManagerHolder,
  val checkDownloadDirectoryPermissionsUseCase: PermissionsCheckerHolder,
  val checkIfFileExistsUseCase: FileHelperHolder,
  val isAttachmentFileSizeCorrectUseCase: ArchiveFileHelperHolder,
  val updateMessagePreviewUseCase: ConversationFetchUseCase,
  val globalNotificationNotifier: GlobalNotificationNotifier,
  val getWidgetConfigUseCase: WidgetConfigHolder,
  val notifyInitializationErrorOccurredUseCase: NotifyInitializationErrorOccurredUseCase,
  val checkInternetConnectionStatusUseCase: ConnectionStatusCheckerHolder,
  val startActiveUserStatusIntervalUseCase: UserStatusIntervalHolder,
  val stopActiveUserStatusIntervalUseCase: UserStatusIntervalRegistry,
  val dispatchersProvider: CoroutineDispatchers,
  val urlClickNotifier: UrlClickNotifier,
  val getFileUploadConfigurationUseCase: FileUploadConfigHolder,
  val sessionManager: SessionTimeoutTracker,
) : ChatBaseViewModel() {
  /**
   * Starts empty and holds the latest mapped chat items; onMessagesChanged replaces the whole list
   * at once rather than merging.
   */
  val chatItemsState: MutableStateFlow<List<Any>> = MutableStateFlow(emptyList())
  val isConnectingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
  val isTypingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
  val isOnlineState: MutableStateFlow<Boolean> = MutableStateFlow(false)
  /**
   * Volatile makes a write to this reference visible to other threads without a lock; it starts as
   * null.
   */
  @Volatile
  var activeJob: Job? = null
  /**
   * Starts as NoNotification and keeps that value until a connection state is applied.
   */
  val connectionStatusState: MutableStateFlow<NotificationState> = MutableStateFlow(NoNotification)
  val isRecordingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
  /**
   * The shown senders on these channels use trySend, which never suspends and whose result they do
   * not check.
   */
  val noticeRequests: Channel<Unit> = FlowTasks.newChannel()
  /**
   * Carries where the screen should go next; the shown code sends FilePreviewApp, WebBrowser and
   * EmptyEvent on it.
   */
  val navigationEvents: Channel<NavigationEvent> = FlowTasks.newChannel()

  val chatRequests: Channel<Unit> = FlowTasks.newChannel()

  val activityRefreshEvents: Channel<Unit> = FlowTasks.newChannel()
  val attachmentSizeEvents: Channel<Long> = FlowTasks.newChannel()
  val uiEvents: Channel<Unit> = FlowTasks.newChannel()

  /**
   * Asks the screen to scroll to its newest item.
   */
  val scrollToBottomEvents: Channel<Unit> = FlowTasks.newChannel()

  /**
   * Asks the screen to check for the storage permission.
   */
  val signalEvents: Channel<Unit> = FlowTasks.newChannel()

  /**
   * Text as the user types it. No replay and one buffer slot with DROP_OLDEST, so emitting never
   * suspends; a slow collector only ever gets the newest pending text.
   */
  val sharedEvents: MutableSharedFlow<String> = MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST)
  /**
   * Set by startFileDownloadCoroutine to the file it could not fetch for lack of storage
   * permission, just before it sends on noticeRequests.
   */
  var pendingNotice: DownloadOrOpenFile? = null

  /**
   * Whether new items scroll the list to the bottom; scrolling up clears it.
   */
  var isInitialized: Boolean = true

  /**
   * Set once the screen has subscribed this view model's flows and started the session; the view
   * model outlives recreated views.
   */
  var flowsStarted: Boolean = false

  /**
   * Reads the clock once, so the in-memory tracker and the saved timestamp get the same value; the
   * screen lambdas call this before acting on user input.
   */
  fun updateLastActivity() {
    val now = System.currentTimeMillis()
    sessionManager.lastActivityMillis = now
    sessionManager.localDataSource.saveTimestamp(now)
  }

  /**
   * The processor's messages, filtered, grouped and mapped to chat items.
   */
  fun observeMessages(): Flow<List<Any>> = flow {
    // The collector receives this flow's own downstream collector and the view model. Nothing runs
    // until the returned flow is collected, and each collection subscribes to the processor's
    // state anew.
    chatProcessor.chatProcessorMessagesHolder.getStateFlow().collect(MessageGroupingCollector(this, this@ChatViewModel))
  }

  fun onMessagesChanged(items: List<Any>) {
    chatItemsState.value = items
  }

  fun observeConnectionState(): Flow<GlobalNotification?> = InnerStateLambda(this)()

  suspend fun onConnectionStateChanged(notification: GlobalNotification?) {
    // A null notification is ignored, so the current connection state stays as it was.
    if (notification != null) ApplyStateSuspend(this)(notification)
  }

  fun observeTypingState(): Flow<String> = DebouncedFlowLambda(this)()

  suspend fun onTypingStateChanged(text: String) = LaunchSendSuspend(this)(text)

  fun observeUrlActions(): Flow<LinkClickData> = ReceiveFlowLambda(this)()

  suspend fun onUrlAction(data: LinkClickData) = UrlActionSuspend(this)(data)

  suspend fun startSession(reconnected: Boolean) = SessionStartJob(this, reconnected)()

  /**
   * Without a summary from the processor, this only logs and returns, and no error notification is
   * raised.
   */
  suspend fun startFileDownload(messageId: String) {
    val messageSummary = chatProcessor.getMessageSummary(messageId = messageId)
    if (messageSummary == null) {
      PriledexLogger.d("Cannot get file download data - aborting file download")
      return
    }
    // An error raised in the launched block is logged and turned into a DOWNLOAD_ERROR
    // notification.
    launchInViewModel(onError = { error ->
      PriledexLogger.d(error)
      globalNotificationNotifier.globalNotifications.value = GlobalNotification.DOWNLOAD_ERROR
    }) {
      // The cast throws ClassCastException if the holder's manager is not a DownloadController.
      val controller = downloadFileUseCase.systemDownloadManager as DownloadController
      // A ContentLayoutEntry result carries the stored content, and a LayoutEntry result only
      // raises DOWNLOAD_ERROR. Any other result type matches neither branch, so it does nothing.
      when (val result = controller.enqueueDownload(messageSummary)) {
        is ContentLayoutEntry -> {
          // The message is marked DOWNLOAD_COMPLETED with its content before the screen is asked
          // to open it, using the summary's raw mime type.
          chatProcessor.updateFileStatus(messageId, DownloadStatus.DOWNLOAD_COMPLETED, result.content)
          navigationEvents.trySend(FilePreviewApp(result.content, messageSummary.mimeType.rawValue))
        }
        is LayoutEntry -> globalNotificationNotifier.globalNotifications.value = GlobalNotification.DOWNLOAD_ERROR
      }
    }
  }

  override fun onCleared() {
    val processor = chatProcessor
    // A failure to remove the observer is only logged, so the stop below still runs.
    runCatching {
      // The flag stops a second removal and is cleared afterwards, so a later cleanup skips this
      // step.
      if (processor.isLifecycleObserverRegistered) {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(processor.processLifecycleObserver)
        processor.isLifecycleObserverRegistered = false
      }
    }.onFailure {
      PriledexLogger.d("ChatSdk: app lifecycle observer unregister failed", it)
    }
    processor.isStarted = false
    processor.stop()
    stopActiveUserStatusIntervalUseCase.userStatusIntervalManager.reset(true)
    super.onCleared()
  }

  /**
   * Always raises CHAT_CONNECTION_ERROR and schedules DelayedInitSuspend. notifyUser only decides
   * whether OUT_OF_ORDER is also reported through Priledex.onInitializationError.
   */
  fun handleInitializationFailure(notifyUser: Boolean) {
    if (notifyUser) {
      Priledex.onInitializationError(SdkError.OUT_OF_ORDER)
    }
    globalNotificationNotifier.globalNotifications.value = GlobalNotification.CHAT_CONNECTION_ERROR
    launchInViewModel(action = DelayedInitSuspend(viewModel = this@ChatViewModel))
  }

  companion object {
    /**
     * Built once, on first use of the companion. Only ChatViewModel has an initializer, so asking
     * this factory for any other class fails.
     */
    val FACTORY: ViewModelProvider.Factory = run {
      val builder = InitializerViewModelFactoryBuilder()
      builder.addInitializer(ChatViewModel::class, ChatViewModelInitializer)
      builder.build()
    }
  }
}
