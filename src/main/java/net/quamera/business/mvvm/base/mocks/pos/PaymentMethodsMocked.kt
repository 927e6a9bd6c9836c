/*
 * Lists eleven point-of-sale payment types in a fixed order, each with a code, a display label and
 * two flags.
 */
package net.quamera.business.mvvm.base.mocks.pos

import net.quamera.business.lib.data.business.pos.PosPaymentType

/**
 * Cash is the only entry with enabled set to true and the only one with editable set to false.
 * Every other type is disabled and editable.
 */
object PaymentMethodsMocked {
    /**
     * Only cash is enabled; one of its two entries is not editable.
     */
    val paymentTypes = listOf(
        PosPaymentType(
            code = "tap_to_pay",
            label = "Tap to Pay",
            enabled = false,
            editable = true,
        ),
        PosPaymentType(
            code = "pay_by_app",
            label = "Mobile Payment",
            enabled = false,
            editable = true,
        ),
        PosPaymentType(
            code = "keyed_in_payment",
            label = "Keyed In Payment",
            enabled = false,
            editable = true,
        ),
        PosPaymentType(
            code = "cash",
            label = "Cash",
            enabled = true,
            editable = false,
        ),
        PosPaymentType(
            code = "credit_card",
            label = "Physical card terminal",
            enabled = false,
            editable = true,
        ),
        PosPaymentType(
            code = "check",
            label = "Check",
            enabled = false,
            editable = true,
        ),
        PosPaymentType(
            code = "american_express",
            label = "American Express",
            enabled = false,
            editable = true,
        ),
        PosPaymentType(
            code = "paypal",
            label = "PayPal",
            enabled = false,
            editable = true,
        ),
        PosPaymentType(
            code = "egift_card",
            label = "Gift Card",
            enabled = false,
            editable = true,
        ),
        PosPaymentType(
            code = "package",
            label = "Package",
            enabled = false,
            editable = true,
        ),
        PosPaymentType(
            code = "direct_payment",
            label = "Direct Payment",
            enabled = false,
            editable = true,
        ),
    )
}
