package net.quamera.common.base.utils

/**
 * Leaves the map unchanged for a null value.
 */
fun <K, V> MutableMap<K, V>.putIfNotNull(key: K, value: V?) {
    if (value != null) put(key, value)
}

/**
 * Leaves the map unchanged for a null value or one whose text is empty.
 */
fun <K, V> MutableMap<K, V>.putIfNotEmpty(key: K, value: V?) {
    if (value != null && value.toString().isNotEmpty()) put(key, value)
}

/**
 * The block runs only when every value is non-null; otherwise the result is null.
 */
inline fun <T1 : Any, T2 : Any, R> safeLet(first: T1?, second: T2?, block: (T1, T2) -> R): R? =
    if (first != null && second != null) block(first, second) else null

inline fun <T1 : Any, T2 : Any, T3 : Any, R> safeLet(first: T1?, second: T2?, third: T3?, block: (T1, T2, T3) -> R): R? =
    if (first != null && second != null && third != null) block(first, second, third) else null

inline fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, R> safeLet(
    first: T1?, second: T2?, third: T3?, fourth: T4?, block: (T1, T2, T3, T4) -> R
): R? = if (first != null && second != null && third != null && fourth != null) block(first, second, third, fourth) else null

@JvmName("safeLetExtension")
inline fun <T1 : Any, T2 : Any, R> T1?.safeLet(second: T2?, block: (T1, T2) -> R): R? = safeLet(this, second, block)
