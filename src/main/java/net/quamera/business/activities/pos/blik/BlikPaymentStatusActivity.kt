/*
 * Shows the screen that waits for the customer to confirm a BLIK payment: a waiting animation
 * above a heading that asks for confirmation. Both elements sit centred in a single column. The
 * preview provider supplies one mocked view model whose request resolver is prepared to answer
 * with a mocked last receipt.
 */
package net.quamera.business.activities.pos.blik

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.pos.MockedTransactionHelper
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.pos.blik.BlikPaymentStatusViewModel
import net.quamera.common.ui.AnimationFromSource
import net.quamera.common.ui.AnimationFromSourceParams
import net.quamera.common.ui.theme.QuameraTheme

class BlikPaymentStatusActivity : BaseComposeViewModelActivity<BlikPaymentStatusViewModel>() {

    @Composable
    override fun MainContent(@PreviewParameter(BlikPaymentStatusPreviewProvider::class) viewModelSupplier: @Composable () -> BlikPaymentStatusViewModel) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: BlikPaymentStatusViewModel) {
        // The root modifier comes from the base activity. Center arrangement plus
        // CenterHorizontally puts the animation and text in the middle of the screen on both axes.
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The animation is loaded from a raw resource and drawn in a fixed 250 dp square,
            // whatever the screen size.
            AnimationFromSource(
                params = AnimationFromSourceParams(
                    source = R.raw.blik_waiting_for_confirm_animation
                ),
                modifier = Modifier.size(250.dp)
            )

            // Centred text alignment keeps wrapped lines centred, and the 16 dp horizontal padding
            // keeps them away from the screen edges.
            Text(
                text = stringResource(id = R.string.blik_confirm),
                style = QuameraTheme.typography.headingL,
                textAlign = TextAlign.Center,
                color = QuameraTheme.colors.contentPrimary,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
    }
}

private class BlikPaymentStatusPreviewProvider : BasePreviewProvider<BlikPaymentStatusViewModel>() {
    /**
     * mockLastReceipt is reached through with(MockedTransactionHelper), which puts that helper's
     * members in scope for the new MockRequestsResolver.
     */
    override fun provideValues(factory: MockedViewModelSupplierFactory) = sequenceOf(
        factory.getMockedViewModelSupplier(
            requestsResolver = with(MockedTransactionHelper) { MockRequestsResolver().mockLastReceipt() },
            viewModelInit = {
                
            }
        )
    )
}
