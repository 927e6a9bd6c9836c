package net.quamera.business.views.compose.keyedinpayment

import com.stripe.android.model.PaymentMethodCreateParams

/**
 * Involves data for key-in payment box.
 *
 * @param verificationError verification error message to display, if any
 * @param postalCodeRequiredState determines if postal code is required or not and whether it is in US format
 * @param onCardValidCallback called with the params to create payment method when the card is valid,
 *   and with null when it is not
 * @param shouldClearForm if true payment box form should be cleared
 */
data class KeyedInPaymentBoxParams(
	val verificationError: String?,
	val postalCodeRequiredState: PostalCodeRequiredState,
	val onCardValidCallback: (PaymentMethodCreateParams?) -> Unit,
	val shouldClearForm: Boolean = false,
) {
	/**
	 * Involves information needed to adjust postal code into the Stripe's creation fields and PaymentMethod
	 *
	 * @param required if postal code is required
	 * @param inUSFormat if postal code is in US format
	 */
	sealed class PostalCodeRequiredState(val required: Boolean, val inUSFormat: Boolean) {
		/**
		 * Only these three objects extend the sealed class, so inUSFormat is true only together
		 * with required; a state that is optional yet in US format cannot be built.
		 */
		data object NotRequired : PostalCodeRequiredState(required = false, inUSFormat = false)
		data object RequiredGlobal : PostalCodeRequiredState(required = true, inUSFormat = false)
		data object RequiredUS : PostalCodeRequiredState(required = true, inUSFormat = true)
	}
}
