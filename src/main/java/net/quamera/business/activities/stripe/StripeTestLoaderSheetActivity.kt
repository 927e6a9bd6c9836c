/*
 * Shows a loader sheet for a Stripe account check and draws a custom result view with a warning
 * icon, a "Verification pending" message and one or two buttons. Button taps go to the view model,
 * which decides what happens next and whether the second button appears. A private preview
 * provider builds mocked view models for three KYC statuses. Each one is backed by a request
 * resolver that answers only the account lookup and fails on any other Stripe request.
 */
package net.quamera.business.activities.stripe

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import kotlin.sequences.sequenceOf
import net.quamera.business.R
import net.quamera.business.activities.base.BaseLoaderSheetActivity
import net.quamera.business.lib.connection.request.business.stripe.StripeAccountRequest
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountResponse
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountToken
import net.quamera.business.lib.data.stripe.StripeKycStatus
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.stripe.StripeTestLoaderSheetViewModel
import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.utils.CircleModalIcon
import net.quamera.common.ui.utils.CircleModalIconParams

class StripeTestLoaderSheetActivity : BaseLoaderSheetActivity<StripeTestLoaderSheetViewModel>() {

    /**
     * This override only delegates to the base class. It exists so the PreviewParameter annotation
     * can inject the provider's mocked view model suppliers into previews.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(StripeTestLoaderSheetPreviewProvider::class) viewModelSupplier: (@Composable () -> StripeTestLoaderSheetViewModel)
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun CustomResultContent(viewModel: StripeTestLoaderSheetViewModel) {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircleModalIcon(
                params = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(R.drawable.control_warning_circle_fill_off),
                    type = CircleModalIconParams.Type.Warning
                )
            )

            Text(text = "Verification pending")

            // The button only hands the tap to onButtonClick, so any navigation or follow-up
            // request is handled in the view model.
            PrimaryButton(text = "Go to verification") {
                viewModel.onButtonClick()
            }

            // The second button appears only while the view model's showSecondButton flag is true,
            // and tapping it routes to backPressed.
            if (viewModel.showSecondButton) {
                SecondaryButton(text = "Got it") {
                    viewModel.backPressed()
                }
            }

        }
    }

}

/**
 * Yields three view model suppliers, in the order VERIFIED, TURNED_OFF, VERIFICATION_PENDING, so
 * previews can show the sheet for each status.
 */
private class StripeTestLoaderSheetPreviewProvider :
    QuameraPreviewProvider<StripeTestLoaderSheetViewModel>() {
    override fun provideValues(factory: MockedViewModelSupplierFactory<StripeTestLoaderSheetViewModel>) =
        sequenceOf(
            startViewModelWithKycStatus(factory, StripeKycStatus.VERIFIED),
            startViewModelWithKycStatus(factory, StripeKycStatus.TURNED_OFF),
            startViewModelWithKycStatus(factory, StripeKycStatus.VERIFICATION_PENDING),
        )

    private fun startViewModelWithKycStatus(
        factory: MockedViewModelSupplierFactory<StripeTestLoaderSheetViewModel>,
        stripeKycStatus: StripeKycStatus
    ): @Composable (() -> StripeTestLoaderSheetViewModel) {
        // Each status gets its own resolver, so the mocked request of one preview does not leak
        // into another.
        val resolver = MockRequestsResolver()
        resolver.mockRequest(
            object : StripeAccountRequest {
                // The businessId argument is ignored, and every call returns a response that sets
                // only the status field.
                override fun get(businessId: Int) = MockRequestsResolver.SimpleCall(
                    StripeAccountResponse(
                        status = stripeKycStatus
                    )
                )

                // Both reset and post throw, so a preview fails at once if the flow reaches
                // anything beyond the account lookup.
                override fun reset(businessId: Int) = throw ShouldNotBeCalledException()
                override fun post(
                    businessId: Int,
                    stripeAccountToken: StripeAccountToken
                ) = throw ShouldNotBeCalledException()
            }
        )

        // After the mocked view model is built, start runs on it with a default EntryDataObject.
        return factory.getMockedViewModelSupplier(
            requestsResolver = resolver,
            viewModelInit = { start(StripeTestLoaderSheetViewModel.EntryDataObject()) }
        )
    }
}
