/*
 * Builds a ChatViewModel whose every constructor argument is taken from the Priledex dependency
 * container. createChatProcessor is called once per view model built. The global notification
 * notifier and the url click notifier are unwrapped through value. All other arguments are
 * container properties passed as they are.
 */
package ai.priledex.chat

import ai.priledex.Priledex
import androidx.lifecycle.viewmodel.CreationExtras

internal object ChatViewModelInitializer : (CreationExtras) -> ChatViewModel {
    override fun invoke(initializer: CreationExtras): ChatViewModel {
        // The container is read on every call, not captured, so each ViewModel gets the container
        // Priledex returns when it is created.
        val container = Priledex.dependencies
        // Arguments are passed by name, so their order here need not follow the constructor's
        // parameter order.
        return ChatViewModel(
            chatProcessor = container.createChatProcessor(),
            chatItemsMapper = container.chatItemMapper,
            downloadFileUseCase = container.downloadManagerHolder,
            checkDownloadDirectoryPermissionsUseCase = container.permissionsCheckerHolder,
            checkIfFileExistsUseCase = container.fileHelperHolder,
            isAttachmentFileSizeCorrectUseCase = container.archiveFileHelperHolder,
            updateMessagePreviewUseCase = container.conversationFetchUseCase,
            globalNotificationNotifier = container.globalNotificationNotifier.value,
            getWidgetConfigUseCase = container.widgetConfigHolder,
            notifyInitializationErrorOccurredUseCase = container.notifyInitializationErrorOccurredUseCase,
            checkInternetConnectionStatusUseCase = container.connectionStatusCheckerHolder,
            startActiveUserStatusIntervalUseCase = container.userStatusIntervalHolder,
            stopActiveUserStatusIntervalUseCase = container.userStatusIntervalRegistry,
            dispatchersProvider = container.dispatchersProvider,
            urlClickNotifier = container.urlClickNotifier.value,
            getFileUploadConfigurationUseCase = container.fileUploadConfigHolder,
            sessionManager = container.sessionTimeoutTracker,
        )
    }
}
