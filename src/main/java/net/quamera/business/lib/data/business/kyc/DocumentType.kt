/*
 * Names the accepted document kinds, each paired with its string in type. Every entry except
 * BUSINESS_REGISTRATION uses its own name as that string.
 */
package net.quamera.business.lib.data.business.kyc

enum class DocumentType(val type: String) {

    BANK_STATEMENT(type = "BANK_STATEMENT"),
    DRIVING_LICENCE_FRONT("DRIVING_LICENCE_FRONT"),
    DRIVING_LICENCE_BACK("DRIVING_LICENCE_BACK"),
    ID_CARD_FRONT("ID_CARD_FRONT"),
    ID_CARD_BACK("ID_CARD_BACK"),
    PASSPORT("PASSPORT"),

    // Sent as the company registration screening type.
    BUSINESS_REGISTRATION("COMPANY_REGISTRATION_SCREENING");

}
