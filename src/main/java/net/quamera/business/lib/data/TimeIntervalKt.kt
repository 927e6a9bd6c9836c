/*
 * Extension checks that accept a nullable TimeInterval; a null receiver counts as empty.
 * isLessThanZero returns true as soon as any set unit is negative.
 */
@file:JvmName("TimeIntervalKt")

package net.quamera.business.lib.data

fun TimeInterval?.isEmpty() =
        this?.minutes == null &&
                this?.hours == null &&
                this?.days == null &&
                this?.months == null &&
                this?.years == null


/**
 * Signs are not netted, so minutes -5 with hours 2 still returns true.
 */
fun TimeInterval?.isLessThanZero(): Boolean {
    if (isEmpty()) {
        return false
    }

    if ((this?.minutes ?: 0) < 0) {
        return true
    }

    if ((this?.hours ?: 0) < 0) {
        return true
    }

    if ((this?.days ?: 0) < 0) {
        return true
    }

    if ((this?.months ?: 0) < 0) {
        return true
    }

    if ((this?.years ?: 0) < 0) {
        return true
    }

    return false

}
