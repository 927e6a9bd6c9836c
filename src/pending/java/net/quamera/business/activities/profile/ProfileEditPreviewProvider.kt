package net.quamera.business.activities.profile

import androidx.compose.runtime.Composer
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.profile.ProfileEditViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * A single preview state. Only the entry data object is given; the resolvers keep the factory's
 * parameter defaults.
 */
internal class ProfileEditPreviewProvider : BasePreviewProvider<ProfileEditViewModel>() {
    override fun provideValues(factory: CommonPreviewProvider<ProfileEditViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@JvmSuppressWildcards Function2<@JvmSuppressWildcards Composer, @JvmSuppressWildcards Int, ProfileEditViewModel>> = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = ProfileEditViewModel.EntryDataObject(),
        ),
    )
}
