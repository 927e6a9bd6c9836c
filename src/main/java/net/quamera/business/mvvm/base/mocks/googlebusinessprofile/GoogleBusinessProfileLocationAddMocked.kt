/*
 * Supplies fixed business data for opening the location-add screen. An extension on
 * MockRequestsResolver registers a categories request, and one on MockCacheResolver fills the
 * cached business details; a getter then builds the screen's entry object. Both extensions return
 * their receiver through apply, so they can be chained on one resolver. They are members of this
 * object, so callers need it in scope, for example through with or a member import.
 */
package net.quamera.business.mvvm.base.mocks.googlebusinessprofile

import net.quamera.business.lib.connection.request.business.CategoriesRequest
import net.quamera.business.lib.connection.response.business.CategoriesResponse
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.Location
import net.quamera.business.lib.data.cust.Category
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.googlebusinessprofile.GoogleBusinessProfileLocationAddViewModel
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

/** Mocked entry data for [GoogleBusinessProfileLocationAddViewModel]. */
object GoogleBusinessProfileLocationAddMocked {
    /**
     * Name, address, city and zip feed only the cached business details, while the category
     * constants are shared with the categories request.
     */
    private const val BUSINESS_NAME = "Beauty Queen"
    private const val BUSINESS_LOCATION_ADDRESS = "2801 Maple Ave"
    private const val BUSINESS_LOCATION_CITY = "Springfield"
    private const val BUSINESS_LOCATION_ZIP_CODE = "ST 10001, US"
    /**
     * This id is both the cached business's primaryCategoryId and the id of the only category the
     * request returns, so the primary category is always found in that list.
     */
    private const val BUSINESS_PRIMARY_CATEGORY_ID = 1
    private const val BUSINESS_PRIMARY_CATEGORY_NAME = "Hair salons"

    /** Mocks categories request. */
    fun MockRequestsResolver.mockCategories(): MockRequestsResolver = apply {
        mockRequest(object : CategoriesRequest {
            // Only the business-scoped lookup is expected, so the plain category listing throws.
            // Declaring Nothing as the return type satisfies any return type the interface
            // declares.
            override fun get(page: Int, perPage: Int): Nothing = throw ShouldNotBeCalledException()

            // businessId, page and perPage are ignored, so every call answers with the same
            // one-item list.
            override fun getForBusiness(
                businessId: Int,
                page: Int,
                perPage: Int
            ): MockRequestsResolver.SimpleCall<CategoriesResponse> = MockRequestsResolver.SimpleCall(
                CategoriesResponse(categories = listOf(
                    Category(
                        id = BUSINESS_PRIMARY_CATEGORY_ID,
                        name = BUSINESS_PRIMARY_CATEGORY_NAME
                    )
                ))
            )
        })
    }

    /** Mocks business details in cache. */
    fun MockCacheResolver.mockBusinessDetails(): MockCacheResolver = apply {
        businessDetails = BusinessDetails(
            name = BUSINESS_NAME,
            location = Location(
                address = BUSINESS_LOCATION_ADDRESS,
                city = BUSINESS_LOCATION_CITY,
                zipCode = BUSINESS_LOCATION_ZIP_CODE
            ),
            primaryCategoryId = BUSINESS_PRIMARY_CATEGORY_ID,
        )
    }

    /** Returns valid object for Google business location add fragment opening. */
    val entryDataObject: GoogleBusinessProfileLocationAddViewModel.EntryDataObject
        get() = GoogleBusinessProfileLocationAddViewModel.EntryDataObject(
            entrySource = MockedGoogleBusinessProfileHelper.ENTRY_SOURCE,
            oauthToken = "oauth_token",
            accountId = "1",
            0
        )

}
