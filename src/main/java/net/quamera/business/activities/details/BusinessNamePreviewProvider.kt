/*
 * Supplies preview instances of BusinessNameAndInfoViewModel, each backed by mocked requests,
 * cache and external tools. provideValues lists four variants. startMockedViewModel builds each
 * one: it mocks the business requests, sets the cached access level, switches the public business
 * email feature flag and starts the view model. One variant mocks the save response with an
 * instagram_link field error and calls onSaveClicked during init, after start.
 */
package net.quamera.business.activities.details

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.error.Error
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.details.BusinessNameAndInfoMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.details.BusinessNameAndInfoViewModel
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class BusinessNamePreviewProvider : BasePreviewProvider<BusinessNameAndInfoViewModel>() {
    override fun provideValues(
        factory: CommonPreviewProvider<BusinessNameAndInfoViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> BusinessNameAndInfoViewModel> {
        // The variants are an owner with the email flag on, a manager with it on, an owner with it
        // off, and an owner with it on plus the save error.
        return sequenceOf(
            startMockedViewModel(true, AccessLevel.OWNER, factory = factory),
            startMockedViewModel(true, AccessLevel.MANAGER, factory = factory),
            startMockedViewModel(false, AccessLevel.OWNER, factory = factory),
            startMockedViewModel(true, AccessLevel.OWNER, true, factory)
        )
    }

    /**
     * The factory comes last, so the first three calls name it and keep the false default for
     * withInstagramErrorOnPut, while the fourth passes all four arguments by position.
     */
    private fun startMockedViewModel(
        publicEmailVisible: Boolean,
        accessLevel: AccessLevel,
        withInstagramErrorOnPut: Boolean = false,
        factory: CommonPreviewProvider<BusinessNameAndInfoViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = factory.getMockedViewModelSupplier(
            requestsResolver = with(BusinessNameAndInfoMocked) {
                // The extension is reached through with(BusinessNameAndInfoMocked). The error list
                // is null unless the error variant is asked for.
                MockRequestsResolver().mockBusinessNameAndInfo(
                    putBusinessErrors = if (withInstagramErrorOnPut) listOf(
                        Error(
                            field = "instagram_link",
                            description = "Link invalid"
                        )
                    ) else null
                )
            },
            cacheResolver = with(BusinessNameAndInfoMocked) {
                // accessLevel reaches the view model only through this mocked cache, which is how
                // the owner and manager variants differ.
                MockCacheResolver().mockBusinessNameAndInfo(
                    accessLevel = accessLevel
                )
            },
            externalToolsResolver = MockExternalToolsResolver().apply {
                // publicEmailVisible reaches the view model only through this feature flag.
                mockFeatureFlag(
                    flag = FeatureFlags.FEATURE_PUBLIC_BUSINESS_EMAIL,
                    enabled = publicEmailVisible
                )
            },
            viewModelInit = {
                start(BusinessNameAndInfoViewModel.EntryDataObject())

                if (withInstagramErrorOnPut) {
                    // Called after start inside init, so the save runs on a started view model and
                    // meets the mocked instagram_link put error.
                    onSaveClicked()
                }
            }
        )
}
