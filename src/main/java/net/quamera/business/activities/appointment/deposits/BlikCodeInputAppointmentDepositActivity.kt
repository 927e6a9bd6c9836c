/*
 * Shows the BLIK code entry screen for paying an appointment deposit by typing the base BLIK input
 * activity to the deposit view model.
 */
package net.quamera.business.activities.appointment.deposits

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter

import net.quamera.business.activities.pos.blik.BaseBlikCodeInputActivity
import net.quamera.business.mvvm.appointment.deposits.BlikCodeInputAppointmentDepositViewModel

class BlikCodeInputAppointmentDepositActivity : BaseBlikCodeInputActivity<BlikCodeInputAppointmentDepositViewModel>() {

    /**
     * Delegates unchanged to the base content; overriding here lets the preview provider
     * annotation feed mocked view models to this parameter.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(provider = BlikCodeInputAppointmentDepositPreviewProvider::class)
        viewModelSupplier: @Composable () -> BlikCodeInputAppointmentDepositViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }
}
