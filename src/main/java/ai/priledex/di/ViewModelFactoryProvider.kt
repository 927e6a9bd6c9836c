package ai.priledex.di

import ai.priledex.obfs.chat2.ChatProcessorImpl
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
import ai.priledex.obfs.coordination.VideoFileHelperHolder
import ai.priledex.obfs.coordination.WebSocketStatusHolder
import ai.priledex.obfs.events.Callback2
import ai.priledex.obfs.ids.IdGenerator
import ai.priledex.network.LogsRestService
import ai.priledex.obfs.notification.GlobalNotificationNotifier
import ai.priledex.obfs.session.SessionDataProvider
import ai.priledex.messages.store.MessageStore

/**
 * Assembles ChatProcessorImpl from twenty-two dependencies. Each invoke builds a new processor but
 * reuses whatever instances the container returns.
 */
internal class ViewModelFactoryProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        // Lookups run top to bottom before the constructor is called. Each unchecked cast throws
        // ClassCastException on a mismatched registration.
        val configStore = with(container) { chatProcessorMessagesHolder }
        val conversationLookup = with(container) { conversationLookup } as ConversationLookup
        val subscriptionHolder = with(container) { subscriptionHolder } as SubscriptionHolder
        val syncCoordinator = with(container) { syncDependencies } as SyncDependencies
        val messageRepository = with(container) { messageRepository } as MessageRepository
        val sendButtonUseCase = with(container) { sendButtonAction } as SendButtonUseCase
        val fileHelperHolder = with(container) { documentFileHelperHolder } as DocumentFileHelperHolder
        val uuidGenerator2 = with(container) { randomGenerator } as IdGenerator
        val videoFileHelperHolder = with(container) { videoFileHelperHolder } as VideoFileHelperHolder
        val audioHelperHolder = with(container) { audioFileHelperHolder } as AudioFileHelperHolder
        val imageFileHelperHolder = with(container) { imageFileHelperHolder } as ImageFileHelperHolder
        val receiverRepository2 = with(container) { receiverRepository } as ReceiverRepository
        val historySyncer2 = with(container) { historySyncer } as HistorySyncer
        val messageSyncer2 = with(container) { messageSyncer } as MessageSyncer
        // Entries read through `.value` are unwrapped before the cast. The others are cast as the
        // container returns them.
        val notificationNotifier2 = container.layoutConfigurationRepository.value as GlobalNotificationNotifier
        val webSocketStatusHolder = with(container) { webSocketStatusHolder } as WebSocketStatusHolder
        val connectionStatusCheckerHolder2 = with(container) { connectionStatusCheckerHolder } as ConnectionStatusCheckerHolder
        // Dispatchers come from a method call rather than a property and need no cast.
        val coroutinesDispatchers = container.dispatchersProvider
        val callback2 = container.chatProcessor.value as Callback2
        val logsRestService = container.logsRestService.value as LogsRestService
        // This is the same apolloRequestFactory entry that other providers cast to
        // SessionDataProvider.
        val observable = container.apolloRequestFactory.value as SessionDataProvider
        val subscriptionManagerHolder = with(container) { subscriptionManagerHolder } as SubscriptionManagerHolder

        // Named arguments keep this call independent of the constructor's parameter order. Only
        // the names must match.
        return ChatProcessorImpl(
            chatProcessorMessagesHolder = configStore,
            sendTextUseCase = conversationLookup,
            subscribeToNewMessagesUseCase = subscriptionHolder,
            getConversationHistoryUseCase = syncCoordinator,
            sendFileUseCase = messageRepository,
            sendButtonUseCase = sendButtonUseCase,
            createTempFileUseCase = fileHelperHolder,
            idGenerator = uuidGenerator2,
            getFileNameUseCase = videoFileHelperHolder,
            getFileTypeUseCase = audioHelperHolder,
            getFileDimensionsUseCase = imageFileHelperHolder,
            removeFileUseCase = receiverRepository2,
            notifyMessageReadUseCase = historySyncer2,
            notifyMessageDeliveredUseCase = messageSyncer2,
            globalNotificationNotifier = notificationNotifier2,
            subscribeToWebSocketConnectionStatusChangesUseCase = webSocketStatusHolder,
            checkInternetConnectionStatusUseCase = connectionStatusCheckerHolder2,
            dispatchersProvider = coroutinesDispatchers,
            setReferralActionHelper = callback2,
            logsRestService = logsRestService,
            sessionDataProvider = observable,
            clearAllSubscriptionsUseCase = subscriptionManagerHolder,
        )
    }
}
