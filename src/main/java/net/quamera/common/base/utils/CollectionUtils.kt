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
inline fun <T1 : Any, T2 : Any, R> safeLet(p1: T1?, p2: T2?, block: (T1, T2) -> R): R? =
    if (p1 != null && p2 != null) block(p1, p2) else null

inline fun <T1 : Any, T2 : Any, T3 : Any, R> safeLet(p1: T1?, p2: T2?, p3: T3?, block: (T1, T2, T3) -> R): R? =
    if (p1 != null && p2 != null && p3 != null) block(p1, p2, p3) else null

inline fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, R> safeLet(
    p1: T1?, p2: T2?, p3: T3?, p4: T4?, block: (T1, T2, T3, T4) -> R
): R? = if (p1 != null && p2 != null && p3 != null && p4 != null) block(p1, p2, p3, p4) else null

@JvmName("safeLetExtension")
inline fun <T1 : Any, T2 : Any, R> T1?.safeLet(p2: T2?, block: (T1, T2) -> R): R? = safeLet(this, p2, block)
