/*
 * Supplies two Compose preview variants of the onboarding share-profile view model, each built
 * through the factory's mocked supplier from mock resolvers plus an init block that calls start.
 * Both variants read the same mocked onboarding cache. They differ in the entry data passed to
 * start and in whether a share-link request mock is installed.
 */
package net.quamera.business.activities.shareprofile

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.nails.NailsShareLinkMocked
import net.quamera.business.mvvm.base.mocks.onboarding.OnBoardingShareProfileMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.shareprofile.OnBoardingShareProfileViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class OnBoardingShareProfilePreviewProvider : BasePreviewProvider<OnBoardingShareProfileViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<OnBoardingShareProfileViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> OnBoardingShareProfileViewModel> {
        // This first preview installs only a cache resolver and no requests resolver, and starts
        // with a default EntryDataObject, so customShareLink keeps whatever default the data class
        // declares.
        val mockedSupplier1 = factory.getMockedViewModelSupplier(
            cacheResolver = with(OnBoardingShareProfileMocked) {
                MockCacheResolver().mockOnBoardingShareProfile()
            },
            viewModelInit = {
                start(
                    data = OnBoardingShareProfileViewModel.EntryDataObject()
                )
            }
        )

        // Uses the same cached data as the first preview, adds a mocked share-link request, and
        // sets customShareLink so that flag's handling also gets a preview.
        val mockedSupplier2 = factory.getMockedViewModelSupplier(
            requestsResolver = with(NailsShareLinkMocked) {
                // mockNailsShareLinkRequest is resolved inside the with(NailsShareLinkMocked)
                // block, so that block is what brings it into scope on this new
                // MockRequestsResolver.
                MockRequestsResolver().mockNailsShareLinkRequest()
            },
            cacheResolver = with(OnBoardingShareProfileMocked) {
                MockCacheResolver().mockOnBoardingShareProfile()
            },
            viewModelInit = {
                start(OnBoardingShareProfileViewModel.EntryDataObject(customShareLink = true))
            }
        )

        // The suppliers are yielded in this order: default entry data first, then customShareLink
        // = true.
        return sequenceOf(mockedSupplier1, mockedSupplier2)
    }
}
