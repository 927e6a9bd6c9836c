package net.quamera.common.base.utils

import kotlin.math.abs

/**
 * Doubles closer than this count as equal, and closer to zero than this count as zero.
 */
@PublishedApi
internal const val EPSILON = 0.00001

fun Double?.isMoreThanZero(): Boolean = this != null && this > EPSILON

fun Double?.isNotZero(): Boolean = this != null && abs(this) > EPSILON

fun Double?.zeroIfNull(): Double = this ?: 0.0

/**
 * Null on either side gives false.
 */
fun Double?.isEqualTo(other: Double?): Boolean = this != null && other != null && abs(this - other) < EPSILON

fun Double?.isMoreThan(other: Double?): Boolean = this != null && other != null && this - other > EPSILON

fun Double?.isLessThan(other: Double?): Boolean = this != null && other != null && other - this > EPSILON

/**
 * Inclusive on both ends; null is never between.
 */
fun Double?.between(min: Double, max: Double): Boolean = this != null && this >= min && this <= max

fun Double?.zeroIfLessOrNull(): Double = this?.coerceAtLeast(0.0) ?: 0.0

inline fun <R> Double?.letMoreThanZero(block: (Double) -> R): R? = if (this != null && this > EPSILON) block(this) else null
