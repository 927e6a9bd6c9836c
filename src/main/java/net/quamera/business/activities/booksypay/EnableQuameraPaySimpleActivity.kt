/*
 * Builds the Compose screen for enabling Quamera Pay, with a fixed header and a scrolling body.
 * The body shows optional pricing text, the enable button, a footer note, a description and an
 * optional payment methods block. The view model supplies the two optional values as observed
 * state, and the enable action is passed straight back to it. The screen's back arrow calls the
 * activity's own back handling.
 */
package net.quamera.business.activities.booksypay

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.booksypay.EnableQuameraPaySimpleViewModel
import net.quamera.business.views.compose.booksypay.QuameraPayPaymentMethods
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.composableLetNotEmpty

/**
 * Screen offering a single button to enable Quamera Pay, with pricing, footer and supported payment
 * methods around it.
 */
class EnableQuameraPaySimpleActivity : BaseComposeViewModelActivity<EnableQuameraPaySimpleViewModel>() {

    /**
     * Override whose parameter carries a preview parameter provider, so preview tooling can supply
     * a view model; the body only hands the supplier to the base class.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(EnableQuameraPaySimpleActivityPreviewProvider::class) viewModelSupplier: @Composable () -> EnableQuameraPaySimpleViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Renders the screen from an already obtained view model and is recomposed whenever either
     * collected state changes.
     */
    @Composable
    override fun MainContent(
        viewModel: EnableQuameraPaySimpleViewModel,
    ) {

        // Both values are collected only while the lifecycle is at least started, so updates that
        // arrive in the background wait until the screen is visible again.
        val paymentMethodsParams by viewModel.quameraPayPaymentMethodsParams.collectAsStateWithLifecycle()
        val pricingDetails by viewModel.pricingDetails.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The qualified `this@EnableQuameraPaySimpleActivity` is needed because inside
            // `Column` the plain `this` is the column scope, not the activity.
            val params = HeaderParams.createSimple(
                title = stringResource(id = R.string.enable_quamera_pay_title),
                back = ClickableItem.Show(
                    onClick = this@EnableQuameraPaySimpleActivity::backPressed
                ),
            )
            Header(params)

            // Only this inner column scrolls, so the header above it stays in place while the
            // content moves.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // Pricing is skipped while null; otherwise the helper runs the block with the
                // details as receiver, which `this` then renders as centered text.
                pricingDetails?.let { details ->
                    details.composableLetNotEmpty {
                        Text(
                            text = this,
                            modifier = Modifier.fillMaxWidth(),
                            style = QuameraTheme.typography.paragraphS,
                            textAlign = TextAlign.Center,
                        )
                    }
                }

                // Clicks go directly to the view model, and the activity adds no handling of its
                // own.
                PrimaryButton(
                    text = stringResource(R.string.enable_quamera_pay),
                    modifier = Modifier
                        .padding(top = 16.dp, bottom = 12.dp),
                    onClick = viewModel::onEnableQuameraPayClicked,
                )

                Text(
                    text = stringResource(R.string.quamera_pay_enable_footer),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 32.dp),
                    style = QuameraTheme.typography.paragraphS,
                    color = QuameraTheme.colors.contentSecondary,
                    textAlign = TextAlign.Center,
                )
                Text(
                    text = stringResource(R.string.enable_quamera_pay_dsc),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 24.dp),
                    style = QuameraTheme.typography.paragraphL,
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                )
                // The payment methods block appears last and is omitted entirely until the view
                // model supplies non-null params.
                paymentMethodsParams?.let { params ->
                    QuameraPayPaymentMethods(params = params)
                }
            }
        }
    }
}
