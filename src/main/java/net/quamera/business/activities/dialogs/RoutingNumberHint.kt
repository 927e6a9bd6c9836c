/*
 * Composable extension that starts the HintDialogViewModel with a fixed English title and hint. It
 * passes the where_is_my_routing_number drawable as the dialog's image.
 */
package net.quamera.business.activities.dialogs

import androidx.compose.runtime.Composable

import net.quamera.business.R
import net.quamera.business.mvvm.dialogs.HintDialogViewModel

@Composable
internal fun HintDialogViewModel.RoutingNumberHint() {
    start(
        data = HintDialogViewModel.EntryDataObject(
            title = "Where's my routing number?",
            hint = "Your routing number is the first series of numbers on your check or bank statement.",
            imageResId = R.drawable.where_is_my_routing_number
        )
    )
}
