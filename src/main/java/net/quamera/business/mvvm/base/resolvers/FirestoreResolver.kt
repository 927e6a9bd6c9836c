/*
 * Describes live Firestore data for one business. start takes the business id, the signed-in
 * staff, the current staffer and a config response, and the StateFlow getters expose the latest
 * business details, resources and calendars. The two listenTo functions instead return a Flow for
 * a date window given by the caller, and resource calendars can be narrowed by resourceId.
 */
package net.quamera.business.mvvm.base.resolvers

import java.util.Date

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

import net.quamera.business.basic.logic.resolvers.BasicFirestoreResolver
import net.quamera.business.lib.connection.response.business.firestore.FirestoreConfigResponse
import net.quamera.business.lib.data.business.Staff
import net.quamera.business.lib.data.firestore.FirestoreBusinessCalendar
import net.quamera.business.lib.data.firestore.FirestoreBusinessDetails
import net.quamera.business.lib.data.firestore.FirestoreResource
import net.quamera.business.lib.data.firestore.FirestoreResourceCalendar
import net.quamera.business.lib.data.resources.Resource

interface FirestoreResolver : BasicFirestoreResolver {
    fun isEnabled(): Boolean
    fun start(businessId: Int, loggedInUser: Staff?, currentStaffer: Resource?, configResponse: FirestoreConfigResponse)

    /**
     * Each StateFlow holds a nullable value, so a collector can tell null apart from an empty
     * list.
     */
    fun getBusinessDetailsChanges(): StateFlow<FirestoreBusinessDetails?>
    fun getResourcesChanges(): StateFlow<List<FirestoreResource>?>

    /* Calendar */
    fun getBusinessCalendarsChanges(): StateFlow<List<FirestoreBusinessCalendar>?>
    fun getResourcesCalendarsChanges(): StateFlow<List<FirestoreResourceCalendar>?>

    fun listenToBusinessCalendars(from: Date, till: Date): Flow<List<FirestoreBusinessCalendar>>
    /**
     * resourceId is nullable, so a call may omit it while still bounding the window with from and
     * till.
     */
    fun listenToResourcesCalendars(from: Date, till: Date, resourceId: Int?): Flow<List<FirestoreResourceCalendar>>
}
