/*
 * Holds two fixed preview setups for the hint dialog view model. Each is a composable extension
 * lambda that calls start with a prepared entry object, so running it on a view model fills that
 * dialog with fixed texts.
 */
package net.quamera.kmp.business.onboarding.android.activities.services

import androidx.compose.runtime.Composable
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.HintDialogViewModel

@Suppress("ktlint")
internal object ComposableSingletonsHintDialogActivity {
    internal val `qrCodeHint`: @Composable HintDialogViewModel.() -> Unit = {
        start(HintDialogViewModel.EntryDataObject("Your QR Code", "QR codes help people quickly and easily find your Salonly Profile. All they need is the camera on their mobile device.", "How to access"))
    }

    /**
     * Passes only two strings, unlike qrCodeHint, so it relies on the entry object accepting a
     * call without the third text.
     */
    internal val `routingNumberHint`: @Composable HintDialogViewModel.() -> Unit = {
        start(HintDialogViewModel.EntryDataObject("Where's my routing number?", "Your routing number is the first series of numbers on your check or bank statement."))
    }
}
