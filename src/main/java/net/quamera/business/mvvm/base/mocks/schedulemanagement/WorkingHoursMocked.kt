/*
 * Supplies fixed working-hours data and fake network endpoints for testing the working hours view
 * model. Each extension on MockRequestsResolver registers one anonymous request implementation
 * through mockRequest. Each one returns the same resolver from apply, so a test can chain several
 * mocks before building the view model. In each fake, the answering method builds a canned
 * response from the shared constants here. Every other method of the same interface throws
 * ShouldNotBeCalledException, so an unexpected call fails the test at once. The getEntryDataObject
 * functions build the entry object that chooses which flow the view model starts in.
 */
package net.quamera.business.mvvm.base.mocks.schedulemanagement

import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.connection.request.business.details.BusinessOpeningHoursRequest
import net.quamera.business.lib.connection.request.business.resources.AlignResourceWorkingHoursRequest
import net.quamera.business.lib.connection.request.business.resources.ResourceRequest
import net.quamera.business.lib.connection.request.business.schedule.ShiftRequest
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse
import net.quamera.business.lib.connection.response.business.resources.ResourceResponse
import net.quamera.business.lib.connection.response.business.schedule.WorkScheduleResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.Day
import net.quamera.business.lib.data.TravelingParams
import net.quamera.business.lib.data.business.BusinessDetailsParams
import net.quamera.business.lib.data.business.ResourceType
import net.quamera.business.lib.data.business.details.BusinessDetailsParamsNew
import net.quamera.business.lib.data.business.details.BusinessOpeningHoursParams
import net.quamera.business.lib.data.business.schedule.CopyShiftParams
import net.quamera.business.lib.data.business.schedule.ResourceShiftParams
import net.quamera.business.lib.data.business.schedule.ResourceWorkingHoursParams
import net.quamera.business.lib.data.business.schedule.ScheduleError
import net.quamera.business.lib.data.business.schedule.UpdateWorkScheduleParams
import net.quamera.business.lib.data.business.schedule.WorkScheduleFailedUpdate
import net.quamera.business.lib.data.business.schedule.WorkScheduleTimeOffParams
import net.quamera.business.lib.data.resources.ResourceDetails
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.schedulemanagement.WorkingHoursViewModel
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

/**
 * Being an object, its vals are built once, so every test and assertion sees the same list
 * instances and constants.
 */
object WorkingHoursMocked {

    /**
     * Used as the staffer id in the edit entry object. mockResourceRequest echoes back whatever id
     * it is asked for, so the two only agree when the test requests this id.
     */
    const val STAFFER_ID = 1000
    const val STAFFER_NAME = "Alex Sample"

    /**
     * Holds one hours entry per Day value, in declaration order. Only Thursday has breaks, of the
     * VALID kind, so tests can find breaks on exactly one day.
     */
    val WORKING_HOURS = Day.entries.map {
        MockedHoursHelper.getHoursWithDay(
            day = it,
            breaksType = if (it == Day.THURSDAY) {
                MockedHoursHelper.BreaksType.VALID
            } else {
                MockedHoursHelper.BreaksType.NONE
            },
        )
    }

    /**
     * Mirrors WORKING_HOURS, except that Monday alone gets breaks of the INVALID kind and every
     * other day has none, for driving validation failures.
     */
    val INVALID_WORKING_HOURS = Day.entries.map {
        MockedHoursHelper.getHoursWithDay(
            day = it,
            breaksType = if (it == Day.MONDAY) {
                MockedHoursHelper.BreaksType.INVALID
            } else {
                MockedHoursHelper.BreaksType.NONE
            },
        )
    }

    /**
     * Not a default anywhere: tests pass it as openingHoursNote to mockBusinessDetails, whose own
     * default is null, to cover a note being present.
     */
    const val OPENING_HOURS_NOTE = "Please arrive 5 minutes early"

    /**
     * Fakes loading business details. get ignores the id and always returns WORKING_HOURS as
     * opening hours together with the given note. withError only changes the status picked by
     * HttpStatusUtils, and the body is the same either way.
     */
    fun MockRequestsResolver.mockBusinessDetails(
        withError: Boolean = false,
        openingHoursNote: String? = null,
    ) = apply {
        mockRequest(
            object : BusinessDetailsRequest {
                override fun get(id: Int): MockRequestsResolver.SimpleCall<BusinessDetailsResponse> {
                    return MockRequestsResolver.SimpleCall(
                        response = BusinessDetailsResponse(
                            businessDetails = BusinessDetails(
                                businessOpeningHours = WORKING_HOURS,
                                openHoursDesc = openingHoursNote,
                            ),
                        ),
                        responseCode = HttpStatusUtils.getStatus(withError = withError),
                    )
                }

                // The three put overloads are not reached in these flows, so each throws to make
                // an accidental save of business details visible.
                override fun put(
                    businessId: Int,
                    businessParams: BusinessDetailsParams,
                ): Nothing = throw ShouldNotBeCalledException()

                override fun put(
                    businessId: Int,
                    businessParamsNew: BusinessDetailsParamsNew,
                ): Nothing = throw ShouldNotBeCalledException()

                override fun put(
                    businessId: Int,
                    travelingParams: TravelingParams,
                ): Nothing = throw ShouldNotBeCalledException()
            },
        )
    }

    /**
     * Fakes saving opening hours. The sent params are ignored and the reply holds an empty
     * BusinessDetails, so a test cannot read the saved hours back from this response.
     */
    fun MockRequestsResolver.mockBusinessOpeningHoursPatch(
        withError: Boolean = false,
    ) = apply {
        mockRequest(
            object : BusinessOpeningHoursRequest {
                override fun patch(
                    businessId: Int,
                    params: BusinessOpeningHoursParams,
                ): MockRequestsResolver.SimpleCall<BusinessDetailsResponse> {
                    return MockRequestsResolver.SimpleCall(
                        response = BusinessDetailsResponse(businessDetails = BusinessDetails()),
                        responseCode = HttpStatusUtils.getStatus(withError = withError),
                    )
                }
            },
        )
    }

    /**
     * Fakes the request that aligns resources' working hours with the business. It returns an
     * EmptyResponse, and only the status code depends on withError.
     */
    fun MockRequestsResolver.mockAlignResourceWorkingHours(
        withError: Boolean = false,
    ) = apply {
        mockRequest(
            object : AlignResourceWorkingHoursRequest {
                override fun post(businessId: Int): MockRequestsResolver.SimpleCall<EmptyResponse> {
                    return MockRequestsResolver.SimpleCall(
                        response = EmptyResponse(),
                        responseCode = HttpStatusUtils.getStatus(withError = withError),
                    )
                }
            },
        )
    }

    /**
     * Fakes loading one staffer. get copies the requested resourceId into the result, names it
     * STAFFER_NAME and gives it WORKING_HOURS, so any id yields a loaded staffer with these hours.
     */
    fun MockRequestsResolver.mockResourceRequest(
        withError: Boolean = false,
    ) = apply {
        mockRequest(
            object : ResourceRequest {
                override fun get(resourceId: Int): MockRequestsResolver.SimpleCall<ResourceResponse> {
                    return MockRequestsResolver.SimpleCall(
                        response = ResourceResponse(
                            resource = ResourceDetails(
                                id = resourceId,
                                name = STAFFER_NAME,
                                workingHours = WORKING_HOURS,
                            ),
                        ),
                        responseCode = HttpStatusUtils.getStatus(withError = withError),
                    )
                }

                // Listing, upcoming bookings, create, update and delete throw if reached, since
                // only get answers in this fake.
                override fun getAll(
                    businessId: Int,
                    resourceType: ResourceType?,
                    page: Int,
                    perPage: Int,
                ): Nothing = throw ShouldNotBeCalledException()

                override fun getResourceUpcomingBookings(
                    businessId: Int,
                    resourceId: Int,
                    page: Int,
                    perPage: Int,
                ): Nothing = throw ShouldNotBeCalledException()

                override fun post(
                    businessId: Int,
                    resource: ResourceDetails,
                ): Nothing = throw ShouldNotBeCalledException()

                override fun put(
                    resourceId: Int,
                    skipExtraValidation: Int,
                    resource: ResourceDetails,
                ): Nothing = throw ShouldNotBeCalledException()

                override fun delete(
                    resourceId: Int,
                    skipExtraValidation: Int,
                ): Nothing = throw ShouldNotBeCalledException()
            },
        )
    }

    /**
     * Title and the single line of the one ScheduleError returned when
     * mockChangeResourceWorkingHours is asked for schedule errors.
     */
    const val SCHEDULE_ERROR_TITLE = "Scheduling conflict"
    const val SCHEDULE_ERROR_MESSAGE = "This change will conflict with existing appointments"

    /**
     * Fakes saving a staffer's working hours, with two independent flags. withError picks the
     * status code and withScheduleErrors decides whether the body lists a failed update. So a test
     * can get a 200 whose body still reports a conflict, or a 400 with or without one.
     */
    fun MockRequestsResolver.mockChangeResourceWorkingHours(
        withError: Boolean = false,
        withScheduleErrors: Boolean = false,
    ) = apply {
        mockRequest(
            object : ShiftRequest {
                override fun changeResourceWorkingHours(
                    businessId: Int,
                    resourceId: Int,
                    params: ResourceWorkingHoursParams,
                ): MockRequestsResolver.SimpleCall<WorkScheduleResponse> {
                    return MockRequestsResolver.SimpleCall(
                        response = WorkScheduleResponse(
                            failed = if (withScheduleErrors) {
                                WorkScheduleFailedUpdate(
                                    errors = listOf(
                                        ScheduleError(
                                            title = SCHEDULE_ERROR_TITLE,
                                            lines = listOf(SCHEDULE_ERROR_MESSAGE),
                                        ),
                                    ),
                                )
                            } else {
                                // A null failed stands for an update with no conflicts reported.
                                null
                            },
                        ),
                        responseCode = if (withError) {
                            400
                        } else {
                            200
                        },
                    )
                }

                // Every other schedule operation throws; only changeResourceWorkingHours answers
                // in this fake.
                override fun get(
                    businessId: Int,
                    startDate: String?,
                ): Nothing = throw ShouldNotBeCalledException()

                override fun post(
                    businessId: Int,
                    params: UpdateWorkScheduleParams,
                ): Nothing = throw ShouldNotBeCalledException()

                override fun addTimeOff(
                    businessId: Int,
                    params: WorkScheduleTimeOffParams,
                ): Nothing = throw ShouldNotBeCalledException()

                override fun changeResourceShift(
                    businessId: Int,
                    resourceId: Int,
                    params: ResourceShiftParams,
                ): Nothing = throw ShouldNotBeCalledException()

                override fun editTimeOff(
                    businessId: Int,
                    resourceId: Int,
                    timeOffId: Int,
                    params: WorkScheduleTimeOffParams,
                ): Nothing = throw ShouldNotBeCalledException()

                override fun delete(
                    businessId: Int,
                    resourceId: Int,
                    timeOffId: Int,
                ): Nothing = throw ShouldNotBeCalledException()

                override fun getResourceSchedule(
                    businessId: Int,
                    resourceId: Int,
                ): Nothing = throw ShouldNotBeCalledException()

                override fun copy(businessId: Int, params: CopyShiftParams?): Nothing = throw ShouldNotBeCalledException()
            },
        )
    }

    /**
     * Entry object for the registration flow, which carries no hours and no staffer.
     */
    fun getEntryDataObjectForRegistration() =
        WorkingHoursViewModel.EntryDataObject(
            type = WorkingHoursViewModel.EntryDataObject.Type.Registration,
        )

    /**
     * Starts the view model in business settings. isProfileSetupFlow is passed through unchanged,
     * so tests can cover both values.
     */
    fun getEntryDataObjectForBusiness(
        isProfileSetupFlow: Boolean,
    ) = WorkingHoursViewModel.EntryDataObject(
        type = WorkingHoursViewModel.EntryDataObject.Type.BusinessSettings(
            isProfileSetupFlow = isProfileSetupFlow,
        ),
    )

    /**
     * Entry object for adding a staffer: it carries WORKING_HOURS directly and no staffer id or
     * name.
     */
    fun getEntryDataObjectForStafferAdd() =
        WorkingHoursViewModel.EntryDataObject(
            type = WorkingHoursViewModel.EntryDataObject.Type.StafferSettingsForAdd(
                workingHours = WORKING_HOURS,
            ),
        )

    /**
     * Entry object for editing a staffer, using STAFFER_ID and STAFFER_NAME. With withWorkingHours
     * false the hours are null, so the entry object gives no preset hours, while the default
     * passes WORKING_HOURS.
     */
    fun getEntryDataObjectForStafferEdit(
        withWorkingHours: Boolean = true,
    ) = WorkingHoursViewModel.EntryDataObject(
        type = WorkingHoursViewModel.EntryDataObject.Type.StafferSettingsForEdit(
            stafferId = STAFFER_ID,
            stafferName = STAFFER_NAME,
            workingHours = if (withWorkingHours) WORKING_HOURS else null,
        ),
    )
}
