package net.quamera.business.activities.privacy

import androidx.compose.runtime.Composer
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.privacy.PrivacySettingsMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.privacy.PrivacySettingsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class PrivacySettingsPreviewProvider : BasePreviewProvider<PrivacySettingsViewModel>() {
    override fun provideValues(factory: CommonPreviewProvider<PrivacySettingsViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@JvmSuppressWildcards Function2<@JvmSuppressWildcards Composer, @JvmSuppressWildcards Int, PrivacySettingsViewModel>> = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = PrivacySettingsViewModel.EntryDataObject(),
            requestsResolver = PrivacySettingsMocked.mockPrivacySettingsRequest(MockRequestsResolver()),
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = PrivacySettingsViewModel.EntryDataObject(),
            requestsResolver = PrivacySettingsMocked.mockPrivacySettingsRequest(
                MockRequestsResolver(),
                agreements = PrivacySettingsMocked.defaultAgreements.apply { forEach { it.value = false } },
            ),
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = PrivacySettingsViewModel.EntryDataObject(),
            requestsResolver = PrivacySettingsMocked.mockPrivacySettingsRequest(MockRequestsResolver()),
            content = { PrivacySettings() },
        ),
    )
}
