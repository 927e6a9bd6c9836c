/*
 * Builds the online purchase-method card body as a composable lambda with a BoxScope receiver,
 * letting the caller choose the hosting Box. All content comes from one
 * OnlinePurchaseMethodParams: three boolean flags toggle the badge, the benefit rows and the
 * activation button, while description and onActivateClicked supply the text and the click action.
 * The heading and description render unconditionally in a padded, top-start column.
 */
package net.quamera.business.activities.giftcards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.mvvm.giftcards.GiftCardsPurchaseMethodsViewModel
import net.quamera.business.views.compose.giftcards.GiftCardOnlinePurchaseAdditionalInfo
import net.quamera.business.views.compose.giftcards.GiftCardOnlinePurchaseAdditionalInfoParams
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.QuameraTheme

/**
 * Returns a lambda instead of emitting UI directly, so nothing composes until the caller invokes
 * it inside a Box, and the params given here are captured by that lambda.
 */
fun onlinePurchaseMethodCardContent(
    params: GiftCardsPurchaseMethodsViewModel.State.Online.OnlinePurchaseMethodParams,
): @Composable BoxScope.() -> Unit = {
    Column(modifier = Modifier.padding(24.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The badge comes first and adds 16 dp below itself, so the heading moves down only when
        // the badge shows.
        if(params.notActiveBadgeVisible) {
            Badge(params = BadgeParams(stringResource(id = R.string.gift_cards_not_activated), BadgeParams.Style.Disabled, BadgeParams.Size.Large()), modifier = Modifier.padding(bottom = 16.dp))
        }

        Text(text = stringResource(id = R.string.gift_cards_online_purchase_method), color = QuameraTheme.colors.contentPrimary, style = QuameraTheme.typography.headingS)

        Text(text = params.description, color = QuameraTheme.colors.contentPrimary, style = QuameraTheme.typography.paragraphL)

        // The three benefit rows appear or vanish together; the first takes 24 dp top padding to
        // set it off from the description, the later two take 12 dp.
        if(params.additionalInfoVisible) {
            GiftCardOnlinePurchaseAdditionalInfo(params = GiftCardOnlinePurchaseAdditionalInfoParams(
                R.string.gift_cards_convenience_title,
                R.string.gift_cards_convenience_desc
            ), modifier = Modifier.padding(top = 24.dp))

            GiftCardOnlinePurchaseAdditionalInfo(params = GiftCardOnlinePurchaseAdditionalInfoParams(
                R.string.gift_cards_time_saving_title,
                R.string.gift_cards_time_saving_desc
            ), modifier = Modifier.padding(top = 12.dp))

            GiftCardOnlinePurchaseAdditionalInfo(params = GiftCardOnlinePurchaseAdditionalInfoParams(
                R.string.gift_cards_immediate_delivery_title,
                R.string.gift_cards_immediate_delivery_desc
            ), modifier = Modifier.padding(top = 12.dp))
        }

        // Tapping the button calls params.onActivateClicked directly; its 32 dp top gap follows
        // whichever element was last shown.
        if(params.activatePbaButtonVisible) {
            ActionButton(params = ActionButtonParams.createPrimary(
                text = stringResource(id = R.string.gift_cards_activate_mobile_payments_title),
                primaryColor = ActionButtonParams.PrimaryColor.Black,
                onClick = params.onActivateClicked
            ), modifier = Modifier.padding(top = 32.dp))
        }
    }
}
