/*
 * Returns true only for a non-null int greater than zero, so null, zero and negative values give
 * false.
 */
package net.quamera.business.utils.extensions

fun Int?.isMoreThanZero(): Boolean {
    return this != null && this > 0
}
