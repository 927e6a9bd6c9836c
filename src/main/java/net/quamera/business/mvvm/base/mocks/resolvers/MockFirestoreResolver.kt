package net.quamera.business.mvvm.base.mocks.resolvers

import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.business.basic.logic.mocks.resolvers.BasicMockFirestoreResolver
import net.quamera.business.lib.connection.response.business.firestore.FirestoreConfigResponse
import net.quamera.business.lib.data.business.Staff
import net.quamera.business.lib.data.firestore.FirestoreBusinessCalendar
import net.quamera.business.lib.data.firestore.FirestoreBusinessDetails
import net.quamera.business.lib.data.firestore.FirestoreResource
import net.quamera.business.lib.data.firestore.FirestoreResourceCalendar
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.mvvm.base.mocks.calendar.MockedCalendarsHelper
import net.quamera.business.mvvm.base.mocks.staffers.MockedStaffersHelper
import net.quamera.business.mvvm.base.resolvers.FirestoreResolver

object MockFirestoreResolver : BasicMockFirestoreResolver(), FirestoreResolver {

    /**
     * Reports Firestore as off whether or not start was called.
     */
    override fun isEnabled() = false

    override fun start(
        businessId: Int,
        loggedInUser: Staff?,
        currentStaffer: Resource?,
        configResponse: FirestoreConfigResponse,
    ) {
        // NOP
    }

    override fun getBusinessDetailsChanges(): StateFlow<FirestoreBusinessDetails?> = MockedStaffersHelper.firestoreBusinessDetails

    override fun getResourcesChanges(): StateFlow<List<FirestoreResource>> = MockedStaffersHelper.firestoreResources

    override fun getResourcesCalendarsChanges(): StateFlow<List<FirestoreResourceCalendar>> = MockedCalendarsHelper.firestoreResourcesCalendars

    override fun getBusinessCalendarsChanges(): StateFlow<List<FirestoreBusinessCalendar>> = MockedCalendarsHelper.firestoreBusinessCalendars

    /**
     * Ignores the date range and the resource id and returns the whole shared calendar flow, so
     * results are not filtered to the requested window or resource.
     */
    override fun listenToResourcesCalendars(
        from: Date,
        till: Date,
        resourceId: Int?,
    ): Flow<List<FirestoreResourceCalendar>> {
        return MockedCalendarsHelper.firestoreResourcesCalendars
    }

    /**
     * Business calendars are likewise returned without filtering by from and till.
     */
    override fun listenToBusinessCalendars(from: Date, till: Date): Flow<List<FirestoreBusinessCalendar>> {
        return MockedCalendarsHelper.firestoreBusinessCalendars
    }
}
