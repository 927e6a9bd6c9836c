/*
 * Shows a sheet with a back header where the user enters a payout card in Stripe's CardFormView,
 * chooses whether the card becomes the default for standard or fast payouts, and saves. The card
 * form is hosted through AndroidView. StripeAddPayoutCardCardFormFactory builds it and sends card
 * params to the view model, and StripeAddPayoutCardClearFocusCallback runs on each update to hide
 * the keyboard. Every user action reaches StripeAddPayoutCardViewModel through a small callback
 * object, and the toggle states are read back from it, so the screen keeps no state of its own.
 */
package net.quamera.business.activities.stripe.accountverification

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.stripe.accountverification.StripeAddPayoutCardViewModel
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraTextStyle

class StripeAddPayoutCardActivity :
    BaseComposeViewModelActivity<StripeAddPayoutCardViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(StripeAddPayoutCardPreviewProvider::class) viewModelSupplier: @Composable () -> StripeAddPayoutCardViewModel
    ) = super.MainContent(viewModelSupplier)

    @Composable
    override fun MainContent(viewModel: StripeAddPayoutCardViewModel) {
        // Remembered with viewModel as the key, so the same lambda instance is passed on every
        // recomposition and a new one is made only for a new view model.
        val onBack: () -> Unit = remember(viewModel) { { viewModel.backPressed() } }

        val type = SheetHeaderParams.Type.Back(onBackClick = onBack)

        val headerParams = SheetHeaderParams(type)

        Sheet(
            headerParams = headerParams,
            content = {
                Column {
                    // The factory runs once, when the view is first created. The update callback
                    // runs after that and again whenever state it reads changes, so a pending
                    // clear-focus event is consumed on the next pass.
                    AndroidView(
                        factory = remember(viewModel) { StripeAddPayoutCardCardFormFactory(viewModel) },
                        update = remember(viewModel) { StripeAddPayoutCardClearFocusCallback(viewModel) },
                    )
                    // Comparing with true makes a null value show as unchecked.
                    DefaultPayoutTypeListing(
                        text = stringResource(R.string.stripe_add_payout_card_default_standard_payout),
                        checked = viewModel.standardPayoutToggleChecked == true,
                        testTag = EspressoTestTags.DEFAULT_STANDARD_PAYOUT_TOGGLE,
                        onCheckedChange = remember(viewModel) { StripeAddPayoutCardStandardToggleCallback(viewModel) },
                    )
                    DefaultPayoutTypeListing(
                        text = stringResource(R.string.stripe_add_payout_card_default_fast_payout),
                        checked = viewModel.fastPayoutToggleChecked,
                        testTag = EspressoTestTags.DEFAULT_FAST_PAYOUT_TOGGLE,
                        onCheckedChange = remember(viewModel) { StripeAddPayoutCardFastToggleCallback(viewModel) },
                    )
                    // The button has no enabled condition, so it can be tapped whether or not a
                    // valid card has been reported.
                    Button(
                        onClick = remember(viewModel) { StripeAddPayoutCardSaveCallback(viewModel) },
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth()
                            .testTag(EspressoTestTags.SAVE_BUTTON),
                    ) {
                        Text(stringResource(R.string.save))
                    }
                }
            }
        )
    }

    /**
     * The same onCheckedChange fires from the toggle and from a tap anywhere on the row. The
     * toggle's new value is discarded, so the view model decides the resulting states. Passing
     * enabled = false blocks both paths.
     */
    @Composable
    fun DefaultPayoutTypeListing(
        text: String,
        checked: Boolean,
        testTag: String,
        enabled: Boolean = true,
        onCheckedChange: () -> Unit,
    ) {
        ListingBasic(
            ListingBasicParams(
                mainTextsParams = TextsParams(
                    line1 = TextParams.Basic(
                        text,
                        style = QuameraTextStyle.ParagraphL
                    ),
                ),
                verticalAlign = ListingBasicParams.VerticalAlign.Center,
                toggleParams = ToggleParams(
                    checked = checked,
                    enabled = enabled,
                    size = ToggleParams.Size.Small,
                    onCheckedChange = { onCheckedChange() }
                ),
            ),
            modifier = Modifier
                .clickable(enabled = enabled, onClick = onCheckedChange)
                .padding(horizontal = 16.dp)
                .testTag(testTag),
        )
    }

    /**
     * Tags and the view id that UI tests use to find these controls. The factory sets
     * CARD_FORM_VIEW_ID as the CardFormView's id, because that classic View carries no Compose
     * test tag.
     */
    object EspressoTestTags {
        const val SAVE_BUTTON = "stripe_add_payout_card_save_button"
        const val DEFAULT_STANDARD_PAYOUT_TOGGLE =
            "stripe_add_payout_card_default_standard_toggle"
        const val DEFAULT_FAST_PAYOUT_TOGGLE =
            "stripe_add_payout_card_default_fast_payout_toggle"
        const val CARD_FORM_VIEW_ID = 142365
    }
}
