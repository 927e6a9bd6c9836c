/*
 * Stores per-instance credentials and one shared timestamp in a private SharedPreferences file.
 * Each instance id is appended to a fixed prefix to form its key. One lock serialises every read
 * and write on this object. Writes use apply, so memory updates at once and the disk write happens
 * later.
 */
package ai.priledex.obfs.prefs

import ai.priledex.obfs.chat.ClientSettings

import android.content.Context

import androidx.core.content.edit

import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

internal class CredentialStore(context: Context) : CredentialsLocalDataSource {
    /**
     * The preferences file is opened on first access through the provider function, not at
     * construction.
     */
    val preferences = lazy(SharedPreferencesProvider(context))
    val lock = ReentrantLock()

    override fun getCredentials(instanceId: String): ClientSettings? = lock.withLock {
        val userId = preferences.value.getString(tokenKeyFor(instanceId), null)
        val password = preferences.value.getString(secretKeyFor(instanceId), null)
        // Returns null unless both values are stored.
        if (userId != null && password != null) ClientSettings(userId, password) else null
    }

    override fun saveCredentials(instanceId: String, credentials: ClientSettings) {
        lock.withLock {
            val tokenKey = tokenKeyFor(instanceId)
            val secretKey = secretKeyFor(instanceId)

            preferences.value.edit()
                .putString(tokenKey, credentials.userId)
                .putString(secretKey, credentials.password)
                .apply()
        }
    }

    override fun clearCredentials(instanceId: String) {
        lock.withLock {
            val tokenKey = tokenKeyFor(instanceId)
            val secretKey = secretKeyFor(instanceId)

            // Putting null removes each key, so a later getCredentials returns null.
            preferences.value.edit()
                .putString(tokenKey, null)
                .putString(secretKey, null)
                .apply()
        }
    }

    override fun saveTimestamp(timestamp: Long) {
        lock.withLock {
            // This key has no instance id, so every instance shares a single timestamp.
            preferences.value.edit { putLong("hg9pdg5_yr5qa89wf0q81af", timestamp) }
        }
    }

    companion object {
        fun secretKeyFor(instanceId: String): String = "723hboy_14bo2u3yb4u_13s_$instanceId"
        fun tokenKeyFor(instanceId: String): String = "97sadf623_rjh_2hg2iyt34_$instanceId"
    }
}
