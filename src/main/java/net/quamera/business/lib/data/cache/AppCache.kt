/*
 * Wraps one private SharedPreferences file as a key-value cache, storing primitives directly and
 * objects as Gson JSON. Construction first prunes each stored key that contains none of the key
 * values declared in CacheKeys or in the extra key classes passed in. Business details and config
 * are also kept in memory: setters write both memory and preferences, and getters load lazily from
 * preferences while the memory copy is null. reset() clears memory and every preference except a
 * fixed key set plus per-permission-group keys. The selected server falls back to the build
 * default when no usable cached one exists.
 */
package net.quamera.business.lib.data.cache

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.quamera.business.lib.BuildConfig
import net.quamera.business.lib.connection.ServerFactory
import net.quamera.business.lib.connection.ServerSpecification
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.config.Config
import net.quamera.business.lib.data.utils.GsonUtils
import net.quamera.business.lib.utils.ObjectSerializerUtils
import net.quamera.common.base.utils.StringUtils

class AppCache(context: Context, vararg externalCacheKeysClasses: Class<*>) {

    companion object {

        const val CACHE_PATH = "net.quamera.business.lib.data.AppPreferences"

        private const val LOG_TAG = "AppCache Log"

    }

    /**
     * Opened through the application context; the passed context is not stored as a property.
     */
    private val sharedPreferences = context.applicationContext
            .getSharedPreferences(CACHE_PATH, Context.MODE_PRIVATE)

    /**
     * One serializer is shared by every JSON read and write here, so stored and parsed formats
     * match.
     */
    private val gson: Gson = GsonUtils.createGsonSerializer(false)

    /**
     * Memory copies of the persisted business_details and config entries; null means not yet
     * loaded or cleared by reset().
     */
    private var businessDetails: BusinessDetails? = null
    private var config: Config? = null

    /**
     * sharedPreferences is declared above, so it is ready here, and stale keys are gone before the
     * first lookup.
     */
    init {
        removeDeprecatedKeys(*externalCacheKeysClasses)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return sharedPreferences.getInt(key, defaultValue)
    }

    @JvmOverloads
    fun getString(key: String, defaultValue: String? = null): String? {
        return sharedPreferences.getString(key, defaultValue)
    }

    @JvmOverloads
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    fun getLong(key: String, defaultValue: Long): Long = sharedPreferences.getLong(key, defaultValue)

    fun commitString(key: String, value: String?) {
        val settingsEditor = sharedPreferences.edit()

        // If null or empty, the key is removed.
        if (value == null || StringUtils.letNotEmpty(value) { settingsEditor.putString(key, it) } == null) {
            settingsEditor.remove(key)
        }

        // commit() writes synchronously, and its success flag is ignored here and in the other
        // commit methods.
        settingsEditor.commit()
    }

    fun commitSerializedObject(key: String, value: Any?) {
        // A null object removes the key through commitString instead of storing the text null.
        commitString(key, if (value != null) gson.toJson(value) else null)
    }

    fun commitInt(key: String, value: Int) {
        val settingsEditor = sharedPreferences.edit()
        settingsEditor.putInt(key, value)
        settingsEditor.commit()
    }

    fun commitLong(key: String, value: Long) {
        val settingsEditor = sharedPreferences.edit()
        settingsEditor.putLong(key, value)
        settingsEditor.commit()
    }

    fun commitBoolean(key: String, value: Boolean) {
        val settingsEditor = sharedPreferences.edit()
        settingsEditor.putBoolean(key, value)
        settingsEditor.commit()
    }

    /**
     * Gson is tried first; a missing key gives a null string, which Gson turns into null. Only
     * when Gson throws or returns null for non-empty text does the legacy ObjectSerializerUtils
     * decoder get a second try.
     */
    @Suppress("JoinDeclarationAndAssignment")
    fun <T> getSerializedObject(key: String, clazz: Class<T>): T? {
        var objectValue: T?

        val objectAsStringData = sharedPreferences.getString(key, null)

        objectValue = try {
            gson.fromJson<T>(objectAsStringData, clazz)

        } catch (exception: Exception) {
            null
        }

        // Try to decode using deprecated ObjectSerializer, because Gson failed.
        if (objectValue == null && !objectAsStringData.isNullOrEmpty()) {
            @Suppress("DEPRECATION")
            objectValue = ObjectSerializerUtils.stringToObject(objectAsStringData, clazz)
        }

        return objectValue
    }

    /**
     * Variant for parameterized types; unlike the Class overload it has no legacy fallback, so
     * unparsable text returns null.
     */
    fun <T : Any> getSerializedObject(key: String, typeOfT: TypeToken<T>): T? {
        val cacheStr = sharedPreferences.getString(key, null)
        return StringUtils.letNotEmpty(cacheStr) {
            try {
                gson.fromJson<T>(it, typeOfT.type)
            } catch (exception: Exception) {
                null
            }
        }
    }

    fun containsEntry(key: String): Boolean {
        return sharedPreferences.contains(key)
    }

    fun setBusinessDetails(businessDetails: BusinessDetails?) {
        // Memory is set before writing, so getBusinessDetails returns this value without reading
        // preferences.
        this@AppCache.businessDetails = businessDetails
        verboseLog("setBusinessDetails(): ${businessDetails != null}")
        // Stores -1 under business_id when details are null, so that key holds an int after every
        // call.
        commitInt("business_id", businessDetails?.id ?: -1)
        commitSerializedObject("business_details", businessDetails)
    }

    /**
     * A null load is not remembered, so each call re-reads preferences until details are stored.
     */
    fun getBusinessDetails(): BusinessDetails? {
        if (businessDetails == null) {
            businessDetails = getSerializedObject("business_details", BusinessDetails::class.java)
        }

        return businessDetails
    }

    /**
     * config survives reset() on disk, but reset() clears this field, so the next getConfig()
     * reloads it from preferences.
     */
    fun setConfig(config: Config?) {
        this@AppCache.config = config
        commitSerializedObject("config", config)
    }

    fun setSelectedServer(server: ServerSpecification) {
        commitSerializedObject("selected_server", server)
    }

    fun getSelectedServer(): ServerSpecification {
        var selectedServer: ServerSpecification? = StringUtils.letNotEmpty("") {
            commitString("api_country", ServerFactory.TEST_API_COUNTRY)
            ServerFactory.getTestEnv(it)
        }

        // A cached server counts only when its isNewApiKey is true; older entries fall through to
        // BuildConfig.SERVER_SPECIFICATION below, so the result is never null.
        if (selectedServer == null) {
            val cachedSelectedServer = getSerializedObject("selected_server", ServerSpecification::class.java)
            selectedServer = if (cachedSelectedServer?.isNewApiKey == true) cachedSelectedServer else null
        }

        if (selectedServer == null) {
            selectedServer = BuildConfig.SERVER_SPECIFICATION
        }
        return selectedServer
    }

    fun getConfig(): Config? {
        if (config == null) {
            config = getSerializedObject("config", Config::class.java)
        }
        return config
    }

    /**
     * Logs only key names and whether each value is non-null, never the values; read failures are
     * logged and swallowed.
     */
    fun logPreferences() {
        verboseLog("logPreferences()...")

        try {
            for ((key, value) in sharedPreferences.all) {
                verboseLog("logPreferences(): key:$key, has value:${value != null}")
            }

        } catch (ex: Exception) {
            errorLog("logPreferences() ex:$ex")
        }

        verboseLog("logPreferences()... [OK]")
    }

    /**
     * handledPermissionsGroup names the groups whose asked-once flags must survive. Removals are
     * queued on one editor and applied by a single commit.
     */
    fun reset(handledPermissionsGroup: List<String>) {
        verboseLog("reset()...")

        val excludedKeys = getResetExcludedKeys(handledPermissionsGroup)

        // Reset the in memory caches
        config = null
        businessDetails = null

        val settingsEditor = sharedPreferences.edit()

        // Removes all keys except the excluded ones.
        for (entry in sharedPreferences.all.keys) {
            // Exact-match test, unlike the substring test in removeDeprecatedKeys: a stored key
            // locale_old is removed even though locale is kept.
            if (entry !in excludedKeys) {
                settingsEditor.remove(entry)
                verboseLog("reset()... $entry")
            } else {
                verboseLog("reset()... $entry, SKIP")
            }
        }

        settingsEditor.commit()
        verboseLog("reset()... [OK]")
    }

    /**
     * A stored key is kept when it contains any declared key value as a substring, so a declared
     * value locale also protects default_locale. With declared values [config], a stored key
     * user_token is deleted. If no declared values are found, every stored key is removed.
     */
    private fun removeDeprecatedKeys(vararg externalCacheKeysClasses: Class<*>) {
        // Get all defined keys by fields.
        val definedKeysByFields = (CacheKeys::class.java.declaredFields.toList() +
                externalCacheKeysClasses.flatMap { it.declaredFields.toList() })

        // Get all key values.
        val definedKeysValues = mutableListOf<String>()
        definedKeysByFields.forEach {
            var value: String? = null
            try {
                // Field.get(null) reads static values; a field whose value is null adds nothing to
                // the kept set.
                value = it.get(null)?.toString()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
            value?.let { keyValue -> definedKeysValues.add(keyValue) }
        }

        // Get all deprecated keys.
        val preferencesKeys = sharedPreferences.all.keys
        val deprecatedKeys = preferencesKeys.filter { prefKey ->
            definedKeysValues.none { prefKey.contains(it) }
        }

        // Remove deprecated keys.
        var settingsEditor = sharedPreferences.edit()
        deprecatedKeys.forEach {
            settingsEditor.remove(it)
        }
        settingsEditor.commit()
    }

    // This is used to produce keys that must not be removed during cache cleanup.
    private fun getResetExcludedKeys(handledPermissionsGroup: List<String>): List<String> {
        val handledPermissionsKeys = mutableListOf<String>()

        // Example: group CAMERA gives at_least_once_asked_for_permission_group_CAMERA.
        handledPermissionsGroup.forEach {
            handledPermissionsKeys.add("at_least_once_asked_for_permission_group_$it")
        }

        // Keys listed here survive reset(); any other key is cleared.
        return mutableListOf<String>().apply {
            addAll(handledPermissionsKeys)
            add("language")
            add("config")
            add("app_version_name")
            add("selected_server")
            add("added_servers")
            add("api_country")
            add("default_locale")
            add("locale")
            add("feature_flag_anonymous_group")
            add("open_login_after_restart")
            add("experiments_variants_forced_for_debug")
            add("experiments_debug_toast_enabled")
        }
    }

    /**
     * All messages share LOG_TAG; errorLog is only used by logPreferences in this class.
     */
    private fun verboseLog(message: String) {
        Log.v(LOG_TAG, message)
    }

    private fun errorLog(message: String) {
        Log.e(LOG_TAG, message)
    }

}
