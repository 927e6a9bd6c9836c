package net.quamera.business.mvvm.base.mocks.pos

import net.quamera.business.lib.data.business.pos.PosPaymentType

object PaymentMethodsMocked {
    /**
     * Every entry has position 0, so position does not tell them apart. All are selectable. Only
     * cash is visible and not removable. tap_to_pay, pay_by_app, keyed_in_payment and
     * direct_payment are not addable.
     */
    val paymentTypes = listOf(
        PosPaymentType(
            token = "tap_to_pay",
            editable = "Tap to Pay",
            position = 0,
            isVisible = false,
            isSelectable = true,
            isAddable = false,
            enabled = true,
        ),
        PosPaymentType(
            token = "pay_by_app",
            editable = "Mobile Payment",
            position = 0,
            isVisible = false,
            isSelectable = true,
            isAddable = false,
            enabled = true,
        ),
        PosPaymentType(
            token = "keyed_in_payment",
            editable = "Keyed In Payment",
            position = 0,
            isVisible = false,
            isSelectable = true,
            isAddable = false,
            enabled = true,
        ),
        PosPaymentType(
            token = "cash",
            editable = "Cash",
            position = 0,
            isVisible = true,
            isSelectable = true,
            isAddable = true,
            enabled = false,
        ),
        PosPaymentType(
            token = "credit_card",
            editable = "Physical card terminal",
            position = 0,
            isVisible = false,
            isSelectable = true,
            isAddable = true,
            enabled = true,
        ),
        PosPaymentType(
            token = "check",
            editable = "Check",
            position = 0,
            isVisible = false,
            isSelectable = true,
            isAddable = true,
            enabled = true,
        ),
        PosPaymentType(
            token = "american_express",
            editable = "American Express",
            position = 0,
            isVisible = false,
            isSelectable = true,
            isAddable = true,
            enabled = true,
        ),
        PosPaymentType(
            token = "paypal",
            editable = "PayPal",
            position = 0,
            isVisible = false,
            isSelectable = true,
            isAddable = true,
            enabled = true,
        ),
        PosPaymentType(
            token = "egift_card",
            editable = "Gift Card",
            position = 0,
            isVisible = false,
            isSelectable = true,
            isAddable = true,
            enabled = true,
        ),
        PosPaymentType(
            token = "package",
            editable = "Package",
            position = 0,
            isVisible = false,
            isSelectable = true,
            isAddable = true,
            enabled = true,
        ),
        PosPaymentType(
            token = "direct_payment",
            editable = "Direct Payment",
            position = 0,
            isVisible = false,
            isSelectable = true,
            isAddable = false,
            enabled = true,
        ),
    )
}
