/*
 * Renders the keyed-in card payment screen in Compose as a vertical stack: a header with a back
 * action, a card entry box, and a pay button pinned to the bottom. Every changing value on the
 * screen comes from five flows on KeyedInPaymentViewModel, collected as state so each new value
 * recomposes the parts that read it. User actions go back to the view model: card input through
 * onCardParamsChange, and the button click through onPayButtonClicked.
 */
package net.quamera.business.activities.pos.keyedinpayment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.pos.keyedinpayment.KeyedInPaymentViewModel
import net.quamera.business.views.compose.keyedinpayment.KeyedInPaymentBox
import net.quamera.business.views.compose.keyedinpayment.KeyedInPaymentBoxParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.ClickableItem

class KeyedInPaymentActivity : BaseComposeViewModelActivity<KeyedInPaymentViewModel>() {
    /**
     * UI tests can locate the pay button by the CHARGE string, so renaming it breaks any test that
     * searches for that value.
     */
    object EspressoTestTags {
        const val CHARGE = "kip_checkout_charge"
    }

    /**
     * Passes the supplier unchanged to the superclass. The annotation lets preview tooling feed in
     * suppliers from KeyedInPaymentActivityPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(KeyedInPaymentActivityPreviewProvider::class) viewModelSupplier: @Composable () -> KeyedInPaymentViewModel,
    ) = super.MainContent(viewModelSupplier)

    @Composable
    override fun MainContent(model: KeyedInPaymentViewModel) {
        // Each flow is collected only while the lifecycle is at least started, and every emitted
        // value recomposes whatever reads it.
        val headerDescription by model.headerDescription.collectAsStateWithLifecycle()
        val verificationErrorMessage by model.verificationError.collectAsStateWithLifecycle()
        val postalCodeRequiredState by model.postalCodeRequiredState.collectAsStateWithLifecycle()
        val shouldClearForm by model.shouldClearForm.collectAsStateWithLifecycle()
        val primaryButtonText by model.primaryButtonText.collectAsStateWithLifecycle()

        Column(modifier = getDefaultRootModifier()) {
            Header(
                HeaderParams.createSimple(
                    title = stringResource(R.string.keyed_in_payment),
                    back = ClickableItem.Show(::backPressed),
                    description = headerDescription,
                )
            )
            // Card input goes back to the view model through onCardParamsChange. The paddings
            // apply in order, adding 12dp above the box and 16dp on each side.
            KeyedInPaymentBox(
                params = KeyedInPaymentBoxParams(
                    verificationError = verificationErrorMessage,
                    postalCodeRequiredState = postalCodeRequiredState,
                    onCardValidCallback = model::onCardParamsChange,
                    shouldClearForm = shouldClearForm,
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp)
                    .padding(horizontal = 16.dp),
            )
            // A weight of 1 takes all the vertical space left in the Column, which pushes the pay
            // button to the bottom edge.
            Spacer(modifier = Modifier.weight(1f))
            // The label is whatever primaryButtonText last emitted, and each click calls
            // onPayButtonClicked directly.
            PrimaryButton(
                text = primaryButtonText,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .testTag(EspressoTestTags.CHARGE),
                onClick = model::onPayButtonClicked,
            )
        }
    }
}
