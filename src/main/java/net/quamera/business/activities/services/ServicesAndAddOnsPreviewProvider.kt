/*
 * Supplies preview view models for the services and add-ons screen, one for each combination of
 * display flags. provideValues lists the variants, and getMockedViewModelSupplier turns each flag
 * set into entry data, a mocked cache resolver, a mocked requests resolver and an init block, then
 * hands them all to the factory. The cache mock and the request mock share one category list, so
 * both describe the same catalogue. The init block runs after creation and moves the view model
 * into states that would otherwise need user actions, such as an open FAB or returned suggestions.
 */
package net.quamera.business.activities.services

import androidx.compose.runtime.Composable

import net.quamera.business.lib.data.business.services.ServiceCategory
import net.quamera.business.lib.data.config.Config
import net.quamera.business.lib.data.walkthrough.WalkthroughHint
import net.quamera.business.lib.data.walkthrough.WalkthroughStepData
import net.quamera.business.mvvm.base.data.WalkthroughNavigationObject
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.addon.MockedAddOnHelper
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockUtilsResolver
import net.quamera.business.mvvm.base.mocks.services.MockedServiceCategoriesRequest
import net.quamera.business.mvvm.base.mocks.services.MockedServiceHelper
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.services.ImportOrSuggestServicesViewModel
import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class ServicesAndAddOnsPreviewProvider :
    BasePreviewProvider<ServicesAndAddOnsViewModel>() {

    /**
     * Seven variants: the default, each single flag set on its own, and an empty list combined
     * with the suggest option.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<ServicesAndAddOnsViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> ServicesAndAddOnsViewModel> = sequenceOf(
        getMockedViewModelSupplier(factory),
        getMockedViewModelSupplier(factory, isFabExpanded = true),
        getMockedViewModelSupplier(factory, hasBanner = true),
        getMockedViewModelSupplier(factory, isEmpty = true),
        getMockedViewModelSupplier(factory, isAddOnsTab = true),
        getMockedViewModelSupplier(factory, isEmpty = true, showSuggestOption = true),
        getMockedViewModelSupplier(factory, hasSuggestions = true)
    )

    /**
     * Every flag defaults to false, so a call with only the factory gives the services tab with
     * categories, no banner, no walkthrough and a closed FAB.
     */
    private fun getMockedViewModelSupplier(
        factory: CommonPreviewProvider<ServicesAndAddOnsViewModel, Resolvers>.MockedViewModelSupplierFactory,
        hasBanner: Boolean = false,
        isEmpty: Boolean = false,
        isDuringWalkthrough: Boolean = false,
        isFabExpanded: Boolean = false,
        isAddOnsTab: Boolean = false,
        showSuggestOption: Boolean = false,
        hasSuggestions: Boolean = false
    ): @Composable () -> ServicesAndAddOnsViewModel {
        // With isEmpty the let yields null and orEmpty turns it into an empty list, so both the
        // cache and the categories request see no categories; otherwise the mocked list includes a
        // combo.
        val mockedCategories: List<ServiceCategory> = MockedServiceHelper.getServiceCategories(withCombo = true, withMoreServicesInDefaultCategory = false)
            .let { mockedCategories ->
                if (isEmpty) null
                else mockedCategories
            }
            .orEmpty()
        val walkthroughHints = listOf(
            WalkthroughHint(
                internalName = "name",
                title = "title",
                description = "description"
            )
        )
        val walkthroughStepData = WalkthroughStepData(
            hints = walkthroughHints
        )
        // takeIf leaves this null unless isDuringWalkthrough is set, and that value is passed to
        // consumeExtraData in the init block either way.
        val walkthroughNavigation = WalkthroughNavigationObject(walkthroughStepData, null)
            .takeIf { isDuringWalkthrough }
        // isAddOnsTab picks the ADD_ONS tab; every other case opens SERVICES.
        val entryDataObject = ServicesAndAddOnsViewModel.EntryDataObject(
            currentTab = when {
                isAddOnsTab -> ServicesAndAddOnsViewModel.Tab.ADD_ONS
                else -> ServicesAndAddOnsViewModel.Tab.SERVICES
            },
            showSuggestOption = showSuggestOption
        )
        val cacheResolver = MockCacheResolver().apply {
            // Whether the suggest option appears depends on showSuggestOption in the entry data.
            mockedConfig = Config()
            // This is the same list the categories request mock gets, so cached and requested
            // categories agree.
            serviceCategories = mockedCategories
        }
        val utilsResolver = MockUtilsResolver()
        val requestsResolver = MockRequestsResolver().apply {
            // Only one request family is mocked per variant, matching the tab that opens first;
            // hasBanner reaches only the categories request, so it has no effect when isAddOnsTab
            // is set.
            if (isAddOnsTab) {
                with(MockedAddOnHelper) { mockAddOnRequest() }
            } else {
                with(MockedServiceCategoriesRequest) {
                    mockServiceCategoriesRequest(
                    serviceCategories = mockedCategories,
                    hasBanner = hasBanner
                ) }
            }
        }

        // viewModelInit runs against the created view model, so previews can start from states reached
        // by user actions.
        return factory.getMockedViewModelSupplier(
            entryDataObject,
            requestsResolver = requestsResolver,
            cacheResolver = cacheResolver,
            utilsResolver = utilsResolver,
            viewModelInit = {
                consumeExtraData(walkthroughNavigation)
                if (isFabExpanded) {
                    // Opens the FAB as if the user had expanded it.
                    onFabExpandedChange(expanded = true)
                }
                if (hasSuggestions) {
                    // Feeds in a successful exit result from the import-or-suggest screen carrying
                    // mocked copilot suggestions, as if the user had just returned from it.
                    beBackWithData(
                        ImportOrSuggestServicesViewModel.ExitDataObject(
                            ImportOrSuggestServicesViewModel.Result.Success(
                                MockedServiceHelper.getServiceCopilotSuggestions()
                            )
                        )
                    )
                }
            }
        )
    }
}
