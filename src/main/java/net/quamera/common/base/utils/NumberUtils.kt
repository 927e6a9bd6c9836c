package net.quamera.common.base.utils

fun Int?.isMoreThanZero(): Boolean = this != null && this > 0

fun Long?.isMoreThanZero(): Boolean = this != null && this > 0

fun Float?.isMoreThanZero(): Boolean = this != null && this > 0f

fun Int?.isNotZero(): Boolean = this != null && this != 0

val Int?.isLessThanZero: Boolean
    get() = this != null && this < 0

fun Int?.isMoreThan(other: Int?): Boolean = this != null && other != null && this > other

fun Int?.isLessThan(other: Int?): Boolean = this != null && other != null && this < other

/**
 * Inclusive on both ends; null is never between.
 */
fun Int?.between(min: Int, max: Int): Boolean = this != null && this in min..max

fun Int?.zeroIfNull(): Int = this ?: 0

fun Long?.zeroIfNull(): Long = this ?: 0L

fun Float?.zeroIfNull(): Float = this ?: 0f

/**
 * Negative values and null both give 0.
 */
fun Int?.zeroIfLessOrNull(): Int = this?.coerceAtLeast(0) ?: 0

fun Long?.zeroIfLessOrNull(): Long = this?.coerceAtLeast(0L) ?: 0L

fun Float?.zeroIfLessOrNull(): Float = this?.coerceAtLeast(0f) ?: 0f

/**
 * The block runs only for a value above zero; otherwise, and for null, the result is null.
 */
inline fun <R> Int?.letMoreThanZero(block: (Int) -> R): R? = if (this != null && this > 0) block(this) else null

inline fun <R> Long?.letMoreThanZero(block: (Long) -> R): R? = if (this != null && this > 0) block(this) else null
