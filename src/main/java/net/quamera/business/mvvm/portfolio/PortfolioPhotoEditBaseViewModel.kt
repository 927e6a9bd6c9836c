/*
 * Backs a photo edit screen: on start it posts the image description, loads the categories for the
 * cached business, keeps only those whose ids appear in the business details, and builds a checked
 * map from the image's own categories. The map is held privately and reposted through
 * checkedCategories after each tap, and a tap can never uncheck the last checked category.
 * Subclasses receive the trimmed description and the checked ids through the abstract
 * bottomButtonClicked. They are told of a category load or a load failure through the two abstract
 * hooks. hasMoreThanOneCategory is set only once categories load, so it reads false before then.
 */
package net.quamera.business.mvvm.portfolio

import androidx.lifecycle.MutableLiveData
import net.quamera.business.lib.connection.request.business.CategoriesRequest
import net.quamera.business.lib.data.business.images.Image
import net.quamera.business.lib.data.cust.Category
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject

abstract class PortfolioPhotoEditBaseViewModel<T : PortfolioPhotoEditBaseViewModel.EntryDataObject> :
    BaseViewModel<T>() {

    // MutableLiveData

    val viewVisibility = MutableLiveData<Boolean>()

    val description = MutableLiveData<String>()

    val categoriesVisible = MutableLiveData<Boolean>()

    val checkedCategories = MutableLiveData<Map<Category, Boolean>>()

    // Variables

    protected var hasMoreThanOneCategory = false

    /**
     * Working state of the checkboxes; checkedCategories is posted this same map instance, so
     * later mutations in categoryClicked are reposted through it.
     */
    private var checkedCategoriesMap: MutableMap<Category, Boolean> = mutableMapOf()

    // Lifecycle callbacks

    override fun start(data: T) {

        this.description.postValue(data.image?.description.orEmpty())

        requestAllCategoriesAndFilterByBusinessCategories { allBusinessCategories ->

            checkedCategoriesMap = createCheckedCategoryMapForImageCategories(
                categories = allBusinessCategories,
                imageCategories = data.image?.inspirationCategories,
                businessPrimaryCategory = cacheResolver.getPrimaryCategory()
            )

            // With zero or one category there is nothing to choose between, so the category list
            // is hidden.
            hasMoreThanOneCategory = checkedCategoriesMap.size > 1

            categoriesVisible.postValue(hasMoreThanOneCategory)
            checkedCategories.postValue(checkedCategoriesMap)

            onCategoriesObtained()
        }
    }

    // Callbacks

    fun descriptionTextChanged(text: String) {
        // An unchanged text posts nothing, so repeating the current value does not trigger
        // observers again.
        if (text != this.description.value.orEmpty()) {
            this.description.postValue(text)
        }
    }

    /**
     * Toggles one category while keeping at least one checked. For example, with A checked and B
     * unchecked, tapping B checks it, tapping A then unchecks A because B remains, and tapping B
     * again is ignored. getValue throws if the category is not a key of the map.
     */
    fun categoryClicked(category: Category) {

        // Check the tapped category, or uncheck it if another category stays checked
        if (checkedCategoriesMap.getValue(category).not()) {
            checkedCategoriesMap.put(category, true)
        } else {
            val activeCategories = checkedCategoriesMap.filterValues { isActive -> isActive }
                .filterKeys { selectedCategoryKey -> selectedCategoryKey != category }

            // After filterValues every remaining value is true, so this holds exactly when some
            // other category is still checked.
            if (activeCategories.values.contains(true)) {
                checkedCategoriesMap.put(category, false)
            }
        }

        // Posted even when an uncheck was refused, so observers always get the current state back.
        checkedCategories.postValue(checkedCategoriesMap)
    }

    protected abstract fun bottomButtonClicked(
        description: String,
        selectedBusinessCategoriesIds: List<Int>
    )

    /**
     * A null description becomes an empty string before trimming, and the ids come from the
     * current checked map.
     */
    fun bottomButtonClicked() {
        bottomButtonClicked(
            description = description.value.orEmpty().trim(),
            selectedBusinessCategoriesIds = filterSelectedCategoriesToIdsList()
        )
    }

    // Implementation

    protected abstract fun onCategoriesObtained()

    protected abstract fun onCategoriesError()

    private fun requestAllCategoriesAndFilterByBusinessCategories(
        onSuccess: (allCategories: List<Category>) -> Unit
    ) {
        // Requests a single page of up to 1000 categories, so any beyond that page are never
        // considered. When business details are absent, the id list is empty and every category is
        // filtered out. On error the success callback never runs.
        resolve(
            request = this.getRequestEndpoint<CategoriesRequest>()
                .getForBusiness(
                    businessId = cacheResolver.getBusinessId(),
                    page = 1,
                    size = 1000
                ),
            onSuccess = { response ->
                val businessCategoriesIds =
                    cacheResolver.getBusinessDetails()?.categoriesIds ?: listOf()
                onSuccess.invoke(
                    response.categories.orEmpty()
                        .filter { businessCategory -> businessCategoriesIds.contains(businessCategory.id) }
                )
            },
            onError = {
                onCategoriesError()
            }
        )
    }

    /**
     * Checks each category whose id is among the image's categories. If none match, it checks the
     * primary category, or the first one when the primary is not in the list. For example,
     * categories 3, 5, 7 with image categories [9] and primary 5 give 3 false, 5 true, 7 false. An
     * empty list stays empty.
     */
    private fun createCheckedCategoryMapForImageCategories(
        categories: List<Category>,
        imageCategories: List<Int>?,
        businessPrimaryCategory: Int
    ): MutableMap<Category, Boolean> =
        categories.associateWith { category -> imageCategories?.contains(category.id) == true }
            .toMutableMap()
            .also { categoryMap ->
                if (categoryMap.isNotEmpty() && categoryMap.values.none { itemChecked -> itemChecked }) {
                    val businessPrimaryCategoryObject = categories.find { category ->
                        category.id == businessPrimaryCategory
                    } ?: categories.firstOrNull()

                    businessPrimaryCategoryObject?.let { category ->
                        categoryMap[category] = true
                    }
                }
            }

    /**
     * Ids come out in the map's insertion order, which follows the filtered category list.
     */
    private fun filterSelectedCategoriesToIdsList(): List<Int> =
        checkedCategoriesMap.filterValues { categoryChecked -> categoryChecked }.map { it.key.id }

    // Data objects

    abstract class EntryDataObject(activityStartParams: NavigationUtils.ActivityStartParams, val image: Image?) :
        BaseEntryDataObject(activityStartParams)
}
