package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every flag defaults to true except packages. Fields are private with no accessors, so their
 * values only matter once serialized under these keys.
 */
class PosTransactionCompatibilities (

    /** Transaction split functionality compatibility. */
    @SerializedName("split")
    private var split: Boolean = true,

    /** Proposal to use Existing Payment and Payment preauthorized and captured status. */
    @SerializedName("prepayment")
    private var prepayment: Boolean = true,

    /** Proposal to show new checkout feature widget. */
    @SerializedName("new_checkout")
    private var newCheckout: Boolean = true,

    /** Proposal to display eGift card transaction flow. */
    @SerializedName("egift_card")
    private var egiftCard: Boolean = true,

    /** Proposal to redeem voucher with partial amount. */
    @SerializedName("voucher_partial_redeem")
    private var voucherPartialRedeem: Boolean = true,

    /** Proposal to use stripe terminal for payment processing */
    @SerializedName("stripe_terminal")
    private var stripeTerminal: Boolean = true,

    /** Proposal to show packages popups and views */
    @SerializedName("package")
    private var packages: Boolean = false

) : Serializable
