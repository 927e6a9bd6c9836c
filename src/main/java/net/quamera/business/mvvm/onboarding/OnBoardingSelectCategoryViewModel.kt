/*
 * Fetches the business categories when the screen starts and turns them into grid items: the first
 * CATEGORIES_WITH_ICON_MAX_COUNT come with icons, then an "other" label, then the rest as plain
 * options. Tapping any item calls onCategorySelected. That call writes the category into the
 * initial state cached under KEY_INITIAL_STATE, reports analytics and moves on to account
 * creation. If the request fails, the screen closes through backPressed and an error event may be
 * reported.
 */
package net.quamera.business.mvvm.onboarding

import kotlinx.coroutines.flow.MutableStateFlow

import net.quamera.business.R
import net.quamera.business.data.InitialStateHelper
import net.quamera.business.data.OnBoardingData
import net.quamera.business.lib.connection.request.business.CategoriesRequest
import net.quamera.business.lib.connection.response.business.CategoriesResponse
import net.quamera.business.lib.data.cust.Category
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils.ActivityStartParams
import net.quamera.business.utils.OnBoardingUtils
import net.quamera.business.utils.analytics.segment.SegmentScreen
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.listings.ListingBasicOptionParams

class OnBoardingSelectCategoryViewModel : BaseViewModel<OnBoardingSelectCategoryViewModel.EntryDataObject>() {

    override fun getNameForScreenOpenEvent(data: EntryDataObject): SegmentScreen {
        return SegmentScreen.REGISTRATION_BUSINESS_CATEGORY
    }

    /**
     * Stays empty until the request succeeds, and each success replaces the whole list.
     */
    val items: MutableStateFlow<List<GridItem>> = MutableStateFlow(value = emptyList())

    sealed interface GridItem {
        data class Label(val text: String) : GridItem

        data class CategoryWithIcon(
            val icon: String?,
            val name: String,
            val onClick: () -> Unit
        ) : GridItem

        data class CategoryWithoutIcon(val params: ListingBasicOptionParams) : GridItem
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * Each start sends a new request, and the items list keeps its old value until the response
     * arrives.
     */
    override fun start(data: EntryDataObject) {
        requestBusinessCategories()
    }

    private fun requestBusinessCategories() {
        val request = getRequestEndpoint(CategoriesRequest::class.java)
            .get(
                1,
                1000
            )

        // On failure the screen finishes first and the error is reported afterwards, with
        // "select_category" as its context.
        resolve<CategoriesResponse>(
            request = request,
            onSuccess = { response ->
                items.value = buildList {
                    // Trace with 8 categories: indices 0 to 5 give six CategoryWithIcon items,
                    // index 6 adds the Label and then a CategoryWithoutIcon, and index 7 adds one
                    // more, for 9 items. With six or fewer categories there is no label, and null
                    // categories give an empty list.
                    response.categories.orEmpty().forEachIndexed { index: Int, category: Category ->
                        // If exceeded the limit, show label before
                        if (index == CATEGORIES_WITH_ICON_MAX_COUNT) {
                            // Runs only at the single index equal to the limit, so the label
                            // appears at most once, right before the first item without an icon.
                            add(
                                GridItem.Label(
                                    text = getString(R.string.onboarding_category_other)
                                )
                            )
                        }

                        // Display categories
                        if (index < CATEGORIES_WITH_ICON_MAX_COUNT) {
                            add(
                                GridItem.CategoryWithIcon(
                                    icon = category.icon,
                                    name = category.getName(),
                                    onClick = {
                                        onCategorySelected(category)
                                    }
                                )
                            )
                        } else {
                            add(
                                GridItem.CategoryWithoutIcon(
                                    params = ListingBasicOptionParams(
                                        text = category.getName(),
                                        onClick = {
                                            onCategorySelected(category)
                                        }
                                    )
                                )
                            )
                        }
                    }
                }
            },
            onFailure = { response ->
                backPressed()
                OnBoardingUtils.reportErrorEventIfNeeded(
                    analyticsResolver,
                    response,
                    "select_category"
                )
            }
        )
    }

    fun onCategorySelected(category: Category) {
        // Loads the cached initial state, or starts a new one if nothing is stored under the key.
        val initialData: InitialStateHelper =
            cacheResolver.getSerializedObject(
                "KEY_INITIAL_STATE",
                InitialStateHelper::class.java
            ) ?: InitialStateHelper()

        // Filled in here because the builder is dereferenced on the next lines.
        if (initialData.onBoardingData == null) {
            initialData.onBoardingData = OnBoardingData()
        }

        initialData.onBoardingData.businessDetailsBuilder
            .primaryCategoryId(category.id)
        // Replaces the category list with just this id, so any earlier choice is dropped and the
        // list always matches the primary category.
        initialData.onBoardingData.businessDetailsBuilder
            .categories(listOf(category.id))
        initialData.setBusinessPreCreation(initialData.onBoardingData)
        // Written back under the same key it was read from, so a later screen that reads it sees
        // this selection.
        cacheResolver.commitObjectAsJson("KEY_INITIAL_STATE", initialData)

        analyticsResolver.reportBusinessRegistrationCategorySelected()
        analyticsResolver.reportBusinessCategoriesUpdated()
        // Navigation happens only after the commit and the analytics calls, so the next screen
        // starts with the saved state.
        navigateTo(CreateAccountAndBusinessViewModel.EntryDataObject())
    }

    companion object {
        /**
         * The index where the icon items end and the label goes.
         */
        const val CATEGORIES_WITH_ICON_MAX_COUNT = 6
    }

    class EntryDataObject: BaseEntryDataObject(ActivityStartParams.ON_BOARDING_SELECT_CATEGORY)

    class ExitDataObject: BaseExitDataObject()
}
