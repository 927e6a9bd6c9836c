/*
 * Holds the three balance strings of a financial-center summary as observable state for a view to
 * read. start copies them once from the entry data, replacing any null field with an empty string,
 * and a back press ends the screen with an empty exit object.
 */
package net.quamera.business.mvvm.financialcenter

import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.lib.data.financialcenter.FinancialCenterBalanceSummary
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class FinancialCenterBalanceSummaryViewModel : BaseViewModel<FinancialCenterBalanceSummaryViewModel.EntryDataObject>() {
    /**
     * Each flow starts empty, so a view bound before start shows blank text rather than a missing
     * value; within this class only start writes them.
     */
    val totalBalance = MutableStateFlow("")
    val availableBalance = MutableStateFlow("")
    val pendingBalance = MutableStateFlow("")

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        totalBalance.value = data.balanceSummary.total ?: ""
        availableBalance.value = data.balanceSummary.available ?: ""
        pendingBalance.value = data.balanceSummary.pending ?: ""
    }

    class EntryDataObject(val balanceSummary: FinancialCenterBalanceSummary) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.FINANCIAL_CENTER_BALANCE_SUMMARY)

    class ExitDataObject : BaseExitDataObject()
}
