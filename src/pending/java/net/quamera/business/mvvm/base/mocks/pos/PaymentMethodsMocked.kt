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
            title = "Tap to Pay",
            position = 0,
            isVisible = false,
            isSelectable = true,
            isAddable = false,
            isRemovable = true,
        ),
        PosPaymentType(
            token = "pay_by_app",
            title = "Mobile Payment",
            position = 0,
            isVisible = false,
            isSelectable = true,
            isAddable = false,
            isRemovable = true,
        ),
        PosPaymentType(
            token = "keyed_in_payment",
            title = "Keyed In Payment",
            position = 0,
            isVisible = false,
            isSelectable = true,
            isAddable = false,
            isRemovable = true,
        ),
        PosPaymentType(
            token = "cash",
            title = "Cash",
            position = 0,
            isVisible = true,
            isSelectable = true,
            isAddable = true,
            isRemovable = false,
        ),
        PosPaymentType(
            token = "credit_card",
            title = "Physical card terminal",
            position = 0,
            isVisible = false,
            isSelectable = true,
            isAddable = true,
            isRemovable = true,
        ),
        PosPaymentType(
            token = "check",
            title = "Check",
            position = 0,
            isVisible = false,
            isSelectable = true,
            isAddable = true,
            isRemovable = true,
        ),
        PosPaymentType(
            token = "american_express",
            title = "American Express",
            position = 0,
            isVisible = false,
            isSelectable = true,
            isAddable = true,
            isRemovable = true,
        ),
        PosPaymentType(
            token = "paypal",
            title = "PayPal",
            position = 0,
            isVisible = false,
            isSelectable = true,
            isAddable = true,
            isRemovable = true,
        ),
        PosPaymentType(
            token = "egift_card",
            title = "Gift Card",
            position = 0,
            isVisible = false,
            isSelectable = true,
            isAddable = true,
            isRemovable = true,
        ),
        PosPaymentType(
            token = "package",
            title = "Package",
            position = 0,
            isVisible = false,
            isSelectable = true,
            isAddable = true,
            isRemovable = true,
        ),
        PosPaymentType(
            token = "direct_payment",
            title = "Direct Payment",
            position = 0,
            isVisible = false,
            isSelectable = true,
            isAddable = false,
            isRemovable = true,
        ),
    )
}
