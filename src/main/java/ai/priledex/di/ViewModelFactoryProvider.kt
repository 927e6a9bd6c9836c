/*
 * Assembles a ChatProcessorImpl from twenty-two container entries, four of them unwrapped through
 * .value and eighteen used as the container returns them. All are read into locals first and then
 * bound to the constructor by name, so the local names need not match the parameter names.
 */
package ai.priledex.di

import ai.priledex.obfs.chat2.ChatProcessorImpl
import ai.priledex.messages.store.MessageStore

internal class ViewModelFactoryProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        // Lookups run top to bottom before the constructor is called.
        val configStore = with(container) { chatProcessorMessagesHolder }
        val conversationLookup = with(container) { conversationLookup }
        val subscriptionHolder = with(container) { subscriptionHolder }
        val syncCoordinator = with(container) { syncDependencies }
        val messageRepository = with(container) { messageRepository }
        val sendButtonUseCase = with(container) { sendButtonAction }
        // The four file helper holders map by kind: document to createTempFileUseCase, video to
        // getFileNameUseCase, audio to getFileTypeUseCase and image to getFileDimensionsUseCase.
        val fileHelperHolder = with(container) { documentFileHelperHolder }
        val idGenerator = with(container) { idGenerator }
        val videoFileHelperHolder = with(container) { videoFileHelperHolder }
        val audioHelperHolder = with(container) { audioFileHelperHolder }
        val imageFileHelperHolder = with(container) { imageFileHelperHolder }
        // receiverRepository, historySyncer and messageSyncer fill removeFileUseCase,
        // notifyMessageReadUseCase and notifyMessageDeliveredUseCase, in that order.
        val receiverRepository = with(container) { receiverRepository }
        val historySyncer = with(container) { historySyncer }
        val messageSyncer = with(container) { messageSyncer }
        // Entries read through `.value` are unwrapped. The others are used as the container
        // returns them.
        val globalNotificationNotifier = container.globalNotificationNotifier.value
        val webSocketStatusHolder = with(container) { webSocketStatusHolder }
        // connectionStatusCheckerHolder fills checkInternetConnectionStatusUseCase, and
        // webSocketStatusHolder fills the web socket status parameter.
        val connectionStatusCheckerHolder = with(container) { connectionStatusCheckerHolder }
        val coroutinesDispatchers = container.dispatchersProvider
        val referralManager = container.lazyReferralManager.value
        val logsRestService = container.logsRestService.value
        // This is the same sessionDataFetcher entry that other providers pass as
        // SessionDataProvider.
        val sessionDataProvider = container.sessionDataFetcher.value
        // subscriptionManagerHolder is passed as clearAllSubscriptionsUseCase, while
        // subscriptionHolder above fills subscribeToNewMessagesUseCase.
        val subscriptionManagerHolder = with(container) { subscriptionManagerHolder }

        // Because every argument is named, reordering the argument list leaves the wiring
        // unchanged, and renaming a parameter breaks this call at compile time.
        return ChatProcessorImpl(
            chatProcessorMessagesHolder = configStore,
            sendTextUseCase = conversationLookup,
            subscribeToNewMessagesUseCase = subscriptionHolder,
            getConversationHistoryUseCase = syncCoordinator,
            sendFileUseCase = messageRepository,
            sendButtonUseCase = sendButtonUseCase,
            createTempFileUseCase = fileHelperHolder,
            idGenerator = idGenerator,
            getFileNameUseCase = videoFileHelperHolder,
            getFileTypeUseCase = audioHelperHolder,
            getFileDimensionsUseCase = imageFileHelperHolder,
            removeFileUseCase = receiverRepository,
            notifyMessageReadUseCase = historySyncer,
            notifyMessageDeliveredUseCase = messageSyncer,
            globalNotificationNotifier = globalNotificationNotifier,
            subscribeToWebSocketConnectionStatusChangesUseCase = webSocketStatusHolder,
            checkInternetConnectionStatusUseCase = connectionStatusCheckerHolder,
            dispatchersProvider = coroutinesDispatchers,
            setReferralActionHelper = referralManager,
            logsRestService = logsRestService,
            sessionDataProvider = sessionDataProvider,
            clearAllSubscriptionsUseCase = subscriptionManagerHolder,
        )
    }
}
