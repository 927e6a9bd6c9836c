/*
 * Holds the point-of-sale configuration parsed by Gson, with each @SerializedName giving the
 * snake_case JSON key its property reads from. Every constructor parameter has a default, so
 * Kotlin also generates a no-argument constructor, and keys missing from the JSON keep their
 * defaults: flags stay false, and lists and nested objects stay null.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The var properties can be changed in place after parsing, while the val ones, such as the Stripe
 * flags and platformFee, can only change through copy(). Because the class implements
 * Serializable, any nested value it holds must also be serializable when it is written.
 */
data class PosSettings(
    @SerializedName("tips_enabled")
    var tipsEnabled: Boolean = false,
    @SerializedName("tax_rates")
    var taxRateList: List<PosTaxRate>? = null,
    @SerializedName("tips")
    var tipList: List<PosTip>? = null,
    @SerializedName("active")
    var active: Boolean = false,
    @SerializedName("registers_enabled")
    var registersEnabled: Boolean = false,
    @SerializedName("registers_shared_enabled")
    val registersSharedEnabled: Boolean = false,
    @SerializedName("waive_amount")
    var waiveAmount: Int? = null,
    @SerializedName("pay_by_app_status")
    var payByAppStatus: PosPayByAppStatus? = null,
    @SerializedName("receipt_footer_line_1")
    var receiptFooterLine1: String? = null,
    @SerializedName("receipt_footer_line_2")
    var receiptFooterLine2: String? = null,
    @SerializedName("stripe_terminal_enabled")
    val stripeTerminalEnabled: Boolean = false,
    @SerializedName("payment_types")
    var paymentTypes: List<PosPaymentType>? = null,
    @SerializedName("force_stripe_pba")
    val forceStripePba: Boolean = false,
    @SerializedName("has_stripe_account")
    val hasStripeAccount: Boolean = false,
    @SerializedName("stripe_account_tokens_enabled")
    val stripeAccountTokensEnabled: Boolean = false,
    @SerializedName("tap_to_pay_enabled")
    val tapToPayEnabled: Boolean = false,
    @SerializedName("quamera_pay_enabled")
    val quameraPayEnabled: Boolean = false,
    @SerializedName("platform_fee")
    val platformFee: PlatformFeeSettings? = null,
    @SerializedName("platform_fee_feature_available")
    val platformFeeFeatureAvailable: Boolean = false,
    @SerializedName("is_auto_charge_pba_enabled")
    val autoChargePBAEnabled: Boolean = false,
) : Serializable
