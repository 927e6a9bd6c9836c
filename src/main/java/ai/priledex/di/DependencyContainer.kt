/*
 * Holds the SDK's services, each created lazily once and then reused, so nothing is built until
 * some code first reads it. Members typed Lazy<T> hand out the holder itself, so callers choose
 * when to build; members declared with by lazy are built on their first read. Most initializers
 * call a provider or factory that is given this container and cast its result, so reading one
 * member can build a chain of others; an initializer must not read, directly or through others, a
 * member that is still being built. Kotlin's default lazy mode locks each member, so concurrent
 * first reads still produce one instance.
 */
package ai.priledex.di

import ai.priledex.auth.BearerTokenInterceptor
import ai.priledex.auth.QueryTokenInterceptor
import ai.priledex.chat.remote.ApolloDependencies
import ai.priledex.chat.remote.ApolloRepository
import ai.priledex.chat.remote.ChatRemoteDataSource
import ai.priledex.chat.remote.ColorsConfigHolder
import ai.priledex.chat.remote.ConfigHolder
import ai.priledex.chat.remote.CredentialsRepository
import ai.priledex.chat.remote.FileUploadConfigHolder
import ai.priledex.chat.remote.LayoutConfigurationRepository
import ai.priledex.chat.remote.StringsConfigHolder
import ai.priledex.network.ChatEventLogClient
import ai.priledex.network.FileUploadRequestBuilder
import ai.priledex.network2.AuthenticatedClientHolder
import ai.priledex.network2.ContextAwareImpl
import ai.priledex.network2.ContextProviderImpl
import ai.priledex.network2.SessionDataFetcher
import ai.priledex.network2.UnauthenticatedClientHolder
import ai.priledex.obfs.appinfo.AppInfoHolder
import ai.priledex.obfs.chat2.ChatProcessorImpl
import ai.priledex.obfs.chatitem.ChatItemViewUtils
import ai.priledex.obfs.config.ColorsProvider
import ai.priledex.obfs.config.StringsProvider
import ai.priledex.obfs.config2.UiConfigMapper
import ai.priledex.obfs.config3.ConfigurationProvider
import ai.priledex.obfs.coordination.ArchiveFileHelperHolder
import ai.priledex.obfs.coordination.AudioFileHelperHolder
import ai.priledex.obfs.coordination.ChatSettingsUseCase
import ai.priledex.obfs.coordination.ColorsConfigurationHolder
import ai.priledex.obfs.coordination.ConfigurationHolder
import ai.priledex.obfs.coordination.ConnectionStatusCheckerHolder
import ai.priledex.obfs.coordination.ContextUseCase
import ai.priledex.obfs.coordination.ConversationFetchUseCase
import ai.priledex.obfs.coordination.ConversationLookup
import ai.priledex.obfs.coordination.ConversationRenameUseCase
import ai.priledex.obfs.coordination.ConversationSyncCoordinator
import ai.priledex.obfs.coordination.ConversationSyncUseCase
import ai.priledex.obfs.coordination.DocumentFileHelperHolder
import ai.priledex.obfs.coordination.DownloadManagerHolder
import ai.priledex.obfs.coordination.FileHelperHolder
import ai.priledex.obfs.coordination.FileUploadConfigurationHolder
import ai.priledex.obfs.coordination.HistorySyncer
import ai.priledex.obfs.coordination.ImageFileHelperHolder
import ai.priledex.obfs.coordination.LayoutConfigHolder
import ai.priledex.obfs.coordination.LayoutConfigurationHolder
import ai.priledex.obfs.coordination.MessageRepository
import ai.priledex.obfs.coordination.MessageSyncer
import ai.priledex.obfs.coordination.NotifyInitializationErrorOccurredUseCase
import ai.priledex.obfs.coordination.PermissionsCheckerHolder
import ai.priledex.obfs.coordination.ReceiverRepository
import ai.priledex.obfs.coordination.SendButtonUseCase
import ai.priledex.obfs.coordination.SessionIdUpdater
import ai.priledex.obfs.coordination.SessionServices
import ai.priledex.obfs.coordination.SessionTeardown
import ai.priledex.obfs.coordination.StringsConfigurationHolder
import ai.priledex.obfs.coordination.SubscriptionHolder
import ai.priledex.obfs.coordination.SubscriptionManagerHolder
import ai.priledex.obfs.coordination.SyncDependencies
import ai.priledex.obfs.coordination.UserStatusIntervalHolder
import ai.priledex.obfs.coordination.UserStatusIntervalRegistry
import ai.priledex.obfs.coordination.UserStatusUpdater
import ai.priledex.obfs.coordination.VideoFileHelperHolder
import ai.priledex.obfs.coordination.WebSocketStatusHolder
import ai.priledex.obfs.coordination.WidgetConfigHolder
import ai.priledex.obfs.dispatchers.CoroutineDispatchers
import ai.priledex.obfs.download.SessionManager
import ai.priledex.obfs.download.SessionTimeoutTracker
import ai.priledex.obfs.download.SubscriptionManager
import ai.priledex.obfs.events.FileHelper
import ai.priledex.obfs.events.ReferralManager
import ai.priledex.obfs.files.ContentResolverFileCopier
import ai.priledex.obfs.ids.IdGenerator
import ai.priledex.obfs.image.ImageLoaderHolder
import ai.priledex.obfs.links.ChannelUrlClickNotifier
import ai.priledex.obfs.locale.ContextLocaleProvider
import ai.priledex.obfs.mapper.MessageMapper
import ai.priledex.obfs.messagelayout.MessageListMapper
import ai.priledex.obfs.network.ConnectivityMonitor
import ai.priledex.obfs.network.StatusReporter
import ai.priledex.obfs.network.StoragePermissionChecker
import ai.priledex.obfs.notification.GlobalNotificationNotifier
import ai.priledex.obfs.prefs.ButtonCaptionLocalDataSource
import ai.priledex.obfs.prefs.ConfigurationLocalDataSource
import ai.priledex.obfs.prefs.CredentialStore
import ai.priledex.obfs.prefs.DefaultRegistry
import ai.priledex.obfs.prefs.StringsHolder
import ai.priledex.obfs.request.ApolloRequestFactory
import ai.priledex.obfs.websocket.EndpointUrlBuilder
import ai.priledex.obfs.widget.GradientPaintKt
import ai.priledex.progress.ResettableScope
import ai.priledex.messages.store.MessageStore
import android.app.Application
import android.content.Context
import coil.ImageLoader
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Builds the SDK's objects on first use and keeps one of each; Priledex.initialize creates it.
 * The names are the ones the providers and the SDK's classes read them by.
 */
internal class DependencyContainer(application: Application) {
    /**
     * The application is kept only inside this initializer; the provider's result is cast to
     * Context, so any other type fails with ClassCastException on first read.
     */
    val appContext: Lazy<Context> = lazy { ApplicationProvider(application)() as Context }
    /**
     * DomainContextFactory is passed as the initializer itself and takes no container, so the
     * dispatchers depend on no other member here.
     */
    val dispatchersProvider: CoroutineDispatchers by lazy(DomainContextFactory)
    /**
     * Built by SettingsProvider without this container; the cast to ResettableScope fails on first
     * read if the result is of another type.
     */
    val sdkScope: ResettableScope by lazy { SettingsProvider() as ResettableScope }

    // configuration set by the app
    val configurationLocalDataSource: Lazy<ConfigurationLocalDataSource> = lazy { ConfigurationLocalDataSource() }
    val configHolder: ConfigHolder by lazy { ScopeProvider(this)() as ConfigHolder }
    val uiConfigMapper: UiConfigMapper by lazy { SessionProvider(this)() as UiConfigMapper }
    /**
     * contextAware and contextProvider each wrap the same appContext, so reading either one builds
     * the context first.
     */
    val contextAware: Lazy<ContextAwareImpl> = lazy { ContextAwareImpl(appContext.value) }
    val contextProvider: Lazy<ContextProviderImpl> = lazy { ContextProviderImpl(appContext.value) }
    val configurationProvider: ConfigurationProvider by lazy { CrashReporterProvider(this)() as ConfigurationProvider }
    /**
     * Fully qualified because the imported ConfigurationHolder is the coordination type used by
     * configurationHolder below; these are two different types.
     */
    val prefsConfigurationHolder: Lazy<ai.priledex.obfs.prefs.ConfigurationHolder> = lazy {
        AnalyticsProvider(this)() as ai.priledex.obfs.prefs.ConfigurationHolder
    }
    val remoteColorsConfigHolder: ColorsConfigHolder by lazy { WorkerProvider(this)() as ColorsConfigHolder }
    /**
     * The coordination ColorsConfigHolder, a different type from the imported remote one in
     * remoteColorsConfigHolder; the factory is itself the initializer.
     */
    val colorsConfigHolder: ai.priledex.obfs.coordination.ColorsConfigHolder by lazy(ConfigUseCaseFactory(this))
    val colorsConfigurationHolder: ColorsConfigurationHolder by lazy(AuthUseCaseFactory(this))
    val colorsProvider: Lazy<ColorsProvider> = lazy { ApiProvider(this)() as ColorsProvider }
    val stringsHolder: StringsHolder by lazy(NetworkStoreFactory(this))
    val remoteStringsConfigHolder: StringsConfigHolder by lazy(FeedbackSourceFactory(this))
    val stringsConfigurationHolder: StringsConfigurationHolder by lazy(FeedbackUseCaseFactory(this))
    /**
     * Wraps remoteStringsConfigHolder, so the first read here also builds the remote holder
     * through FeedbackSourceFactory.
     */
    val stringsConfigHolder: ai.priledex.obfs.coordination.StringsConfigHolder by lazy {
        ai.priledex.obfs.coordination.StringsConfigHolder(remoteStringsConfigHolder)
    }
    /**
     * Kept as Lazy; downloadController reads its value only when it is itself built.
     */
    val stringsProvider: Lazy<StringsProvider> = lazy(SubscriptionStoreFactory(this))
    val remoteFileUploadConfigHolder: FileUploadConfigHolder by lazy(ModelMapperFactory(this))
    val fileUploadConfigurationHolder: FileUploadConfigurationHolder by lazy(SyncUseCaseFactory(this))
    /**
     * Wraps remoteFileUploadConfigHolder in the same way, so ModelMapperFactory runs first.
     */
    val fileUploadConfigHolder: ai.priledex.obfs.coordination.FileUploadConfigHolder by lazy {
        ai.priledex.obfs.coordination.FileUploadConfigHolder(remoteFileUploadConfigHolder)
    }
    val defaultRegistry: Lazy<DefaultRegistry> = lazy { DefaultRegistryProvider() as DefaultRegistry }
    val layoutConfigSource: LayoutConfigurationRepository by lazy { PolicyProvider(this)() as LayoutConfigurationRepository }
    val layoutConfigurationHolder: LayoutConfigurationHolder by lazy(NotificationUseCaseFactory(this))
    /**
     * Reads layoutConfigSource, so PolicyProvider runs before this holder is made.
     */
    val layoutConfigHolder: LayoutConfigHolder by lazy { LayoutConfigHolder(layoutConfigSource) }
    /**
     * The coordination ConfigurationHolder, not the prefs one in prefsConfigurationHolder.
     */
    val configurationHolder: ConfigurationHolder by lazy(ProfileUseCaseFactory(this))

    // network
    val endpointUrlBuilder: EndpointUrlBuilder by lazy { MetricsProvider() as EndpointUrlBuilder }
    /**
     * Created with OkHttp's default level, NONE, so it logs nothing unless its level is changed;
     * httpClient adds it as an interceptor.
     */
    val loggingInterceptor: Lazy<HttpLoggingInterceptor> = lazy { HttpLoggingInterceptor() }
    /**
     * The base client allows 60 seconds each for connecting, reading and writing;
     * webSocketHttpClient derives from it, so these settings reach both.
     */
    val httpClient: Lazy<OkHttpClient> = lazy {
        OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(loggingInterceptor.value)
            .build()
    }
    val authInterceptor: Lazy<BearerTokenInterceptor> = lazy { AuthInterceptorProvider(this)() as BearerTokenInterceptor }
    /**
     * Separate from httpClient: it comes from HttpClientProvider given this container, not from
     * the base client's builder here.
     */
    val authenticatedHttpClient: Lazy<OkHttpClient> = lazy { HttpClientProvider(this)() as OkHttpClient }
    /**
     * newBuilder shares the base client's connection pool and keeps its timeouts and logging
     * interceptor, then appends QueryTokenInterceptor; interceptors run in the order they are
     * added, so the logger sees each request before the token is put in. Reading this also builds
     * sessionDataFetcher.
     */
    val webSocketHttpClient: Lazy<OkHttpClient> = lazy {
        httpClient.value.newBuilder()
            .addInterceptor(QueryTokenInterceptor(sessionDataFetcher.value))
            .build()
    }
    val requestFactory: ApolloRequestFactory by lazy { ApolloRequestFactory() }
    val unauthenticatedClientHolder: Lazy<UnauthenticatedClientHolder> = lazy {
        RemoteSourceProvider(this)() as UnauthenticatedClientHolder
    }
    val authenticatedClientHolder: Lazy<AuthenticatedClientHolder> = lazy {
        // Kotlin evaluates the arguments left to right, so the first read builds the authenticated
        // client, the WebSocket client, the configuration source and the endpoint builder, in that
        // order.
        AuthenticatedClientHolder(authenticatedHttpClient.value, webSocketHttpClient.value, configurationLocalDataSource.value, endpointUrlBuilder)
    }
    /**
     * The ButtonCaptionLocalDataSource is created here for this mapper alone and is not a member
     * of the container.
     */
    val apolloObjectsMapper: MessageMapper by lazy { MessageMapper(ButtonCaptionLocalDataSource()) }
    val apolloRepository: ApolloRepository by lazy { SdkConfigProvider(this)() as ApolloRepository }
    val appInfoHolder: Lazy<AppInfoHolder> = lazy(ContextCacheFactory(this))
    val contextLocaleProvider: Lazy<ContextLocaleProvider> = lazy { ContextStorageProvider(this)() as ContextLocaleProvider }
    val logsRestService: Lazy<ChatEventLogClient> = lazy { NetworkClientProvider(this)() as ChatEventLogClient }
    val chatFileRequestFactory: FileUploadRequestBuilder by lazy(HttpClientFactory(this))
    val conversationRepository: ChatRemoteDataSource by lazy { ContextBuilderProvider(this)() as ChatRemoteDataSource }
    val connectivityMonitor: Lazy<ConnectivityMonitor> = lazy(PreferencesStoreFactory(this))

    // session
    val credentialStore: CredentialStore by lazy(ContextStorageFactory(this))
    val credentialsRepo: CredentialsRepository by lazy(RemoteDataSourceFactory(this))
    /**
     * webSocketHttpClient, subscriptionManager and conversationFetchUseCase all read this value,
     * so they share one fetcher and its signed-in session.
     */
    val sessionDataFetcher: Lazy<SessionDataFetcher> = lazy(CompositeRepositoryFactory(this))
    /**
     * Arguments are read in order: conversationRepository, connectivityMonitor,
     * dispatchersProvider, then sessionDataFetcher, building each one that is not yet made.
     */
    val subscriptionManager: Lazy<SubscriptionManager> = lazy {
        SubscriptionManager(conversationRepository, connectivityMonitor.value, dispatchersProvider, sessionDataFetcher.value)
    }
    val sessionIdUpdater: SessionIdUpdater by lazy(ConversationRepositoryFactory(this))
    val chatSettingsUseCase: ChatSettingsUseCase by lazy { ProfileRepositoryProvider(this)() as ChatSettingsUseCase }
    /**
     * Kept as Lazy so that callers can hold the manager without building it; referralManager below
     * reads its value, so both names yield one instance.
     */
    val lazyReferralManager: Lazy<ReferralManager> = lazy(ChatSessionFactory(this))
    val referralManager: ReferralManager by lazy { lazyReferralManager.value }
    val sessionServices: SessionServices by lazy { ConfigRepositoryProvider(this)() as SessionServices }
    val sessionTeardown: SessionTeardown by lazy(UseCaseHubFactory(this))
    val sessionTimeoutTracker: SessionTimeoutTracker by lazy(MessageStoreFactory(this))
    val userStatusUpdater: UserStatusUpdater by lazy(ChatUseCaseFactory(this))
    /**
     * Reading sessionManager first builds userStatusUpdater through ChatUseCaseFactory.
     */
    val sessionManager: SessionManager by lazy { SessionManager(userStatusUpdater) }

    // conversation
    val contextUseCase: ContextUseCase by lazy { SnapshotRepositoryProvider(this)() as ContextUseCase }
    val conversationSyncUseCase: ConversationSyncUseCase by lazy(AttachmentUseCaseFactory(this))
    val conversationRenameUseCase: ConversationRenameUseCase by lazy(MessageUseCaseFactory(this))
    val conversationSyncCoordinator: ConversationSyncCoordinator by lazy {
        ListenerRepositoryProvider(this)() as ConversationSyncCoordinator
    }
    val conversationFetchUseCase: ConversationFetchUseCase by lazy {
        // Takes the same sessionDataFetcher and conversationRepository instances as
        // subscriptionManager rather than making its own.
        ConversationFetchUseCase(sessionDataFetcher.value, conversationRepository)
    }
    val conversationLookup: ConversationLookup by lazy(ChannelRepositoryFactory(this))
    val syncDependencies: SyncDependencies by lazy(ConversationUseCaseFactory(this))
    val messageRepository: MessageRepository by lazy { MessageRepositoryProvider(this)() as MessageRepository }
    val sendButtonAction: SendButtonUseCase by lazy { StateRepositoryProvider(this)() as SendButtonUseCase }
    val historySyncer: HistorySyncer by lazy { SyncRepositoryProvider(this)() as HistorySyncer }
    val messageSyncer: MessageSyncer by lazy { StatusRepositoryProvider(this)() as MessageSyncer }
    val receiverRepository: ReceiverRepository by lazy { ReceiverRepositoryProvider(this)() as ReceiverRepository }
    val idGenerator: IdGenerator by lazy { IdGenerator() }
    val chatProcessorMessagesHolder: MessageStore by lazy { ConfigStoreProvider(this)() as MessageStore }
    /**
     * Wraps the single subscriptionManager instance, building it on this read if nothing has done
     * so yet.
     */
    val subscriptionHolder: SubscriptionHolder by lazy { SubscriptionHolder(subscriptionManager.value) }
    val subscriptionManagerHolder: SubscriptionManagerHolder by lazy {
        CampaignRepositoryProvider(this)() as SubscriptionManagerHolder
    }
    val webSocketStatusHolder: WebSocketStatusHolder by lazy {
        // A new StatusReporter is created here over authenticatedClientHolder and is not stored as
        // a member of its own.
        WebSocketStatusHolder(StatusReporter(authenticatedClientHolder.value))
    }
    val globalNotificationNotifier: Lazy<GlobalNotificationNotifier> = lazy { GlobalNotificationNotifier() }

    // files and device
    val fileHelper: FileHelper by lazy(ContextMediaStoreFactory(this))
    val documentFileHelperHolder: DocumentFileHelperHolder by lazy(SessionStoreFactory(this))
    val videoFileHelperHolder: VideoFileHelperHolder by lazy(LogoutUseCaseFactory(this))
    val audioFileHelperHolder: AudioFileHelperHolder by lazy(SignupUseCaseFactory(this))
    val imageFileHelperHolder: ImageFileHelperHolder by lazy(LoginUseCaseFactory(this))
    val fileHelperHolder: FileHelperHolder by lazy { DeviceRepositoryProvider(this)() as FileHelperHolder }
    val archiveFileHelperHolder: ArchiveFileHelperHolder by lazy { CoreStoreProvider(this)() as ArchiveFileHelperHolder }
    val permissionsChecker: StoragePermissionChecker by lazy { PreferencesProvider(this)() as StoragePermissionChecker }
    val permissionsCheckerHolder: PermissionsCheckerHolder by lazy { RepositoryProvider(this)() as PermissionsCheckerHolder }
    /**
     * Fully qualified rather than imported; reads appContext, dispatchersProvider,
     * permissionsChecker and stringsProvider, building any that are not yet made.
     */
    val downloadController: ai.priledex.obfs.download.DownloadController by lazy {
        ai.priledex.obfs.download.DownloadController(appContext.value, dispatchersProvider, permissionsChecker, stringsProvider.value)
    }
    val downloadManagerHolder: DownloadManagerHolder by lazy(ThreadUseCaseFactory(this))
    val connectionStatusCheckerHolder: ConnectionStatusCheckerHolder by lazy {
        CacheRepositoryProvider(this)() as ConnectionStatusCheckerHolder
    }

    // chat screen
    val chatItemViewUtils: Lazy<ChatItemViewUtils> = lazy { EventTrackerProvider(this)() as ChatItemViewUtils }
    val urlClickNotifier: Lazy<ChannelUrlClickNotifier> = lazy { ChannelUrlClickNotifier() }
    val gradientPaint: Lazy<GradientPaintKt> = lazy { LoggerProvider() as GradientPaintKt }
    /**
     * A single Coil ImageLoader over appContext, wrapped for the SDK; ImageLoaderLookup returns
     * this instance through Priledex.dependencies.
     */
    val imageLoader: Lazy<ImageLoaderHolder> = lazy { ImageLoaderHolder(ImageLoader(appContext.value)) }
    val chatItemMapper: MessageListMapper by lazy { ScheduleProvider(this)() as MessageListMapper }
    val widgetConfigHolder: WidgetConfigHolder by lazy {
        // Builds its own ApolloDependencies from the shared authenticated client, request factory,
        // mapper and dispatchers; that bundle is not kept as a member.
        WidgetConfigHolder(ApolloDependencies(authenticatedClientHolder.value, requestFactory, apolloObjectsMapper, dispatchersProvider))
    }
    val notifyInitializationErrorOccurredUseCase: NotifyInitializationErrorOccurredUseCase by lazy {
        // Built by UsageStoreProvider, which, like DefaultRegistryProvider and LoggerProvider
        // above, is given nothing from this container.
        UsageStoreProvider() as NotifyInitializationErrorOccurredUseCase
    }
    val userStatusIntervalHolder: UserStatusIntervalHolder by lazy(SearchStoreFactory(this))
    val userStatusIntervalRegistry: UserStatusIntervalRegistry by lazy(HistoryStoreFactory(this))

    /**
     * A new processor for each chat screen, over the shared message store and services.
     */
    fun createChatProcessor(): ChatProcessorImpl = ViewModelFactoryProvider(this)() as ChatProcessorImpl
}
