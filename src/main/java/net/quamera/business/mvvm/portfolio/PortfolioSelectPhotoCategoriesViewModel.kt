/*
 * Backs a screen where the user ticks categories for a photo and returns the chosen category ids.
 * start takes the selection list and category list from the entry object, publishes one checkbox
 * per category, and fills the apply-to-all label with the photo count. Each click toggles one id
 * in the shared selection list, then republishes the whole checkbox list and the apply-enabled
 * flag. The screen ends in one of three ways: back returns no ids, apply returns the ids, and
 * apply-to-all returns the ids with a flag set.
 */
package net.quamera.business.mvvm.portfolio

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.data.cust.Category
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.CustomCheckBox
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils

class PortfolioSelectPhotoCategoriesViewModel :
    BaseViewModel<PortfolioSelectPhotoCategoriesViewModel.EntryDataObject>() {

    private var selectedCategoriesId: MutableList<Int> = mutableListOf()
    private var categories: List<Category> = emptyList()

    val availableCategories = MutableLiveData<List<CustomCheckBox.Params>>()

    val applyButtonEnabled = MutableLiveData<Boolean>()

    val applyToAllButtonText = MutableLiveData<String>()

    val buttonsEnabled = MutableLiveData<Boolean>()

    override fun backPressed() {
        // Back returns null ids, and applyResultOk is not called on the exit object.
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // Kotlin assignment keeps the same list, not a copy, so later toggles change the list
        // inside the entry object too.
        selectedCategoriesId = data.selectedCategoriesId
        categories = data.businessCategories
        postAvailableCategories()

        val text = resourcesResolver.getString(R.string.portfolio_apply_categories_to_all_photo)
        applyToAllButtonText.postValue(StringUtils.formatSafe(text, data.photosCount))
    }

    fun onApplyClicked() {
        finishWithResult(ExitDataObject(selectedCategoriesId).applyResultOk())
    }

    fun onApplyToAllClicked() {
        finishWithResult(ExitDataObject(selectedCategoriesId, true).applyResultOk())
    }

    fun onCategoryClicked(position: Int, isChecked: Boolean) {
        // The position indexes categories in the order postAvailableCategories maps them, so it
        // matches the checkbox row; an index outside the list throws.
        val categoryId = categories[position].id
        if (isChecked) {
            selectedCategoriesId.add(categoryId)
        } else {
            // On a MutableList<Int>, this removes the id value, not the item at that index.
            selectedCategoriesId.remove(categoryId)
        }
        // Apply stays disabled once the last selected id has been unticked.
        applyButtonEnabled.postValue(selectedCategoriesId.isNotEmpty())
        postAvailableCategories()
    }

    private fun postAvailableCategories() {
        // The whole list is rebuilt each time, and each row's checked state comes from whether its
        // id is in the selection.
        availableCategories.postValue(
            categories.map { CustomCheckBox.Params(selectedCategoriesId.contains(it.id), it.getName()) }
        )
    }

    class EntryDataObject(
        val selectedCategoriesId: MutableList<Int>,
        val businessCategories: List<Category>,
        val photosCount: Int
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PORTFOLIO_SELECT_PHOTO_CATEGORIES)

    class ExitDataObject(val selectedCategoriesId: List<Int>? = null, val applyToAll: Boolean = false) : BaseExitDataObject()
}
