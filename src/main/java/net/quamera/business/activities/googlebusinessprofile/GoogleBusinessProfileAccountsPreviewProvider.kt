/*
 * Supplies exactly one preview of the accounts screen, whose view model is built from the shared
 * mocked entry data.
 */
package net.quamera.business.activities.googlebusinessprofile

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.googlebusinessprofile.GoogleBusinessProfileAccountsMocked
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.googlebusinessprofile.GoogleBusinessProfileAccountsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class GoogleBusinessProfileAccountsPreviewProvider : BasePreviewProvider<GoogleBusinessProfileAccountsViewModel>() {
    override fun provideValues(
        factory: CommonPreviewProvider<GoogleBusinessProfileAccountsViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = with(factory) {
        // The factory call passes only entryDataObject, so the request and cache resolvers keep
        // the factory's default values and no request or cache data is mocked here.
        sequenceOf(
            getMockedViewModelSupplier(
                entryDataObject = GoogleBusinessProfileAccountsMocked.entryDataObject
            )
        )
    }
}
