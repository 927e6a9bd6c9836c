/*
 * Shows a dialog where the user confirms and pays for a visibility promotion. The view model
 * supplies state flows for the payment method, two consent checkboxes and the pay button's enabled
 * flag, and this screen collects them. It also reads plain properties for the offer summary and
 * the button label. The header sits at the top, then a scrollable block with the summary, payment
 * method and consents, then the pay button and a footer note. Back actions return to the activity,
 * and the pay tap goes to the view model.
 */
package net.quamera.business.activities.visibility

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.visibility.VisibilityPromotionConfirmationViewModel
import net.quamera.business.views.compose.payments.PaymentMethodItem
import net.quamera.business.views.compose.visibility.OfferSummary
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.dialogs.Dialog
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasicCheckbox
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem

/**
 * Ties the generic base activity to VisibilityPromotionConfirmationViewModel; the screen itself is
 * built in the overload that takes the model.
 */
class VisibilityPromotionConfirmationActivity :
    BaseComposeViewModelActivity<VisibilityPromotionConfirmationViewModel>() {

    /**
     * Only forwards to the base implementation; the override exists so the supplier parameter can
     * carry the PreviewParameter annotation naming VisibilityPromotionConfirmationPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(VisibilityPromotionConfirmationPreviewProvider::class)
        viewModelSupplier: @Composable () -> VisibilityPromotionConfirmationViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(model: VisibilityPromotionConfirmationViewModel) {
        // Each flow is collected only while the lifecycle is at least STARTED, and each new value
        // recomposes the parts that read it.
        val paymentMethodParams by model.paymentMethodParams.collectAsStateWithLifecycle()
        val termsAndConditionsConsentParams by model.termsAndConditionsConsentParams.collectAsStateWithLifecycle()
        val immediateServiceConsentParams by model.immediateServiceConsentParams.collectAsStateWithLifecycle()
        val isPayButtonEnabled by model.isPayButtonEnabled.collectAsStateWithLifecycle()

        // Tapping outside the dialog and tapping the header back arrow both call backPressed, so
        // both ways of leaving act the same.
        Dialog(
            outsideClicked = ::backPressed,
        ) {
            Column(
                modifier = Modifier.padding(top = 16.dp, bottom = 24.dp)
            ) {
                Header(
                    params = HeaderParams.createSimple(
                        title = stringResource(id = R.string.visibility_promotion_complete_payment),
                        back = ClickableItem.Show {
                            backPressed()
                        },
                    ),
                )
                Spacer(modifier = Modifier.height(16.dp))
                // weight with fill = false lets this block use at most the height left after the
                // header, the button and the footer. It scrolls when its content is taller, so the
                // pay button stays visible, and it does not stretch when the content is short.
                Column(
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .verticalScroll(rememberScrollState())
                ) {
                    // The summary and payment method are left out while their params are null, and
                    // the consent checkboxes then move up.
                    model.offerSummaryParams?.let { offerSummaryParams ->
                        OfferSummary(
                            params = offerSummaryParams,
                            modifier = Modifier.padding(horizontal = 16.dp),
                        )
                    }
                    paymentMethodParams?.let { paymentMethodParams ->
                        PaymentMethodItem(
                            params = paymentMethodParams,
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .padding(top = 36.dp)
                        )
                    }
                    ListingBasicCheckbox(
                        params = termsAndConditionsConsentParams,
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                    // animateContentSize is placed before the padding, so any change in this
                    // checkbox's size, padding included, is animated.
                    ListingBasicCheckbox(
                        params = immediateServiceConsentParams,
                        modifier = Modifier
                            .animateContentSize()
                            .padding(horizontal = 16.dp)
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                // The button's label comes from a plain property, while its enabled state follows
                // the collected flow. A click goes straight to the view model with no checks here.
                PrimaryButton(
                    text = model.payButtonText,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    enabled = isPayButtonEnabled,
                    onClick = model::onPayButtonClicked
                )
                Text(
                    text = stringResource(id = R.string.visibility_promotion_footer_info),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 12.dp)
                        .align(Alignment.CenterHorizontally),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphM,
                )
            }
        }
    }
}
