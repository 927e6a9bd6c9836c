/*
 * Presents a fixed list of options and returns the id of the one tapped. The options come from the
 * constructor's entry object. An empty list closes the sheet at once with a null selection, the
 * same result as pressing back.
 */
package net.quamera.business.mvvm

import java.io.Serializable

import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.utils.IconParams

class SelectOptionSheetViewModel(
    data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<SelectOptionSheetViewModel.EntryDataObject>(
    resolvers = resolvers
) {

    val options: List<OptionItem> = data.options

    init {
        if (options.isEmpty())
            backPressed()
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject(null))
    }

    /**
     * getOrNull turns an out-of-range index into a null id, so index 3 on a three-item list
     * returns as if nothing was chosen. No OK flag is applied on any path, so a non-null
     * selectedOptionId is what marks a real choice.
     */
    fun onOptionClicked(index: Int) {
        finishWithResult(ExitDataObject(options.getOrNull(index)?.id))
    }

    class EntryDataObject(
        val options: List<OptionItem> = emptyList(),
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SELECT_OPTION_SHEET)

    data class ExitDataObject(
        val selectedOptionId: String?
    ) : BaseExitDataObject()

    data class OptionItem(
        val id: String,
        val text: String,
        val iconParams: IconParams
    ) : Serializable

}
