package net.quamera.business.activities.dialogs

import androidx.compose.runtime.Composable

import net.quamera.business.R
import net.quamera.business.mvvm.dialogs.HintDialogViewModel

/**
 * Routing number hint that shows a full illustration drawable beside the text.
 */
@Composable
internal fun HintDialogViewModel.RoutingNumberHint() {
    start(
        entryDataObject = HintDialogViewModel.EntryDataObject(
            title = "Where's my routing number?",
            description = "Your routing number is the first series of numbers on your check or bank statement.",
            imageRes = R.drawable.where_is_my_routing_number
        )
    )
}
