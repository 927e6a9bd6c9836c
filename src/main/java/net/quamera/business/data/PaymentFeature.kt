/*
 * Lists six payment feature kinds as plain constants with no data.
 */
package net.quamera.business.data

enum class PaymentFeature {
    NO_SHOW_PROTECTION,
    MOBILE_PAYMENTS,
    QUAMERA_CARD_READER,
    BALANCE,
    ACCOUNT_VERIFICATION,
    TAP_TO_PAY
}
