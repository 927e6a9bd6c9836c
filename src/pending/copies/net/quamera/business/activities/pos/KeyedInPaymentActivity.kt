/*
 * Builds a Compose screen for entering a card payment by hand, made of a header, a card entry box
 * and a pay button. Each shown value comes from a flow on the view model, so the layout recomposes
 * whenever the view model emits. Card field changes and the button tap go straight to view model
 * methods. The back icon calls the activity's own back handling. A private preview provider
 * supplies a view model for tooling previews.
 */
package net.quamera.business.activities.pos

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.pos.KeyedInPaymentViewModel
import net.quamera.business.views.compose.keyedinpayment.KeyedInPaymentBox
import net.quamera.business.views.compose.keyedinpayment.KeyedInPaymentBoxParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.ClickableItem

class KeyedInPaymentActivity : BaseComposeViewModelActivity<KeyedInPaymentViewModel>() {

    object EspressoTestTags {
        /**
         * Set on the pay button so UI tests can find it; changing the string breaks tests that
         * look it up by this value.
         */
        const val CHARGE = "kip_checkout_charge"
    }

    @Composable
    override fun MainContent(
        @PreviewParameter(
            provider = KeyedInPaymentActivityPreviewProvider::class,
        ) viewModelSupplier: @Composable () -> KeyedInPaymentViewModel,
    ) {
        // Passes the supplier to the base class; the PreviewParameter annotation lets preview
        // tooling feed in suppliers from the provider at the end of this file.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(
        viewModel: KeyedInPaymentViewModel,
    ) {
        // Each flow is collected only while the lifecycle is at least started, and a new value
        // recomposes the parts that read it.
        val primaryButtonText by viewModel.primaryButtonText.collectAsStateWithLifecycle()
        val headerDescription by viewModel.headerDescription.collectAsStateWithLifecycle()
        val verificationError by viewModel.verificationError.collectAsStateWithLifecycle()
        val shouldClearForm by viewModel.shouldClearForm.collectAsStateWithLifecycle()
        val postalCodeRequiredState by viewModel.postalCodeRequiredState.collectAsStateWithLifecycle()

        // Remembered method references keep one instance across recompositions, so children do not
        // receive a new lambda each time; they are rebuilt only when the activity or view model
        // key changes.
        val onBack = remember(this) { this::backPressed }
        val onCardParamsChange = remember(viewModel) { viewModel::onCardParamsChange }
        val onPayButtonClicked = remember(viewModel) { viewModel::onPayButtonClicked }

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Header(params = HeaderParams.createSimple(
                title = stringResource(R.string.keyed_in_payment),
                imageCallback = ClickableItem.Show(onClick = onBack),
                text = headerDescription
            ))
            KeyedInPaymentBox(
                params = KeyedInPaymentBoxParams(
                    verificationError = verificationError,
                    postalCodeRequiredState = postalCodeRequiredState,
                    onCardParamsChange = onCardParamsChange,
                    shouldClearForm = shouldClearForm
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp)
                    .padding(horizontal = 16.dp),
            )
            // This weighted spacer takes up the leftover height, which keeps the pay button at the
            // bottom of the column.
            Spacer(modifier = Modifier.weight(1f))
            PrimaryButton(
                text = primaryButtonText,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .testTag(EspressoTestTags.CHARGE),
                onClick = onPayButtonClicked
            )
        }
    }
}

private class KeyedInPaymentActivityPreviewProvider : QuameraPreviewProvider<KeyedInPaymentViewModel>() {
    override fun provideValues(
        factory: QuameraPreviewProvider.MockedViewModelSupplierFactory<KeyedInPaymentViewModel>,
    ): Sequence<@Composable () -> KeyedInPaymentViewModel> =
        sequenceOf(factory.getMockedViewModelSupplier {
            // The view model is built with its no-argument constructor and wrapped by the factory
            // for preview use.
            KeyedInPaymentViewModel()
        })
}
