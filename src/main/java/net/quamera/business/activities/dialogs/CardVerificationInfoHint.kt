/*
 * Composable extension that opens the hint dialog by calling start on the HintDialogViewModel with
 * a card verification title and description, and with inline image params of 28 by 28 sp.
 */
package net.quamera.business.activities.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import net.quamera.business.R
import net.quamera.business.mvvm.dialogs.HintDialogViewModel

@Composable
internal fun HintDialogViewModel.CardVerificationInfoHint() {
    // The title and hint are read with stringResource, which only works during composition, so
    // this function has to be @Composable.
    start(
        data = HintDialogViewModel.EntryDataObject(
            title = stringResource(R.string.settings_cancellation_fee_dialog_card_verification_info_title),
            hint = stringResource(R.string.settings_cancellation_fee_dialog_card_verification_info_description),
            inlineImageParams = HintDialogViewModel.HintDialogInlineImageParams(
                heightSp = 28f,
                widthSp = 28f
            )
        )
    )
}
