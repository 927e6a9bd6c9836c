/*
 * Builds fixtures for tests of the join, leave and edit venue view models. getVenue produces one
 * sample RentingVenue that feeds the entry data object, the cached business details and the mocked
 * responses, so all of them share PRIMARY_CATEGORY_ID. The cache extension sets whether the
 * business already has a venue and whether it is paid. The requests extension registers a
 * BusinessDetailsRequest and a CategoriesRequest whose successful calls can be switched to error
 * responses. Calls outside these flows throw ShouldNotBeCalledException.
 */
package net.quamera.business.mvvm.base.mocks.venue

import net.quamera.business.data.BusinessSetupPathType
import net.quamera.business.lib.connection.request.business.CategoriesRequest
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.connection.response.business.CategoriesResponse
import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.BusinessStatus
import net.quamera.business.lib.data.Location
import net.quamera.business.lib.data.TravelingParams
import net.quamera.business.lib.data.business.BusinessDetailsParams
import net.quamera.business.lib.data.business.details.BusinessDetailsParamsNew
import net.quamera.business.lib.data.business.venue.RentingVenue
import net.quamera.business.lib.data.cust.Category
import net.quamera.business.lib.data.error.Error
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver.SimpleCall
import net.quamera.business.mvvm.venue.JoinOrLeaveVenueViewModel
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

/**
 * Mocked data used by tests regarding Join or Leave/Edit Venue view models.
 */
object JoinOrLeaveVenueMocked {

    /**
     * The same id is used for the venue's primaryCategoryId and for the single Category returned
     * by getForBusiness, which links the venue to PRIMARY_CATEGORY_COVER_URL.
     */
    private const val PRIMARY_CATEGORY_ID = 123
    const val PRIMARY_CATEGORY_COVER_URL = "primary_category_cover_url"
    /**
     * Goes into the cached business location's address3. It differs from the venue's own address3
     * of "Suite 101", so the two sources can be told apart.
     */
    const val ADDRESS_3 = "room number"

    /**
     * Builds a new instance on every call. getVenue(false) has a null coverPhoto, while getVenue()
     * has "url".
     */
    fun getVenue(withCoverPhoto: Boolean = true) = RentingVenue(
        name = "Sample Hair Studio",
        coverPhoto = if (withCoverPhoto) "url" else null,
        primaryCategoryId = PRIMARY_CATEGORY_ID,
        location = Location(
            address = "1 Example Street",
            address3 = "Suite 101",
            city = "Sample City",
            zipCode = "00000"
        )
    )

    /**
     * Maps the local Mode to the view model's Mode. Both branches wrap an identical getVenue
     * result and differ only in the wrapper type.
     */
    fun getJoinOrLeaveVenueEntryDataObject(
        type: BusinessSetupPathType,
        mode: Mode,
        venueWithCoverPhoto: Boolean = true,
    ) = JoinOrLeaveVenueViewModel.EntryDataObject(
        type = type,
        mode = when (mode) {
            Mode.JOIN -> JoinOrLeaveVenueViewModel.Mode.Join(
                venue = getVenue(venueWithCoverPhoto)
            )
            Mode.LEAVE_OR_EDIT -> JoinOrLeaveVenueViewModel.Mode.LeaveOrEdit(
                venue = getVenue(venueWithCoverPhoto)
            )
        }
    )

    /**
     * takeIf turns each field to null when its flag is false. With isBusinessInVenue = false the
     * cached details have no rentingVenue, and with isPaid = false the status is null rather than
     * PAID.
     */
    fun MockCacheResolver.mockJoinOrLeaveVenue(
        isBusinessInVenue: Boolean,
        isPaid: Boolean = false,
        venueWithCoverPhoto: Boolean = true,
    ) = apply {
        // Replaces the whole cached object, so every field not listed here takes its
        // BusinessDetails default.
        this.businessDetails = BusinessDetails(
            rentingVenue = getVenue(venueWithCoverPhoto).takeIf { isBusinessInVenue },
            location = Location(
                address3 = ADDRESS_3
            ),
            status = BusinessStatus.PAID.takeIf { isPaid }
        )
    }

    fun MockRequestsResolver.mockJoinOrLeaveVenue(
        isUpdateBusinessDetailsError: Boolean = false,
        isCategoriesRequestError: Boolean = false,
    ) = apply {
        mockRequest(object : BusinessDetailsRequest {
            // Echoes the requested id with getVenue(), which always has a cover photo, regardless
            // of the venueWithCoverPhoto passed to the cache mock.
            override fun get(id: Int) = SimpleCall(
                response = BusinessDetailsResponse(
                    businessDetails = BusinessDetails(
                        id = id,
                        rentingVenue = getVenue()
                    )
                )
            )

            // When isUpdateBusinessDetailsError is true, the body is kept but the status comes
            // from HttpStatusUtils with withError set and errors holds one Error. Otherwise errors
            // is null.
            override fun put(
                businessId: Int,
                businessParams: BusinessDetailsParams
            ) = SimpleCall(
                response = BusinessDetailsResponse(
                    businessDetails = BusinessDetails(
                        id = businessId,
                        rentingVenue = getVenue()
                    )
                ),
                responseCode = HttpStatusUtils.getStatus(withError = isUpdateBusinessDetailsError),
                errors = listOf(Error()).takeIf {
                    isUpdateBusinessDetailsError
                }
            )

            // The other put overloads are not expected in these flows and throw.
            override fun put(
                businessId: Int,
                businessParamsNew: BusinessDetailsParamsNew
            ) = throw ShouldNotBeCalledException()

            override fun put(
                businessId: Int,
                travelingParams: TravelingParams
            ) = throw ShouldNotBeCalledException()
        }, object : CategoriesRequest {
            // Ignores businessId, page and perPage and returns one category with the primary id
            // and cover URL. isCategoriesRequestError works the same way as the flag in put.
            override fun getForBusiness(
                businessId: Int,
                page: Int,
                perPage: Int
            ) = SimpleCall(
                response = CategoriesResponse(
                    listOf(
                        Category(
                            id = PRIMARY_CATEGORY_ID,
                            cover = PRIMARY_CATEGORY_COVER_URL
                        )
                    )
                ),
                responseCode = HttpStatusUtils.getStatus(withError = isCategoriesRequestError),
                errors = listOf(Error()).takeIf {
                    isCategoriesRequestError
                }
            )

            // Only the business-scoped lookup is expected; the general listing throws.
            override fun get(
                page: Int,
                perPage: Int
            ) = throw ShouldNotBeCalledException()
        })
    }

    /**
     * Test-side choice of entry mode, which getJoinOrLeaveVenueEntryDataObject turns into the view
     * model's Mode.
     */
    enum class Mode {
        JOIN,
        LEAVE_OR_EDIT,
    }
}
