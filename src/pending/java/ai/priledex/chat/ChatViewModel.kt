package ai.priledex.chat

import ai.priledex.Priledex
import ai.priledex.PriledexLogger
import ai.priledex.obfs.carousel.ChatItem2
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
import ai.priledex.obfs.prefs.CredentialStore
import ai.priledex.progress.FlowTasks
import ai.priledex.obfs.userstatus.ActiveUserStatusTracker
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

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
  val chatItemsState: MutableStateFlow<List<ChatItem2>> = MutableStateFlow(emptyList())
  val isConnectingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
  val isTypingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
  val isOnlineState: MutableStateFlow<Boolean> = MutableStateFlow(false)
  /**
   * Volatile so a job reference written on one thread is seen by readers on others.
   */
  @Volatile
  var activeJob: Job? = null
  val connectionStatusState: MutableStateFlow<ConnectionState> = MutableStateFlow(ConnectionState.Initial)
  val isRecordingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
  val noticeRequests: Channel<Unit> = FlowTasks.newChannel()
  val navigationEvents: Channel<NavigationEvent> = FlowTasks.newChannel()

  val chatRequests: Channel<Unit> = FlowTasks.newChannel()

  val activityRefreshEvents: Channel<Unit> = FlowTasks.newChannel()
  val attachmentSizeEvents: Channel<Long> = FlowTasks.newChannel()
  val uiEvents: Channel<Unit> = FlowTasks.newChannel()
  /**
   * No replay and one buffer slot with DROP_OLDEST, so emitting never suspends; a slow collector
   * only ever gets the newest pending event.
   */
  val sharedEvents: MutableSharedFlow<Any> = MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST)
  /**
   * Set when a download is blocked on storage permission; it holds the message id to act on later.
   */
  var pendingNotice: DownloadOrOpenFileAction? = null
  var isInitialized: Boolean = true

  /**
   * One timestamp feeds both the in-memory value and the persisted one, so they always match.
   */
  fun updateLastActivity() {
    val now = System.currentTimeMillis()
    sessionManager.lastActivityMillis = now
    (sessionManager.localDataSource as CredentialStore).saveTimestamp(value = now)
  }

  suspend fun startFileDownload(messageId: String) {
    val messageSummary = chatProcessor.getMessageSummary(messageId = messageId)
    // When there is no summary, the launch is skipped, so it logs the same message as a launch
    // that returns null.
    if (messageSummary == null || launchInViewModel<Unit>(
        setupBlock = PrepareFileDownloadCoroutine(viewModel = this@ChatViewModel, messageId = messageId),
        mainBlock = FileDownloadCoroutine(
          viewModel = this@ChatViewModel,
          messageId = messageId,
          messageInfo = messageSummary,
        ),
      ) == null
    ) {
      PriledexLogger.d("Cannot get file download data - aborting file download")
    }
  }

  /**
   * Tears down the processor before super.onCleared.
   */
  override fun onCleared() {
    val processor = chatProcessor
    // A failure to remove the observer is only logged, so the job cancels and the connection close
    // below still run. The flag stays set on failure.
    runCatching {
      if (processor.isLifecycleObserverRegistered) {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(processor.appLifecycleObserver)
        processor.isLifecycleObserverRegistered = false
      }
    }.onFailure {
      PriledexLogger.d("ChatSdk: app lifecycle observer unregister failed", it)
    }
    processor.isStarted = false
    // Each job is cancelled and then nulled, so a later check sees no job to reuse.
    processor.connectionJob?.cancel()
    processor.connectionJob = null
    processor.observeJob?.cancel()
    processor.observeJob = null
    processor.connection.close()
    val statusTracker = processor.userStatusTracker as ActiveUserStatusTracker
    statusTracker.isActive = false
    statusTracker.intervalJob?.cancel()
    statusTracker.reset(true)
    super.onCleared()
  }

  /**
   * The error callback fires only when notifyUser is true. The connection-error notification and
   * the delayed re-init are always issued.
   */
  fun handleInitializationFailure(notifyUser: Boolean) {
    if (notifyUser) {
      Priledex.onInitializationError(SdkError.OUT_OF_ORDER)
    }
    globalNotificationNotifier.events.tryEmit(value = GlobalNotification.CHAT_CONNECTION_ERROR)
    launchInViewModel(
      setupBlock = null,
      mainBlock = DelayedInitSuspend(viewModel = this@ChatViewModel),
    )
  }

  companion object {
    /**
     * Built once with a single initializer; every ChatViewModel it creates comes from
     * ChatViewModelInitializer.instance.
     */
    val FACTORY: ViewModelProvider.Factory = run {
      val initializer = ChatViewModelInitializer.instance
      val kClass = ChatViewModel::class
      val builder = InitializerViewModelFactoryBuilder()
      builder.addInitializer(clazz = kClass, initializer = initializer)
      builder.build()
    }
  }
}
