/*
 * Supplies five mocked join-or-leave venue view models for Compose previews. The first four cover
 * each pairing of setup path (registration or business settings) with mode (join or
 * leave-or-edit). The fifth repeats business settings in leave-or-edit mode but passes a second
 * true flag to the mock cache. In each entry, an entry data object built by JoinOrLeaveVenueMocked
 * is paired with a MockCacheResolver configured through that object's extension function. The
 * factory turns each pair into a composable supplier of the view model.
 */
package net.quamera.business.activities.venue

import androidx.compose.runtime.Composable
import net.quamera.business.data.BusinessSetupPathType
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.venue.JoinOrLeaveVenueMocked
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.venue.JoinOrLeaveVenueViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class JoinOrLeaveVenuePreviewProvider : BasePreviewProvider<JoinOrLeaveVenueViewModel>() {
    /**
     * sequenceOf evaluates its arguments immediately, so all five suppliers are built when this
     * runs. The first flag given to mockJoinOrLeaveVenue is false for JOIN entries and true for
     * LEAVE_OR_EDIT entries.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<JoinOrLeaveVenueViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> JoinOrLeaveVenueViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = JoinOrLeaveVenueMocked.getJoinOrLeaveVenueEntryDataObject(BusinessSetupPathType.REGISTRATION, JoinOrLeaveVenueMocked.Mode.JOIN),
            cacheResolver = with(JoinOrLeaveVenueMocked) { MockCacheResolver().mockJoinOrLeaveVenue(false) }
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = JoinOrLeaveVenueMocked.getJoinOrLeaveVenueEntryDataObject(BusinessSetupPathType.REGISTRATION, JoinOrLeaveVenueMocked.Mode.LEAVE_OR_EDIT),
            cacheResolver = with(JoinOrLeaveVenueMocked) { MockCacheResolver().mockJoinOrLeaveVenue(true) }
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = JoinOrLeaveVenueMocked.getJoinOrLeaveVenueEntryDataObject(BusinessSetupPathType.BUSINESS_SETTINGS, JoinOrLeaveVenueMocked.Mode.JOIN),
            cacheResolver = with(JoinOrLeaveVenueMocked) { MockCacheResolver().mockJoinOrLeaveVenue(false) }
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = JoinOrLeaveVenueMocked.getJoinOrLeaveVenueEntryDataObject(BusinessSetupPathType.BUSINESS_SETTINGS, JoinOrLeaveVenueMocked.Mode.LEAVE_OR_EDIT),
            cacheResolver = with(JoinOrLeaveVenueMocked) { MockCacheResolver().mockJoinOrLeaveVenue(true) }
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = JoinOrLeaveVenueMocked.getJoinOrLeaveVenueEntryDataObject(BusinessSetupPathType.BUSINESS_SETTINGS, JoinOrLeaveVenueMocked.Mode.LEAVE_OR_EDIT),
            cacheResolver = with(JoinOrLeaveVenueMocked) { MockCacheResolver().mockJoinOrLeaveVenue(true, true) }
        )
    )
}
