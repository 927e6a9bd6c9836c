/*
 * Shared field-path constants, such as the price of the variant at index 0.
 */
package net.quamera.kmp.business.onboarding.logic.utils

object ErrorConstants {
    const val FIELD_VARIANT_0_PRICE = "variants.0.price"
    const val FIELD_TREATMENT = "treatment"
}
