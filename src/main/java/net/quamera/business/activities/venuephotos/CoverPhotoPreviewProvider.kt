/*
 * Feeds previews with CoverPhotoViewModel instances that run against mocked requests instead of
 * real ones. Each case pairs a mocked cover-photo response, with or without a cover, with a view
 * model started in or out of the profile setup flow.
 */
package net.quamera.business.activities.venuephotos

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.venuephotos.CoverPhotoMocked
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.venuephotos.CoverPhotoViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class CoverPhotoPreviewProvider : BasePreviewProvider<CoverPhotoViewModel>() {

    /**
     * There are three cases: a cover outside setup, no cover outside setup, and a cover inside
     * setup. No case covers setup without a cover.
     */
    override fun provideValues(factory: CommonPreviewProvider<CoverPhotoViewModel, Resolvers>.MockedViewModelSupplierFactory) = sequenceOf(
        startMockedViewModel(true, false, factory),
        startMockedViewModel(false, false, factory),
        startMockedViewModel(true, true, factory)
    )

    /**
     * The requestsResolver decides what the cover request returns, and viewModelInit starts the
     * view model with matching entry data.
     */
    private fun startMockedViewModel(hasCover: Boolean, profileSetupFlow: Boolean, factory: CommonPreviewProvider<CoverPhotoViewModel, Resolvers>.MockedViewModelSupplierFactory) =
        factory.getMockedViewModelSupplier(
            requestsResolver = with(CoverPhotoMocked) { MockRequestsResolver().mockCoverPhoto(hasCover = hasCover) },
            viewModelInit = {
                start(CoverPhotoViewModel.EntryDataObject(profileSetupFlow = profileSetupFlow))
            }
        )
}
