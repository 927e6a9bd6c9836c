/*
 * Bounds for no-show protection: percent 0 to 100, fixed amount 5 to 400, and a selector range of
 * 0 to Int.MAX_VALUE.
 */
package net.quamera.business.constants

object NoShowProtectionConstants {

    const val MAX_PERCENTAGE = 100
    const val MIN_PERCENTAGE = 0

    const val MAX_FIXED_AMOUNT = 400
    const val MIN_FIXED_AMOUNT = 5

    const val SELECTOR_MAX_FIXED_AMOUNT = Int.MAX_VALUE
    const val SELECTOR_MIN_FIXED_AMOUNT = 0
}
