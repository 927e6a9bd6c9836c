/*
 * Lists pricing kinds for a variant, each serialized as a one-letter code that matches its type
 * field.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.response.services

import kotlinx.serialization.SerialName

enum class VariantType(val type: String) {
    @SerialName("X")
    FIXED_PRICE("X"),

    @SerialName("S")
    STARTS_AT("S"),

    @SerialName("V")
    VARIES("V"),

    @SerialName("F")
    FREE("F"),

    @SerialName("D")
    DONT_SHOW("D"),

    @SerialName("C")
    COMBO("C");

    companion object {
        /**
         * True only for FIXED_PRICE and STARTS_AT. It is declared inside the companion, so callers
         * need it in scope or imported to use it as an extension.
         */
        fun VariantType.isTypeWithPrice(): Boolean {
            return this == FIXED_PRICE || this == STARTS_AT
        }

        /**
         * Returns a new list that leaves out FREE, DONT_SHOW and COMBO.
         */
        fun getRegistrationTypes(): List<VariantType> {
            return listOf(FIXED_PRICE, STARTS_AT, VARIES)
        }
    }
}
