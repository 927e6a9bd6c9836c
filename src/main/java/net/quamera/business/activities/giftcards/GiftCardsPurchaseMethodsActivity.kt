/*
 * Renders the gift-card purchase methods screen with Jetpack Compose, and the view model's state
 * decides what it shows. MainContent draws a header with a back action, then a scrolling column
 * whose body depends on the current state: nothing while Init, optional alerts and purchase-method
 * cards while Online, and a payment-details form with a save button while Ordering. Input in the
 * Ordering form goes back through callbacks held in the state rather than being stored here, so
 * the text field always shows the value the view model passes in.
 */
package net.quamera.business.activities.giftcards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.giftcards.GiftCardsPurchaseMethodsViewModel
import net.quamera.business.mvvm.giftcards.GiftCardsPurchaseMethodsViewModel.State.Init
import net.quamera.business.mvvm.giftcards.GiftCardsPurchaseMethodsViewModel.State.Online
import net.quamera.business.views.compose.giftcards.PendingOrdersAlert
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem

class GiftCardsPurchaseMethodsActivity : BaseComposeViewModelActivity<GiftCardsPurchaseMethodsViewModel>() {

    /**
     * This overload only attaches the preview parameter provider to the view model supplier and
     * then defers to the base implementation.
     */
    @Composable
    override fun MainContent(@PreviewParameter(GiftCardsPurchaseMethodsPreviewProvider::class) viewModelSupplier: @Composable () -> GiftCardsPurchaseMethodsViewModel) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: GiftCardsPurchaseMethodsViewModel) {
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Header(
                params = HeaderParams.createSimple(
                    stringResource(R.string.gift_cards_purchase_methods),
                    ClickableItem.Show { backPressed() }
                )
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 20.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Binding the state to a local value lets each branch smart-cast it and read that
                // state's own fields. A property read such as viewModel.state could not be
                // smart-cast directly.
                when (val filledState = viewModel.state) {
                    is Init -> { /** Do nothing */ }
                    is Online -> {
                        // A zero-height spacer still counts as a child, so spacedBy(16.dp) puts a
                        // 16 dp gap before the first visible item. For example, the alert then
                        // starts 16 dp below the header instead of touching it.
                        Spacer(modifier = Modifier.height(0.dp))
                        if(filledState.purchaseMethodsAlertVisible)
                            Alert(
                                AlertParams(
                                    text = stringResource(R.string.gift_cards_purchase_methods_alert),
                                    type = AlertParams.Type.Error
                                )
                            )
                        // The pending-orders alert and the in-person card appear only when their
                        // params are non-null. The online card is drawn in every Online state.
                        filledState.pendingOrdersParams?.let {
                            PendingOrdersAlert(it)
                        }
                        OnlinePurchaseMethod(filledState.onlinePurchaseMethodParams)
                        filledState.inPersonPurchaseMethodParams?.let { InPersonPurchaseMethod(it) }
                    }
                    is GiftCardsPurchaseMethodsViewModel.State.Ordering -> {
                        // The with block lets the three state properties be passed without
                        // repeating the filledState prefix.
                        with(filledState) {
                            Ordering(externalPaymentDetails, onExternalPaymentDetailsChanged, onSaveExternalPaymentDetailsClicked)
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun OnlinePurchaseMethod(
        params: Online.OnlinePurchaseMethodParams,
        modifier: Modifier = Modifier
    ) {
        CardLayout(CardType.Outlined, modifier) {
            // onlinePurchaseMethodCardContent(params) yields a function that is invoked with the
            // card's scope as its argument. This lays its content out inside CardLayout.
            onlinePurchaseMethodCardContent(params)(this)
        }
    }

    @Composable
    private fun InPersonPurchaseMethod(
        params: Online.InPersonPurchaseMethodParams,
        modifier: Modifier = Modifier
    ) {
        // Unlike OnlinePurchaseMethod, the modifier goes to the content object rather than to
        // CardLayout. Content is called with that object as the receiver, inside the card's scope.
        CardLayout(CardType.Outlined) {
            with(InPersonPurchaseMethodContent(modifier, params)) { Content() }
        }
    }

    /**
     * The ColumnScope receiver is what allows the inner Column to use weight. Because of it, this
     * function can only be called from inside a Column.
     */
    @Composable
    fun ColumnScope.Ordering(
        paymentDetails: String,
        onPaymentDetailsChanged: (String) -> Unit,
        onSavePaymentDetailsClicked: () -> Unit
    ) {
        // weight(1F) gives this text block the column's remaining space, which depends on the
        // ColumnScope receiver above.
        Column(
            modifier = Modifier.weight(1F),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.padding(top = 24.dp),
                text = stringResource(R.string.gift_cards_payment_outside_quamera),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.headingS,
            )
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = stringResource(R.string.gift_cards_payments_details_dsc),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphL,
            )
            // The field is controlled. It shows paymentDetails and reports each edit through
            // onPaymentDetailsChanged, so typed text appears only after the caller passes back an
            // updated value.
            TextFieldBasic(
                params = TextFieldBaseParams(
                    value = paymentDetails,
                    label = stringResource(R.string.gift_cards_add_payments_details),
                    onValueChange = { onPaymentDetailsChanged(it) }
                ),
                modifier = Modifier.padding(top = 16.dp)
            )
        }
        // The button holds no state of its own. Pressing it only invokes
        // onSavePaymentDetailsClicked, so the entered text must already be held by whoever
        // supplied paymentDetails.
        ActionButton(
            params = ActionButtonParams.createPrimary(
                text = stringResource(R.string.save),
                primaryColor = ActionButtonParams.PrimaryColor.Black,
                onClick = { onSavePaymentDetailsClicked() }
            )
        )
    }
}
