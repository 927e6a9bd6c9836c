/*
 * Picks between the gift cards walkthrough dialog and a fallback callback, based on whether the
 * response carries an appointment id.
 */
package net.quamera.business.mvvm

import net.quamera.business.lib.connection.response.business.booksygiftcards.QuameraGiftCardsWalkthroughResponse
import net.quamera.business.mvvm.booksygiftcards.QuameraGiftCardsWalkthroughDialogViewModel

internal class GiftCardsWalkthroughResponseAction(
    private val callback: () -> Unit,
    private val model: LoggedInUserNavigatorViewModel
) : (QuameraGiftCardsWalkthroughResponse) -> Unit {
    override fun invoke(it: QuameraGiftCardsWalkthroughResponse) {
        // Read into a local so the null check below smart-casts it to non-null.
        val appId = it.appointmentId
        // A non-null id is stored on the model before navigation is requested; a null id skips the
        // dialog entirely and runs the callback instead.
        if (appId != null) {
            model.quameraGiftCardsWalkthroughAppointmentId = appId
            model.navigateTo(QuameraGiftCardsWalkthroughDialogViewModel.EntryDataObject())
        } else {
            callback.invoke()
        }
    }
}
