/*
 * Provides fixed staff resource data and fake resource requests. createStaffers builds two lists
 * of twelve resources, with and without positions: one staffer, the owner and ten numbered
 * resources. mockRequests registers a ResourceRequest whose getAll returns one of these lists,
 * plus a ResourcesReorderRequest whose put returns an empty body. Its flags choose the list and
 * can switch either call to status 400. A separate MutableStateFlow holds staffers set through
 * mockFirestoreStaffers, independent of the request mocks.
 */
package net.quamera.business.mvvm.base.mocks.staffers

import kotlinx.coroutines.flow.MutableStateFlow

import net.quamera.business.lib.connection.request.business.resources.ResourceRequest
import net.quamera.business.lib.connection.request.business.resources.ResourcesReorderRequest
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.resources.ResourcesResponse
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.business.ResourceReorder
import net.quamera.business.lib.data.business.ResourceType
import net.quamera.business.lib.data.business.ResourcesReorderParams
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.lib.data.resources.ResourceDetails
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

import retrofit2.Call

object StaffersMocked {

    const val OWNER_ID = 1000
    const val OWNER_NAME = "owner_name"
    const val OWNER_POSITION = "owner_position"

    const val STAFFER_ID = 100
    const val STAFFER_NAME = "staffer_name"
    const val STAFFER_POSITION = "staffer_position"

    const val FIRESTORE_CHANGED_STAFFER_NAME = "firestore_changed_staffer_name"

    /**
     * This must be declared above the two list properties. Object properties initialize in order,
     * and createStaffers(false) reads this value.
     */
    val stafferWithoutPosition = Resource(
        id = STAFFER_ID,
        name = STAFFER_NAME,
        accessLevel = AccessLevel.STAFF,
    )
    val staffersWithoutPositions = createStaffers(false)
    val staffersWithPositions = createStaffers(true)

    /**
     * The owner is at position 0 and the staffer at 1. Numbered ids follow at their id plus 2, so
     * id 3 maps to position 4, for twelve entries in all.
     */
    val staffersOrdering = buildList {
        add(ResourceReorder(OWNER_ID, 0))
        add(ResourceReorder(STAFFER_ID, 1))
        (0..9).forEach {
            add(ResourceReorder(it, it + 2))
        }
    }

    /**
     * Starts empty and changes only when mockFirestoreStaffers assigns a new list, which
     * collectors then receive.
     */
    val firestoreStaffers = MutableStateFlow<List<Resource>>(emptyList())

    /**
     * Replaces the whole list rather than merging, so each call fully defines the emitted
     * staffers.
     */
    fun mockFirestoreStaffers(staffers: List<Resource>) {
        firestoreStaffers.value = staffers
    }

    fun mockRequests(
        requestsResolver: MockRequestsResolver,
        withGetResourcesError: Boolean = false,
        withResourcesReorderError: Boolean = false,
        withPositions: Boolean = false,
    ) {
        requestsResolver.mockRequest(
            object : ResourceRequest {
                override fun getAll(
                    businessId: Int,
                    resourceType: ResourceType?,
                    page: Int,
                    perPage: Int
                ): Call<ResourcesResponse> = MockRequestsResolver.SimpleCall(
                    response = ResourcesResponse(
                        resources =
                        if (withPositions) staffersWithPositions
                        else staffersWithoutPositions,
                    ),
                    responseCode = if (withGetResourcesError) 400 else 200,
                )

                // Only getAll is usable. Every other resource call throws
                // ShouldNotBeCalledException.
                override fun get(resourceId: Int) = throw ShouldNotBeCalledException()
                override fun post(businessId: Int, resource: ResourceDetails) = throw ShouldNotBeCalledException()
                override fun put(
                    resourceId: Int,
                    skipExtraValidation: Int,
                    resource: ResourceDetails
                ) = throw ShouldNotBeCalledException()
                override fun delete(resourceId: Int, skipExtraValidation: Int) = throw ShouldNotBeCalledException()
                override fun getResourceUpcomingBookings(businessId: Int, resourceId: Int, page: Int, perPage: Int) = throw ShouldNotBeCalledException()
            },
            object : ResourcesReorderRequest {
                // params are not inspected, so any ordering is accepted; only the error flag
                // changes the status.
                override fun put(
                    businessId: Int,
                    params: ResourcesReorderParams,
                ) = MockRequestsResolver.SimpleCall(
                    response = EmptyResponse(),
                    responseCode = if (withResourcesReorderError) 400 else 200,
                )
            }
        )
    }

    private fun createStaffers(withPositions: Boolean) = buildList {
        // Without positions this reuses the shared stafferWithoutPosition instance, which has
        // STAFF access. With positions a new Resource is built without accessLevel, so it takes
        // the constructor default.
        add(
            if (withPositions) Resource(
                id = STAFFER_ID,
                name = STAFFER_NAME,
                position = STAFFER_POSITION
            ) else stafferWithoutPosition
        )
        add(
            Resource(
                id = OWNER_ID,
                name = OWNER_NAME,
                position = if (withPositions) OWNER_POSITION else null,
                accessLevel = AccessLevel.OWNER
            )
        )
        (0..9).forEach { i ->
            add(
                Resource(
                    id = i,
                    name = "Name $i",
                    position = if (withPositions) "position $i" else null
                )
            )
        }
    }
}
