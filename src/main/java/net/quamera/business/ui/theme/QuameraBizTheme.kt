/*
 * Supplies business-app values to shared common UI through CompositionLocals, then hands rendering
 * to QuameraTheme. QuameraBizTheme builds one provider scope holding an accent color, a set of
 * labels resolved from app string resources, and a callback that opens the debug panel from a
 * given activity. QuameraTheme runs inside that scope, so every composable it hosts reads these
 * values. QuameraTheme also supplies the FocusRequester that reaches the content lambda.
 */
package net.quamera.business.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import net.quamera.business.R
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.common.ui.theme.AccentColor
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.theme.LocalAccentColor
import net.quamera.common.ui.theme.localEditReviewText
import net.quamera.common.ui.theme.localGiftCardValueText
import net.quamera.common.ui.theme.localGoogleReviewText
import net.quamera.common.ui.theme.localHideDetailsText
import net.quamera.common.ui.theme.localNavigateToDebugPanelFunction
import net.quamera.common.ui.theme.localReceiptAmountText
import net.quamera.common.ui.theme.localReceiptDiscountText
import net.quamera.common.ui.theme.localReceiptItemText
import net.quamera.common.ui.theme.localSearchCancelText
import net.quamera.common.ui.theme.localShowDetailsText
import net.quamera.common.ui.theme.localShowMoreText
import net.quamera.common.ui.theme.localSheetHeaderCancelText
import net.quamera.common.ui.theme.localSheetHeaderDismissText
import net.quamera.common.ui.theme.localSheetHeaderDoneText
import net.quamera.common.ui.theme.localVerifiedUserValueText

/**
 * Supplies the business app's accent color, localized labels and debug-panel navigation to shared
 * common UI, then renders content inside QuameraTheme. Screens must be wrapped in this rather than
 * QuameraTheme alone, or the common components miss these values.
 */
@Composable
fun QuameraBizTheme(
    showKeyboardOnInputFocus: Boolean = false,
    content: @Composable (FocusRequester?) -> Unit,
) {
    // Each label is resolved with stringResource during composition, so the provided text follows
    // the current locale and configuration. The same cancel string backs both the sheet header and
    // the search cancel locals. The debug-panel local holds a lambda rather than a result, so
    // nothing starts until a common component invokes it with an activity. That activity is then
    // passed to NavigationUtilsOld.RequestDebugPanelActivity.startActivity.
    CompositionLocalProvider(
        LocalAccentColor provides AccentColor.Black,
        localSheetHeaderCancelText provides stringResource(id = R.string.cancel),
        localSheetHeaderDismissText provides stringResource(id = R.string.dismiss),
        localSheetHeaderDoneText provides stringResource(id = R.string.done),
        localSearchCancelText provides stringResource(id = R.string.cancel),
        localReceiptItemText provides stringResource(id = R.string.pos_transaction_item),
        localReceiptAmountText provides stringResource(id = R.string.pos_transaction_amount),
        localReceiptDiscountText provides stringResource(id = R.string.pos_transaction_discount),
        localVerifiedUserValueText provides stringResource(id = R.string.reviews_details_confirmed_client_label),
        localShowMoreText provides stringResource(id = R.string.show_more),
        localEditReviewText provides stringResource(id = R.string.edit),
        localGoogleReviewText provides stringResource(id = R.string.reviews_details_source_google),
        localGiftCardValueText provides stringResource(id = R.string.gift_cards_value),
        localShowDetailsText provides stringResource(id = R.string.show_details),
        localHideDetailsText provides stringResource(id = R.string.hide_details),
        localNavigateToDebugPanelFunction provides { activity ->
            NavigationUtilsOld.RequestDebugPanelActivity.startActivity(activity)
        },
    ) {
        // Nested inside the provider so that QuameraTheme and all content see the provided locals;
        // the FocusRequester handed to content comes from QuameraTheme.
        QuameraTheme(
            showKeyboardOnInputFocus = showKeyboardOnInputFocus,
            content = content,
        )
    }
}
