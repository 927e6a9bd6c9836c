/*
 * Holds a fixed list of 19 categories and registers a fake CategoriesRequest with a
 * MockRequestsResolver. The fake answers the paged get call with that whole list and an HTTP
 * status chosen by the isError flag. Any call to the business-specific lookup throws. mockRequest
 * has to be called on a resolver before any code asks it for categories.
 */
package net.quamera.business.mvvm.base.mocks.onboarding

import net.quamera.business.lib.connection.request.business.CategoriesRequest
import net.quamera.business.lib.connection.response.business.CategoriesResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.cust.Category
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import retrofit2.Call

object OnBoardingSelectCategoryMocked {

    /**
     * Ids run 1 to 19 with no gaps, and every cover is the same placeholder string.
     */
    val categories = listOf(
        Category(id = 1, name = "Barbershop", cover = "url"),
        Category(id = 2, name = "Hair Salon", cover = "url"),
        Category(id = 3, name = "Massage", cover = "url"),
        Category(id = 4, name = "Wellness & Day Spa", cover = "url"),
        Category(id = 5, name = "Skin Care", cover = "url"),
        Category(id = 6, name = "Braids & Locs", cover = "url"),
        Category(id = 7, name = "Tattoo Shop", cover = "url"),
        Category(id = 8, name = "Aesthetic Medicine", cover = "url"),
        Category(id = 9, name = "Hair Removal", cover = "url"),
        Category(id = 10, name = "Nail Salon", cover = "url"),
        Category(id = 11, name = "Home Services", cover = "url"),
        Category(id = 12, name = "Brows & Lashes", cover = "url"),
        Category(id = 13, name = "Piercing", cover = "url"),
        Category(id = 14, name = "Makeup", cover = "url"),
        Category(id = 15, name = "Pet Services", cover = "url"),
        Category(id = 16, name = "Dental & Orthodontics", cover = "url"),
        Category(id = 17, name = "Health & Fitness", cover = "url"),
        Category(id = 18, name = "Professional Services", cover = "url"),
        Category(id = 19, name = "Other", cover = "url"),
    )

    /**
     * isError defaults to false, so only callers that pass true get the status that
     * HttpStatusUtils.getStatus returns for an error.
     */
    fun mockRequest(isError: Boolean = false, requestsResolver: MockRequestsResolver) {
        requestsResolver.mockRequest(object : CategoriesRequest {
            // page and perPage are ignored, so every call returns all 19 categories. For example,
            // page 2 with perPage 5 still gets the full list, not ids 6 to 10.
            override fun get(page: Int, perPage: Int): Call<CategoriesResponse> =
                MockRequestsResolver.SimpleCall(
                    CategoriesResponse(
                        categories = categories,
                    ),
                    HttpStatusUtils.getStatus(isError)
                )

            // Only the generic categories list is mocked for onboarding
            override fun getForBusiness(businessId: Int, page: Int, perPage: Int): Nothing =
                throw ShouldNotBeCalledException()
        })
    }
}
