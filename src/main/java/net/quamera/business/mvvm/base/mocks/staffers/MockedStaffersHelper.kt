/*
 * Supplies fixed staff-member fixtures and fake resource endpoints for tests that run against
 * MockRequestsResolver. The Resource fixtures feed two places: the fake HTTP responses from
 * mockStaffers, and the Firestore-shaped flows through mockFirestoreResources. mockStaffers
 * registers three anonymous request implementations whose answers are chosen by its flags, so a
 * test picks success or error paths by passing arguments rather than changing state. The three
 * MutableStateFlow properties are the only mutable state; because they live on a singleton object,
 * values set by one test stay visible until something overwrites them.
 */
package net.quamera.business.mvvm.base.mocks.staffers

import com.google.firebase.Timestamp
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.lib.connection.request.business.resources.ResourcePhotoRequest
import net.quamera.business.lib.connection.request.business.resources.ResourceRequest
import net.quamera.business.lib.connection.request.business.resources.ResourcesReorderRequest
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.customers.UploadPhotoResponse
import net.quamera.business.lib.connection.response.business.resources.ResourceResponse
import net.quamera.business.lib.connection.response.business.resources.ResourceUpcomingBookingsResponse
import net.quamera.business.lib.connection.response.business.resources.ResourcesResponse
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.Pagination
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.business.ResourceReorder
import net.quamera.business.lib.data.business.ResourceType
import net.quamera.business.lib.data.business.ResourcesReorderParams
import net.quamera.business.lib.data.business.appointment.UpcomingBooking
import net.quamera.business.lib.data.error.Error
import net.quamera.business.lib.data.firestore.FirestoreBusinessDetails
import net.quamera.business.lib.data.firestore.FirestoreResource
import net.quamera.business.lib.data.firestore.FirestoreResourcePhoto
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.lib.data.resources.ResourceDetails
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver.SimpleCall
import net.quamera.common.base.utils.DateFormatUtils
import okhttp3.MultipartBody
import retrofit2.Call

object MockedStaffersHelper {

    /**
     * Default staffer with id 1000. It must stay declared above staffersWithoutPositions and
     * staffersWithPositions, because object properties initialize in textual order and
     * createStaffers reads it during that initialization.
     */
    val stafferWithoutPosition = Resource(
        id = 1000,
        type = ResourceType.STAFF_MEMBER,
        name = "staffer_name",
        accessLevel = AccessLevel.STAFF,
        photoUrl = "url",
        invited = "2024-01-01T00:00:00",
    )
    val stafferWithPosition = stafferWithoutPosition.copy(
        position = "staffer_position",
    )
    /**
     * Both lists hold 12 entries: the default staffer, the owner with id 100, then generated ids 0
     * to 9.
     */
    val staffersWithoutPositions = createStaffers(withPositions = false)
    val staffersWithPositions = createStaffers(withPositions = true)

    // Owner first, then the default staffer, then the generated staffers
    val staffersOrdering = buildList {
        add(ResourceReorder(100, 0))
        add(ResourceReorder(1000, 1))
        // Generated staffer n goes to position n + 2, so id 0 lands at position 2 and id 9 at
        // position 11, directly after the owner at 0 and the default staffer at 1.
        repeat(STAFFERS_COUNT) { stafferId ->
            add(ResourceReorder(stafferId, stafferId + 2))
        }
    }

    /**
     * Starts from a default FirestoreBusinessDetails; mockFirestoreBusinessDetails only ever
     * replaces it with a copy of the current value.
     */
    val firestoreBusinessDetails = MutableStateFlow(
        FirestoreBusinessDetails(),
    )
    val firestoreResources = MutableStateFlow(listOf<FirestoreResource>())
    val firestoreCurrentStaffer = MutableStateFlow<FirestoreResource?>(null)

    /**
     * Being const, this value is inlined where it is used, so the initializers above it see 10; as
     * a plain val they would read 0 during object initialization.
     */
    private const val STAFFERS_COUNT = 10

    fun mockFirestoreBusinessDetails(businessDetails: BusinessDetails) {
        // The location is passed positionally, so it fills the first parameter of copy while every
        // other field keeps its current value.
        firestoreBusinessDetails.value = firestoreBusinessDetails
            .value
            .copy(businessDetails.location)
    }

    fun mockFirestoreResources(staffers: List<Resource>) {
        // Replaces the whole list rather than merging, so calling this twice leaves only the
        // second set of staffers. accessLevel is stored by enum name and becomes null when the
        // Resource has none. invited is parsed with DateFormatUtils.formatAsDate and wrapped in a
        // Timestamp only when that parse yields a non-null result.
        firestoreResources.value = staffers.map { staffer ->
            FirestoreResource(
                id = staffer.id,
                name = staffer.name,
                photo = FirestoreResourcePhoto(url = staffer.photoUrl),
                position = staffer.position,
                stafferAccessLevel = staffer.accessLevel?.name,
                type = staffer.type,
                invited = staffer.invited.let(DateFormatUtils::formatAsDate)?.let { Timestamp(it) },
            )
        }
    }

    /**
     * Accepts null so tests can represent having no current staffer.
     */
    fun mockFirestoreCurrentStaffer(staffer: FirestoreResource?) {
        firestoreCurrentStaffer.value = staffer
    }

    /**
     * Registers fake ResourceRequest, ResourcesReorderRequest and ResourcePhotoRequest
     * implementations on the receiver and returns the same resolver so calls can be chained. The
     * default pagination is derived from upcomingBookings: 45 bookings give totalItems 45 but
     * still totalPages 1 and perPage 20, unless a test passes its own Pagination.
     */
    fun MockRequestsResolver.mockStaffers(
        staffUserExists: Boolean = false,
        isStafferOwner: Boolean = false,
        isCurrentStaffer: Boolean = false,
        pendingStafferInvite: Boolean = false,
        upcomingBookings: List<UpcomingBooking> = emptyList(),
        upcomingBookingsPagination: Pagination = Pagination(
            totalItems = upcomingBookings.size,
            currentPage = 1,
            totalPages = 1,
            perPage = 20,
        ),
        putErrors: List<String>? = null,
        deleteErrors: List<String>? = null,
        withGetResourcesError: Boolean = false,
        withResourcesReorderError: Boolean = false,
        withPositions: Boolean = false,
    ): MockRequestsResolver {
        mockRequest(
            object : ResourceRequest {
                // Ignores businessId, resourceType and the paging arguments and always returns the
                // full 12-entry list. With withGetResourcesError the body is still attached, but
                // the code becomes 400.
                override fun getAll(
                    businessId: Int,
                    resourceType: ResourceType?,
                    page: Int,
                    perPage: Int,
                ): Call<ResourcesResponse> {
                    val staffers = if (withPositions) staffersWithPositions else staffersWithoutPositions
                    return MockRequestsResolver.SimpleCall(
                        response = ResourcesResponse(staffers),
                        responseCode = if (withGetResourcesError) 400 else 200,
                    )
                }

                // Every id resolves to StafferMocked.existingStaffer with the flag-driven
                // overrides below, so tests cannot fetch different staffers by id.
                override fun get(resourceId: Int): SimpleCall<ResourceResponse> =
                    MockRequestsResolver.SimpleCall(
                        response = ResourceResponse(
                            resource = with(StafferMocked.existingStaffer) {
                                // Non-owners take the access level of
                                // StafferMocked.defaultStaffer, not of existingStaffer. invited is
                                // set to a fixed timestamp string only when pendingStafferInvite
                                // is true.
                                copy(
                                    accessLevel = if (isStafferOwner) {
                                        AccessLevel.OWNER
                                    } else {
                                        StafferMocked.defaultStaffer.accessLevel
                                    },
                                    isCurrentUser = isCurrentStaffer,
                                    staffUserExists = staffUserExists,
                                    invited = if (pendingStafferInvite) {
                                        "2024-01-01T00:00:00"
                                    } else {
                                        null
                                    },
                                )
                            },
                        ),
                    )

                // Slices the bookings list by page, where page is one-based: page 2 with perPage
                // 20 drops 20 and takes 20, returning items 20 to 39. Page 0 would pass a negative
                // count to drop, which the standard library rejects with IllegalArgumentException.
                // The pagination object is returned unchanged whatever page is requested, and this
                // call shares the withGetResourcesError flag with getAll.
                override fun getResourceUpcomingBookings(
                    businessId: Int,
                    resourceId: Int,
                    page: Int,
                    perPage: Int,
                ): SimpleCall<ResourceUpcomingBookingsResponse> =
                    MockRequestsResolver.SimpleCall(
                        response = ResourceUpcomingBookingsResponse(
                            pagination = upcomingBookingsPagination,
                            upcomingBookings = upcomingBookings
                                .drop((page - 1) * perPage)
                                .take(perPage),
                        ),
                        responseCode = if (withGetResourcesError) 400 else 200,
                    )

                // Ignores the submitted details and echoes existingStaffer as if it had been
                // created.
                override fun post(businessId: Int, resource: ResourceDetails): SimpleCall<ResourceResponse> =
                    MockRequestsResolver.SimpleCall(
                        response = ResourceResponse(resource = StafferMocked.existingStaffer),
                    )

                // Any non-null putErrors, including an empty list, selects the 400 branch; null
                // gives a success whose staffer carries a fixed invited value.
                override fun put(
                    resourceId: Int,
                    skipExtraValidation: Int,
                    resource: ResourceDetails,
                ): SimpleCall<ResourceResponse> =
                    putErrors?.let { errors ->
                        SimpleCall(
                            errors = errors.map {
                                // code and field both equal the error string. Only
                                // staff_cell_phone and staff_email get their own description; all
                                // other keys share one.
                                Error(
                                    code = it,
                                    field = it,
                                    description = when (it) {
                                        "staff_cell_phone" -> "phone_error_description"
                                        "staff_email" -> "email_error_description"
                                        else -> "other_error_description"
                                    },
                                )
                            },
                            responseCode = 400,
                        )
                    } ?: SimpleCall(
                        response = ResourceResponse(
                            resource = StafferMocked.existingStaffer.copy(
                                invited = "2025-01-01T00:00:00",
                                visible = StafferMocked.existingStaffer.visible,
                            ),
                        ),
                    )

                // Follows the same null-versus-non-null rule as put: a non-null deleteErrors list,
                // even an empty one, yields a 400.
                override fun delete(
                    resourceId: Int,
                    skipExtraValidation: Int,
                ): SimpleCall<EmptyResponse> =
                    deleteErrors?.let { errors ->
                        SimpleCall(
                            errors = errors.map {
                                // Each error carries the same deletion data from
                                // StafferDeleteWithServicesMocked, so every listed code reports
                                // identical related data.
                                Error(
                                    code = it,
                                    field = it,
                                    description = "other_error_description",
                                    data = StafferDeleteWithServicesMocked.stafferDeletionErrorData,
                                )
                            },
                            responseCode = 400,
                        )
                    } ?: SimpleCall(response = EmptyResponse())
            },
            object : ResourcesReorderRequest {
                // Accepts any params; only withResourcesReorderError changes the outcome, to code
                // 400 with an empty body.
                override fun put(
                    businessId: Int,
                    params: ResourcesReorderParams,
                ): SimpleCall<EmptyResponse> =
                    MockRequestsResolver.SimpleCall(
                        response = EmptyResponse(),
                        responseCode = if (withResourcesReorderError) 400 else 200,
                    )
            },
            object : ResourcePhotoRequest {
                // Returns an anonymous UploadPhotoResponse whose getUrl yields a fixed string,
                // letting tests check that the photo URL changed after upload.
                override fun put(resourceId: Int, image: MultipartBody.Part): Call<UploadPhotoResponse> =
                    SimpleCall(
                        object : UploadPhotoResponse() {
                            override fun getUrl() = "changed_url"
                        }
                    )

                // Photo removal has no flag and gives the same EmptyResponse on every call.
                override fun delete(resourceId: Int): SimpleCall<EmptyResponse> =
                    SimpleCall(response = EmptyResponse())
            }
        )
        return this
    }

    /**
     * Builds the list in the order default staffer, owner, generated staffers, which differs from
     * staffersOrdering, where the owner comes first. Generated names and positions use the loop
     * index: id 3 gets "Name 3" and, with positions, "position 3".
     */
    private fun createStaffers(withPositions: Boolean): List<Resource> =
        buildList {
            add(if (withPositions) stafferWithPosition else stafferWithoutPosition)
            add(
                Resource(
                    id = 100,
                    type = ResourceType.STAFF_MEMBER,
                    name = "owner_name",
                    accessLevel = AccessLevel.OWNER,
                    position = if (withPositions) "owner_position" else null,
                ),
            )
            repeat(STAFFERS_COUNT) { stafferId ->
                add(
                    Resource(
                        id = stafferId,
                        type = ResourceType.STAFF_MEMBER,
                        name = "Name $stafferId",
                        position = if (withPositions) {
                            "position $stafferId"
                        } else {
                            null
                        },
                    ),
                )
            }
        }
}
