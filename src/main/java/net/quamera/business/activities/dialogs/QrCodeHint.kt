/*
 * Composable extension that starts the HintDialogViewModel with a fixed English title, subtitle
 * and hint. The hint contains an inline img tag that names misc_quamera_client.
 */
package net.quamera.business.activities.dialogs

import androidx.compose.runtime.Composable

import net.quamera.business.mvvm.dialogs.HintDialogViewModel

@Composable
internal fun HintDialogViewModel.QrCodeHint() {
    start(
        data = HintDialogViewModel.EntryDataObject(
            title = "Your QR Code",
            hint = "QR codes help people quickly and easily find your Quamera Profile <img src=misc_quamera_client>. All they need is the camera on their mobile device.",
            subtitle = "How to access"
        )
    )
}
