package net.quamera.business.lib.utils

import java.io.ByteArrayInputStream
import java.io.ObjectInputStream
import java.util.Base64

/**
 * Reads values that older versions cached as Java-serialized objects (Base64 text) instead of
 * JSON.
 */
@Deprecated("Values are cached as JSON now; this only reads old entries.")
object ObjectSerializerUtils {

    /** Null when the text is empty, isn't such an object, or holds another type. */
    @JvmStatic
    fun <T> stringToObject(value: String?, clazz: Class<T>): T? {
        if (value.isNullOrEmpty()) {
            return null
        }
        return runCatching {
            ObjectInputStream(ByteArrayInputStream(Base64.getDecoder().decode(value))).use {
                clazz.cast(it.readObject())
            }
        }.getOrNull()
    }
}
