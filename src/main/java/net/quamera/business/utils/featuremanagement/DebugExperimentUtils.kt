/*
 * Reads the cached map of experiment names to the variants forced for debug, and returns an empty
 * map when nothing is stored.
 */
package net.quamera.business.utils.featuremanagement

import com.google.gson.reflect.TypeToken
import net.quamera.business.mvvm.base.resolvers.CacheResolver

object DebugExperimentUtils {

    private const val PREF_KEY_EXPERIMENTS_FORCED_FOR_DEBUG = "experiments_variants_forced_for_debug"

    fun getExperimentsForcedForDebug(cacheResolver: CacheResolver): Map<String, String> {
        // The anonymous TypeToken subclass keeps the generic HashMap<String, String> type at
        // runtime so Gson can deserialize it.
        val typeToken = object : TypeToken<HashMap<String, String>>() {}
        val serializedObject: HashMap<String, String>? = cacheResolver.getSerializedObject(PREF_KEY_EXPERIMENTS_FORCED_FOR_DEBUG, typeToken)
        return serializedObject ?: emptyMap()
    }
}
