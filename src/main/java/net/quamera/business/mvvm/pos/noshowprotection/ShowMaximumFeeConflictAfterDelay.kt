package net.quamera.business.mvvm.pos.noshowprotection

import kotlinx.coroutines.delay

/** Waits for the dialogs delay and shows the maximum fee conflict dialog */
private suspend fun showMaximumFeeConflictAfterDelay(viewModel: NoShowProtectionRuleEditorViewModel) {
    // If the calling coroutine is cancelled during this delay, the dialog is never shown.
    delay(NoShowProtectionRuleEditorViewModel.DIALOGS_DELAY)
    viewModel.showMaximumFeeConflict()
}
