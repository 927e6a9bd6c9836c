package net.quamera.common.base.utils

object ListUtils {

    /**
     * The block runs only for a non-empty list; null or empty gives null.
     */
    inline fun <T, R> letNotEmpty(list: List<T>?, block: (List<T>) -> R): R? =
        if (!list.isNullOrEmpty()) block(list) else null

    @JvmName("letNotEmptyExtension")
    inline fun <T, R> List<T>?.letNotEmpty(block: (List<T>) -> R): R? = letNotEmpty(this, block)
}
