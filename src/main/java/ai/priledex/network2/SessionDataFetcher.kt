package ai.priledex.network2

import ai.priledex.chat.remote.ApolloRepository
import ai.priledex.chat.remote.ConfigHolder
import ai.priledex.chat.remote.CredentialsRepository
import ai.priledex.chat.remote.SignInWithJwt
import ai.priledex.chat.remote.SignInWithPassword
import ai.priledex.chat.remote.SignUp
import ai.priledex.messages.store.MessageStore
import ai.priledex.obfs.chat.AllSessionsClearMode
import ai.priledex.obfs.chat.AnonymousAuthConfiguration
import ai.priledex.obfs.chat.AnonymousSessionClearMode
import ai.priledex.obfs.chat.ConversationInfo
import ai.priledex.obfs.chat.JwtAuthConfiguration
import ai.priledex.obfs.chat.SessionState
import ai.priledex.obfs.exceptions.ClientConfigException
import ai.priledex.obfs.session.SessionDataProvider
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Signs the configured user in on first use and keeps the session until it is dropped. A JWT
 * user signs in with the app's token; an anonymous user signs up once per instance, its
 * credentials are stored, and it signs in with them. An anonymous user's conversation has the
 * user's id.
 */
internal class SessionDataFetcher(
    private val configRepo: ConfigHolder,
    private val credentialsRepo: CredentialsRepository,
    private val messagesRepo: ApolloRepository,
    private val messageStore: MessageStore,
) : SessionDataProvider {
    private val mutex = Mutex()

    @Volatile
    private var conversationInfo: ConversationInfo? = null

    suspend fun fetch(): ConversationInfo = mutex.withLock {
        conversationInfo ?: signIn().also { conversationInfo = it }
    }

    /**
     * Drops the signed-in session; clearing sessions also empties the messages held for them, and
     * clearing an instance's anonymous session also forgets its stored user.
     */
    suspend fun setSessionState(state: SessionState) = mutex.withLock {
        conversationInfo = null
        if (state is AllSessionsClearMode || state is AnonymousSessionClearMode) {
            messageStore.withLock { messageStore.emitNewMessages(typing = false, messages = emptyList()) }
        }
        if (state is AnonymousSessionClearMode) {
            credentialsRepo.credentialsLocalDataSource.clearCredentials(state.instanceId)
        }
    }

    private suspend fun signIn(): ConversationInfo {
        val configuration = configRepo.configurationLocalDataSource.configuration ?: throw ClientConfigException()
        return when (val auth = configuration.authConfiguration) {
            is JwtAuthConfiguration -> {
                val token = SignInWithJwt(messagesRepo, configuration.instanceId, auth.userId, auth.conversationId, auth.token).signIn()
                ConversationInfo(auth.conversationId, auth.userId, token)
            }
            AnonymousAuthConfiguration -> {
                val store = credentialsRepo.credentialsLocalDataSource
                val credentials = store.getCredentials(configuration.instanceId)
                    ?: SignUp(messagesRepo, configuration.instanceId).signUp().also {
                        store.saveCredentials(configuration.instanceId, it)
                    }
                val token = SignInWithPassword(messagesRepo, configuration.instanceId, credentials).signIn()
                ConversationInfo(credentials.userId, credentials.userId, token)
            }
        }
    }
}
