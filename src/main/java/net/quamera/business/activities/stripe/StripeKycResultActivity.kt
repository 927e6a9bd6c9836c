/*
 * Shows the result screen after a Stripe KYC step, taking every displayed value from
 * StripeKycResultViewModel and sending button taps back to it. The view-model overload of
 * MainContent places an optional icon, header and description between two weighted spacers. Below
 * them it shows a confirm button and, only when the view model asks for it, a button to update
 * account details. A private preview provider gives Compose previews two mocked view models,
 * started with unverified and verified entry data.
 */
package net.quamera.business.activities.stripe

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.stripe.accountverification.MockedStripeAccountDetailsHelper
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.stripe.StripeKycResultViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CircleModalIcon
import net.quamera.kmp.common.logic.CommonPreviewProvider

class StripeKycResultActivity : BaseComposeViewModelActivity<StripeKycResultViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(StripeKycResultPreviewProvider::class) viewModelSupplier: @Composable () -> StripeKycResultViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: StripeKycResultViewModel) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = getDefaultRootModifier().padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            // This spacer and the later one split the free height 0.5:1, so the content sits a
            // third of the way down: with 600dp free, 200dp goes above and 400dp below.
            Spacer(modifier = Modifier.weight(0.5f))
            // Icon, header and description are each nullable; a null value drops that element with
            // no placeholder, and the ones below move up.
            viewModel.iconParams?.let {
                CircleModalIcon(it)
            }
            viewModel.headerResId?.let {
                Text(
                    text = stringResource(id = it),
                    style = QuameraTheme.typography.headingL,
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 18.dp)
                )
            }
            viewModel.descriptionResId?.let {
                Text(
                    text = stringResource(id = it),
                    style = QuameraTheme.typography.paragraphM,
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(horizontal = 24.dp)
                )
            }
            // The larger weight pushes the buttons to the bottom of the column.
            Spacer(modifier = Modifier.weight(1f))
            PrimaryButton(
                text = stringResource(id = R.string.got_it),
                onClick = { viewModel.onGotItButtonClicked() },
            )
            // The confirm button is always shown, while this secondary button depends only on the
            // view model's flag.
            if (viewModel.showUpdateButton) {
                SecondaryButton(
                    text = stringResource(id = R.string.fast_payouts_update_account_details),
                    onClick = { viewModel.onUpdateButtonClicked() },
                    modifier = Modifier.padding(top = 8.dp),
                )
            }
        }
    }

}

private class StripeKycResultPreviewProvider : BasePreviewProvider<StripeKycResultViewModel>() {

    /**
     * Previews appear in this order, unverified first and then verified.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<StripeKycResultViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> StripeKycResultViewModel> = sequenceOf(
        startMockedViewModel(factory = factory, verified = false),
        startMockedViewModel(factory = factory, verified = true),
    )

    /**
     * Both previews use the same mocked account details, so the verified flag is the only
     * difference between them.
     */
    private fun startMockedViewModel(
        factory: CommonPreviewProvider<StripeKycResultViewModel, Resolvers>.MockedViewModelSupplierFactory,
        verified: Boolean
    ): @Composable () -> StripeKycResultViewModel = factory.getMockedViewModelSupplier {
        start(
            StripeKycResultViewModel.EntryDataObject(
                verified,
                MockedStripeAccountDetailsHelper.createStripeAccountDetails(),
            )
        )
    }
}
