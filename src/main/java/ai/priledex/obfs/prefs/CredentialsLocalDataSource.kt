package ai.priledex.obfs.prefs

import ai.priledex.obfs.chat.ClientSettings

/**
 * Stores the credentials of anonymous users by instance, and the time of the last activity.
 */
internal interface CredentialsLocalDataSource {
    fun getCredentials(instanceId: String): ClientSettings?

    fun saveCredentials(instanceId: String, credentials: ClientSettings)

    fun clearCredentials(instanceId: String)

    fun saveTimestamp(timestamp: Long)
}
