/*
 * Shows a bottom-sheet screen that promotes activating mobile payments for gift cards and lets the
 * user accept or decline. The screen has a title and description, three benefit rows, a footnote
 * and two buttons. Its only state is the view model supplied by the base activity. The buttons
 * just forward clicks to `onActivateClicked` or `onNotNowClicked`, so any navigation or closing is
 * decided outside this layout.
 */
package net.quamera.business.activities.giftcards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.giftcards.GiftCardsPurchaseMethodsPromoViewModel
import net.quamera.business.views.compose.giftcards.GiftCardOnlinePurchaseAdditionalInfo
import net.quamera.business.views.compose.giftcards.GiftCardOnlinePurchaseAdditionalInfoParams
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme

class GiftCardsPurchaseMethodsPromoActivity :
    BaseComposeViewModelActivity<GiftCardsPurchaseMethodsPromoViewModel>() {

    /**
     * The body only calls super, so this override exists to attach the `PreviewParameter`
     * annotation, which lets a Compose preview get its view model from
     * `GiftCardsPurchaseMethodsPromoPreviewProvider`.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(
            GiftCardsPurchaseMethodsPromoPreviewProvider::class
        ) viewModelSupplier: @Composable () -> GiftCardsPurchaseMethodsPromoViewModel
    ) = super.MainContent(viewModelSupplier)

    /**
     * Builds the whole screen from string resources plus the given view model, which is used only
     * for the two button callbacks.
     */
    @Composable
    override fun MainContent(
        viewModel: GiftCardsPurchaseMethodsPromoViewModel
    ) {
        // The `Empty` header type leaves the sheet without its own header content, so the `Header`
        // below supplies the visible title.
        Sheet(headerParams = SheetHeaderParams(type = SheetHeaderParams.Type.Empty)) {
            Column(modifier = getDefaultRootModifier()) {
                // The title string here is reused as the primary button's label, so changing the
                // resource changes both.
                Header(
                    params = HeaderParams.createComplex(
                        title = stringResource(id = R.string.gift_cards_activate_mobile_payments_title),
                        description = stringResource(id = R.string.gift_cards_activate_mobile_payments_desc)
                    )
                )
                // `weight(1f)` gives this column all height left over after the header and
                // buttons, which keeps the button column pinned to the bottom of the sheet. It
                // only compiles inside the enclosing `Column` scope.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(horizontal = 16.dp)
                ) {
                    // Each of the three benefit rows gets the same 24dp top padding, which spaces
                    // them evenly below the header.
                    GiftCardOnlinePurchaseAdditionalInfo(
                        params = GiftCardOnlinePurchaseAdditionalInfoParams(
                            title = R.string.gift_cards_convenience_title,
                            desc = R.string.gift_cards_convenience_desc
                        ),
                        modifier = Modifier.padding(top = 24.dp)
                    )
                    GiftCardOnlinePurchaseAdditionalInfo(
                        params = GiftCardOnlinePurchaseAdditionalInfoParams(
                            title = R.string.gift_cards_time_saving_title,
                            desc = R.string.gift_cards_time_saving_desc
                        ),
                        modifier = Modifier.padding(top = 24.dp)
                    )
                    GiftCardOnlinePurchaseAdditionalInfo(
                        params = GiftCardOnlinePurchaseAdditionalInfoParams(
                            title = R.string.gift_cards_immediate_delivery_title,
                            desc = R.string.gift_cards_immediate_delivery_desc
                        ),
                        modifier = Modifier.padding(top = 24.dp)
                    )
                    // The 40dp top padding is larger than the rows' 24dp, which sets this footnote
                    // apart from the benefit list.
                    Text(
                        modifier = Modifier.padding(top = 40.dp),
                        text = stringResource(id = R.string.gift_cards_mobile_payments_info),
                        color = QuameraTheme.colors.contentPrimary,
                        style = QuameraTheme.typography.labelM
                    )
                }
                // The two padding modifiers add up, giving 16dp on the sides, 16dp above and 12dp
                // below. `spacedBy(16dp)` puts the gap between the two buttons.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp, bottom = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    ActionButton(
                        params = ActionButtonParams.createPrimary(
                            text = stringResource(id = R.string.gift_cards_activate_mobile_payments_title),
                            primaryColor = ActionButtonParams.PrimaryColor.Black
                        ) {
                            // The click only notifies the view model. Whatever follows activation
                            // happens there, not in this layout.
                            viewModel.onActivateClicked()
                        }
                    )
                    ActionButton(
                        params = ActionButtonParams.createSecondary(
                            text = stringResource(id = R.string.not_now),
                            color = ActionButtonParams.SecondaryColor.White
                        ) {
                            // The decline path likewise leaves its outcome entirely to the view
                            // model.
                            viewModel.onNotNowClicked()
                        }
                    )
                }
            }
        }
    }
}
