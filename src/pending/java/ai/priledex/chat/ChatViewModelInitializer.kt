package ai.priledex.chat

import ai.priledex.Priledex
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Factory handed to the ViewModel provider. It ignores the creation extras and takes every
 * dependency from the shared container.
 */
internal object ChatViewModelInitializer : (CreationExtras) -> ChatViewModel {
    override fun invoke(initializer: CreationExtras): ChatViewModel {
        // The container is read on every call, not captured, so each ViewModel gets the container
        // Priledex returns when it is created.
        val container = Priledex.getDependencies()
        return ChatViewModel(
            chatProcessor = container.credentialsRepository,
            chatItemMapper = container.stringsConfigurationRepository,
            downloadManager = container.private_getDownloadManager(),
            permissionsChecker = container.private_getPermissionsChecker(),
            fileHelper = container.private_getFileHelper(),
            archiveFileHelper = container.private_getArchiveFileHelper(),
            conversationFetchUseCase = container.private_getConversationFetchUseCase(),
            globalNotificationNotifier = container.layoutConfigurationRepository,
            widgetConfig = container.private_getWidgetConfig(),
            notifyInitializationErrorOccurred = container.private_getNotifyInitializationErrorOccurred(),
            connectionStatusChecker = container.private_getConnectionStatusChecker(),
            userStatusIntervalHolder = container.private_getUserStatusIntervalHolder(),
            userStatusIntervalRegistry = container.private_getUserStatusIntervalRegistry(),
            dispatchersProvider = container.getDispatchersProvider(),
            urlClickNotifier = container.authenticationRepository,
            fileUploadConfig = container.private_getFileUploadConfig(),
            sessionTimeoutTracker = container.colorsConfigurationRepository,
        )
    }
}
