/*
 * Renders the gift cards menu screen in Compose: a header with a back action, then a scrollable
 * list of options whose clicks all go to GiftCardsMenuViewModel. Two options appear only when the
 * view model supplies a non-null label. When the view model sets addPaymentDetailsVisible, a
 * payment-details panel is placed under the scroll area. The panel's measured height is kept in
 * remembered state and becomes the support FAB's bottom margin, so the FAB sits above the panel.
 */
package net.quamera.business.activities.giftcards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.giftcards.GiftCardsMenuViewModel
import net.quamera.business.utils.UiUtils
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem

/**
 * The screen's content comes from the view model's fields, which are read on every composition,
 * and each user action is passed back to it through method references.
 */
class GiftCardsMenuActivity : BaseComposeViewModelActivity<GiftCardsMenuViewModel>() {

    /**
     * Forwards to the base implementation. The PreviewParameter annotation lets Compose preview
     * tooling supply the view model from GiftCardsMenuActivityPreviewProvider instead of the
     * running app.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(
            GiftCardsMenuActivityPreviewProvider::class
        ) viewModelSupplier: @Composable () -> GiftCardsMenuViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: GiftCardsMenuViewModel) {
        // Holds the panel's height in dp plus spacing. It is 0 until the panel is first laid out.
        // Writing to it triggers recomposition, which runs setSupportFABBottomMargin again with
        // the measured value.
        var addPaymentDetailsHeight by remember { mutableStateOf(0) }
        val density = LocalDensity.current

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(R.string.gift_cards),
                    back = ClickableItem.Show { backPressed() }
                )
            )
            // weight(1f) gives the list all the height left under the header, which keeps the
            // payment panel pinned at the bottom. The list scrolls when its options do not fit.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Orders
                viewModel.pendingOrdersLabel?.let {
                    // The text comes straight from the view model, not from a string resource. The
                    // whole row is left out when pendingOrdersLabel is null.
                    ListingBasicOption(
                        params = ListingBasicOptionParams(
                            text = it,
                            onClick = viewModel::onOrdersClicked
                        ),
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                }
                // Manage gift cards
                ListingBasicOption(
                    params = ListingBasicOptionParams(
                        text = stringResource(R.string.gift_cards_available),
                        onClick = viewModel::onManageGiftCardsClicked
                    ),
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
                // Purchased
                viewModel.purchasedLabel?.let {
                    // Like the orders row, this row is only composed when purchasedLabel is
                    // non-null.
                    ListingBasicOption(
                        params = ListingBasicOptionParams(
                            text = it,
                            onClick = viewModel::onPurchasedClicked
                        ),
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                }
                // Purchase methods
                ListingBasicOption(
                    params = ListingBasicOptionParams(
                        text = stringResource(R.string.gift_cards_purchase_methods),
                        indicatorType = viewModel.purchaseMethodsIndicatorType,
                        onClick = viewModel::onPurchaseMethodsClicked
                    ),
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            }
            if (viewModel.addPaymentDetailsVisible) {
                // The layout height arrives in pixels and is divided by density to get dp. For
                // example, 300 px at density 2.0 gives 150, plus 16 makes 166, and toInt drops any
                // fraction.
                AddPaymentDetails(
                    onPurchaseMethodsClicked = viewModel::onPurchaseMethodsClicked,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .onGloballyPositioned {
                            // Height in dp plus the bottom spacing
                            addPaymentDetailsHeight =
                                (it.size.height / density.density + 16).toInt()
                        }
                )
            }
        }
        // Runs on every composition. While the panel is visible it uses the measured height, which
        // is still 0 on the first frame before layout; when the panel is hidden it uses a fixed
        // 16. The value goes through UiUtils.dpToPx with the current context.
        setSupportFABBottomMargin(
            UiUtils.dpToPx(
                if (viewModel.addPaymentDetailsVisible) addPaymentDetailsHeight else 16,
                LocalContext.current
            )
        )
    }

    /**
     * Shows a title row with an info icon, a description, and a black primary button. The button
     * calls the same handler as the Purchase methods option, so both lead to the same place.
     */
    @Composable
    private fun AddPaymentDetails(
        onPurchaseMethodsClicked: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                // contentDescription is null, so accessibility services treat the icon as
                // decorative and skip it.
                Icon(
                    painter = painterResource(R.drawable.control_info_circle_fill_off),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = QuameraTheme.colors.contentSecondary
                )
                Text(
                    text = stringResource(R.string.gift_cards_payments_details_title),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.labelXL
                )
            }
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = stringResource(R.string.gift_cards_payments_details_dsc),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphM
            )
            // The 20 dp bottom padding is part of the panel's measured size, so it is included in
            // addPaymentDetailsHeight.
            ActionButton(
                params = ActionButtonParams.createPrimary(
                    text = stringResource(R.string.gift_cards_add_payment_details),
                    primaryColor = ActionButtonParams.PrimaryColor.Black,
                    onClick = onPurchaseMethodsClicked
                ),
                modifier = Modifier.padding(top = 16.dp, bottom = 20.dp)
            )
        }

    }

    /**
     * The support FAB is requested unconditionally on this screen, so its margin must always be
     * set in MainContent.
     */
    override fun shouldShowSupportFAB(): Boolean = true

}
