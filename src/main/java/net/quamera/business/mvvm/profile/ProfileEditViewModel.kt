/*
 * Drives the edit profile hub: each click handler reports its own Segment event first, then opens
 * one settings screen by building that screen's entry object and calling navigateTo. Two handlers
 * branch. Services picks between two setup screens by a feature flag. Location picks between a
 * navigated location screen and a posted event. Back also reports an event before finishing with
 * an empty exit object, and the screen-open name is fixed to EDIT_PROFILE.
 */
package net.quamera.business.mvvm.profile

import net.quamera.business.mvvm.address.BusinessLocationViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.details.BusinessNameAndInfoViewModel
import net.quamera.business.mvvm.onlinebooking.OnlineBookingViewModel
import net.quamera.business.mvvm.schedulemanagement.WorkingHoursViewModel
import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel
import net.quamera.business.mvvm.services.ServicesSetupViewModel
import net.quamera.business.mvvm.venuephotos.VenuePhotosAndLogoViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.analytics.segment.SegmentEvent
import net.quamera.business.utils.analytics.segment.SegmentScreen
import net.quamera.business.utils.featuremanagement.ExperimentUtils
import net.quamera.business.utils.featuremanagement.Experiments
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.postEvent

class ProfileEditViewModel(data: EntryDataObject, resolvers: Resolvers) :
    BaseViewModel<ProfileEditViewModel.EntryDataObject>(resolvers) {

    override fun getNameForScreenOpenEvent(data: EntryDataObject): SegmentScreen {
        return SegmentScreen.EDIT_PROFILE
    }

    override fun backPressed() {
        // Reporting comes before finishWithResult so the event is sent before the screen closes.
        analyticsResolver.reportSegmentEvent(SegmentEvent.EDIT_PROFILE_BACK_CLICKED)
        finishWithResult(ExitDataObject())
    }

    fun onServicesClicked() {
        analyticsResolver.reportSegmentEvent(SegmentEvent.EDIT_PROFILE_SERVICES_CLICKED)
        // Both branches pass the same edit_profile source; only the destination screen depends on
        // the flag.
        if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_CONNECT_SERVICES_WITH_ADDONS)) {
            val entryDataObject =
                ServicesAndAddOnsViewModel.EntryDataObject(
                    source = "edit_profile"
                )
            navigateTo(entryDataObject)
        } else {
            val entity = ServicesSetupViewModel.EntryDataObject(
                source = "edit_profile"
            )
            navigateTo(entity)
        }
    }

    fun onProfileImagesClicked() {
        analyticsResolver.reportSegmentEvent(SegmentEvent.EDIT_PROFILE_IMAGES_CLICKED)
        val entity = VenuePhotosAndLogoViewModel.EntryDataObject()
        navigateTo(entity)
    }

    fun onBusinessNameAndInfoClicked() {
        analyticsResolver.reportSegmentEvent(SegmentEvent.EDIT_PROFILE_INFO_CLICKED)
        val entryDataObject = BusinessNameAndInfoViewModel.EntryDataObject()
        navigateTo(entryDataObject)
    }

    fun onLocationClicked() {
        analyticsResolver.reportSegmentEvent(SegmentEvent.EDIT_PROFILE_LOCATION_CLICKED)
        // The new flow needs the Places V3 flag on and the business outside the address rerun
        // experiment; for example, flag on but in the experiment gives false and takes the event
        // path.
        val useNewLocationFlow = externalToolsResolver.featureFlagsGet(
            FeatureFlags.FEATURE_SETTINGS_GOOGLE_PLACES_V3
        ) && !ExperimentUtils.isInExperimentOnNewlyRegisteredBusinesses(
            Experiments.EXPERIMENT_GOOGLE_ADDRESS_RERUN,
            externalToolsResolver = externalToolsResolver,
            cacheResolver = cacheResolver,
        )
        if (useNewLocationFlow) {
            val entryDataObject = BusinessLocationViewModel.EntryDataObject()
            navigateTo(entryDataObject)
        } else {
            // The older location flow starts by posting goToBusinessLocationEvent for an observer,
            // not through navigateTo.
            postEvent(goToBusinessLocationEvent)
        }
    }

    fun onBusinessHoursClicked() {
        analyticsResolver.reportSegmentEvent(SegmentEvent.EDIT_PROFILE_HOURS_CLICKED)
        val workingHours = WorkingHoursViewModel.EntryDataObject(WorkingHoursViewModel.EntryDataObject.Type.BusinessSettings())
        navigateTo(workingHours)
    }

    fun onOnlineBookingClicked() {
        analyticsResolver.reportSegmentEvent(SegmentEvent.EDIT_PROFILE_BOOKING_CLICKED)
        // The source is PROFILE_PREVIEW even though the click comes from edit profile, so the
        // booking screen's analytics record that source.
        navigateTo(
            OnlineBookingViewModel.EntryDataObject(
                entrySource = AnalyticsConstants.OnlineBookingEntrySource.PROFILE_PREVIEW
            )
        )
    }

    /**
     * Carries only the PROFILE_EDIT start parameter and no other data.
     */
    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PROFILE_EDIT)

    class ExitDataObject : BaseExitDataObject()
}
