package net.quamera.common.base.core.logic.resolvers

import java.io.File
import java.util.Locale
import net.quamera.kmp.common.logic.resolvers.CommonCacheResolver

/**
 * Class containing methods that return data sources available for the user in the app
 */
interface CoreCacheResolver : CommonCacheResolver {

    fun getLocale(): Locale

    /**
     * The device's locale before the app applied its own language; null when unknown.
     */
    fun getDefaultLocale(): Locale?

    fun getApiCountry(): String?

    /**
     * Experiment names mapped to the variant this installation is in.
     */
    fun getAllExperiments(): Map<String, String>

    /**
     * A new file in the app's private storage, named after the current time.
     */
    fun getTimestampedPrivateFile(): File

    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun commitBoolean(key: String, value: Boolean)

    fun setString(key: String, value: String?)

    fun commitInt(key: String, value: Int)

    fun commitSerializedObject(key: String, any: Any?)
}
