/*
 * Supplies Compose preview states for the keyed-in payment box, one with no error and one with an
 * error message.
 */
package net.quamera.business.views.compose.keyedinpayment

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class KeyedInPaymentBoxPreviewProvider : PreviewParameterProvider<KeyedInPaymentBoxParams> {

	private val params: KeyedInPaymentBoxParams = KeyedInPaymentBoxParams(
		verificationError = null,
		postalCodeRequiredState = KeyedInPaymentBoxParams.PostalCodeRequiredState.RequiredUS,
		onCardValidCallback = {},
		shouldClearForm = false,
	)

	/**
	 * Yields two previews that differ only in verificationError.
	 */
	override val values: Sequence<KeyedInPaymentBoxParams> = sequenceOf(
		params,
		params.copy(verificationError = "Error"),
	)
}
