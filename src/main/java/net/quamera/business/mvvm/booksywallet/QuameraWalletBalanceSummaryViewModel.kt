/*
 * Shows a wallet balance summary read-only: start copies the summary strings from the entry data
 * into state flows, and back press closes with an empty exit object.
 */
package net.quamera.business.mvvm.booksywallet

import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.lib.data.booksywallet.QuameraWalletBalanceSummary
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class QuameraWalletBalanceSummaryViewModel :
    BaseViewModel<QuameraWalletBalanceSummaryViewModel.EntryDataObject>() {
    val totalBalance = MutableStateFlow("")
    val availableBalance = MutableStateFlow("")
    val pendingBalance = MutableStateFlow("")
    /**
     * Unlike the other three, which turn a null into "", this keeps null as the summary gives it.
     */
    val availableForFastPayouts = MutableStateFlow<String?>(null)

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        totalBalance.value = data.balanceSummary.total.orEmpty()
        availableBalance.value = data.balanceSummary.available.orEmpty()
        pendingBalance.value = data.balanceSummary.pending.orEmpty()
        availableForFastPayouts.value = data.balanceSummary.availableForFastPayout
    }

    class EntryDataObject(
        val balanceSummary: QuameraWalletBalanceSummary,
    ) : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.QUAMERA_WALLET_BALANCE_SUMMARY
    )

    /**
     * Has no fields; it only signals that the screen closed.
     */
    class ExitDataObject : BaseExitDataObject()
}
