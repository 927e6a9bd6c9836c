/*
 * Supplies eight preview states for the profile redesign screen. Each state is a mocked view-model
 * supplier that the factory builds from a new default EntryDataObject and that entry's own
 * resolver mocks. The first four entries vary reviews, store, cache and external-tools mocking.
 * The last four fix three completed completeness steps and vary only the cached access level.
 */
package net.quamera.business.fragments

import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.profile.ProfileRedesignMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.profile.ProfileRedesignViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * Private, so the class is visible only within this file. The base class ties it to
 * ProfileRedesignViewModel.
 */
private class ProfileRedesignPreviewProvider : BasePreviewProvider<ProfileRedesignViewModel>() {
    /**
     * Runs the body with ProfileRedesignMocked as the receiver, so members it declares resolve
     * without qualification on the mock resolvers.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<ProfileRedesignViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = with(ProfileRedesignMocked) {
        // The arguments are evaluated eagerly, so every supplier exists once provideValues
        // returns. Some entries pass an empty trailing lambda and others leave it out, and the
        // third and fourth entries differ only in that. The first entry mocks neither cache nor
        // external tools. In the last three entries, apply runs after mockProfileRedesign() and
        // returns the same resolver, so the assigned accessLevel replaces whatever the mock set.
        // This gives RECEPTION, STAFF and ADVANCED alongside the fifth entry's unchanged level.
        sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = ProfileRedesignViewModel.EntryDataObject(),
                requestsResolver = MockRequestsResolver().mockProfileRedesign(hasReviews = false),
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = ProfileRedesignViewModel.EntryDataObject(),
                requestsResolver = MockRequestsResolver().mockProfileRedesign(hasStore = true),
                cacheResolver = MockCacheResolver().mockProfileRedesign(),
                externalToolsResolver = MockExternalToolsResolver().mockProfileRedesign(true),
            ) {},
            factory.getMockedViewModelSupplier(
                entryDataObject = ProfileRedesignViewModel.EntryDataObject(),
                requestsResolver = MockRequestsResolver().mockProfileRedesign(),
                cacheResolver = MockCacheResolver().mockProfileRedesign(),
            ) {},
            factory.getMockedViewModelSupplier(
                entryDataObject = ProfileRedesignViewModel.EntryDataObject(),
                requestsResolver = MockRequestsResolver().mockProfileRedesign(),
                cacheResolver = MockCacheResolver().mockProfileRedesign(),
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = ProfileRedesignViewModel.EntryDataObject(),
                requestsResolver = MockRequestsResolver().mockProfileRedesign(completenessStepsCompleted = 3),
                cacheResolver = MockCacheResolver().mockProfileRedesign(),
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = ProfileRedesignViewModel.EntryDataObject(),
                requestsResolver = MockRequestsResolver().mockProfileRedesign(completenessStepsCompleted = 3),
                cacheResolver = MockCacheResolver().mockProfileRedesign().apply { accessLevel = AccessLevel.RECEPTION },
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = ProfileRedesignViewModel.EntryDataObject(),
                requestsResolver = MockRequestsResolver().mockProfileRedesign(completenessStepsCompleted = 3),
                cacheResolver = MockCacheResolver().mockProfileRedesign().apply { accessLevel = AccessLevel.STAFF },
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = ProfileRedesignViewModel.EntryDataObject(),
                requestsResolver = MockRequestsResolver().mockProfileRedesign(completenessStepsCompleted = 3),
                cacheResolver = MockCacheResolver().mockProfileRedesign().apply { accessLevel = AccessLevel.ADVANCED },
            ),
        )
    }
}
