/*
 * Supplies a single mocked profile-edit view model for previews. It passes only a default entry
 * object, so every resolver parameter of getMockedViewModelSupplier keeps its default value.
 */
package net.quamera.business.activities.profile

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.profile.ProfileEditViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class ProfileEditPreviewProvider : BasePreviewProvider<ProfileEditViewModel>() {
    override fun provideValues(factory: CommonPreviewProvider<ProfileEditViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> ProfileEditViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = ProfileEditViewModel.EntryDataObject(),
        ),
    )
}
