/*
 * Fakes the business profile backend for previews and tests. One extension stubs the details,
 * service categories and images requests on a MockRequestsResolver, and another seeds a
 * MockCacheResolver. Both use one shared BusinessDetails instance, so cached and fetched details
 * match. Only the read calls answer; every write or single-image call throws
 * ShouldNotBeCalledException, so a flow that tries to change the profile fails at once instead of
 * quietly succeeding.
 */
package net.quamera.business.mvvm.base.mocks.profile

import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse
import net.quamera.business.lib.connection.request.business.images.ImagesRequest
import net.quamera.business.lib.connection.response.business.images.ImagesResponse
import net.quamera.business.lib.connection.request.business.services.ServiceCategoriesRequest
import net.quamera.business.lib.connection.response.business.services.ServiceCategoryResponse
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.Location
import net.quamera.business.lib.data.TravelingParams
import net.quamera.business.lib.data.business.BusinessDetailsParams
import net.quamera.business.lib.data.business.CategoryOrdering
import net.quamera.business.lib.data.business.ImageCategory
import net.quamera.business.lib.data.business.details.BusinessDetailsParamsNew
import net.quamera.business.lib.data.business.images.ImagePatchParams
import net.quamera.business.lib.data.business.services.ServiceCategory
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.services.MockedServiceHelper
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

import okhttp3.MultipartBody

object ProfilePreviewMocked {

    /**
     * One instance read by both extension functions. Its name comes from
     * MockedProfilePreviewHelper, so the preview params and the fake response show the same
     * business.
     */
    private val businessDetails = BusinessDetails(
        name = MockedProfilePreviewHelper.BUSINESS_NAME,
        location = Location(
            address = "10 New York Ave",
            city = "Miami",
            zipCode = "33133",
        ),
        coverPhoto = "mock cover",
        active = true,
    )

    /**
     * Registers three anonymous request implementations through mockRequest. Because apply returns
     * the same resolver, this call can be chained with other mock setups.
     */
    fun MockRequestsResolver.mockProfilePreview() = apply {
        mockRequest(object : BusinessDetailsRequest {
            // Ignores the id and returns the shared details wrapped in a SimpleCall.
            override fun get(id: Int) = MockRequestsResolver.SimpleCall(
                BusinessDetailsResponse(
                    businessDetails = businessDetails,
                )
            )
            // Each overload is declared as returning Nothing, which lets it override whatever
            // return type the interface declares while throwing on every call.
            override fun put(
                businessId: Int,
                businessParams: BusinessDetailsParams
            ): Nothing = throw ShouldNotBeCalledException ()
            override fun put(
                businessId: Int,
                businessParamsNew: BusinessDetailsParamsNew
            ): Nothing = throw ShouldNotBeCalledException ()
            override fun put(
                businessId: Int,
                travelingParams: TravelingParams
            ): Nothing = throw ShouldNotBeCalledException ()
        })

        mockRequest(object : ServiceCategoriesRequest {
            // Ignores businessId and returns the categories from
            // MockedServiceHelper.getServiceCategories(false, false), building a new response on
            // each call.
            override fun get(businessId: Int) = MockRequestsResolver.SimpleCall(
                ServiceCategoryResponse(
                    serviceCategories = MockedServiceHelper.getServiceCategories(false, false),
                )
            )
            override fun post(
                businessId: Int,
                serviceCategory: ServiceCategory
            ): Nothing = throw ShouldNotBeCalledException ()
            override fun put(
                businessId: Int,
                categoryId: Int,
                serviceCategory: ServiceCategory
            ): Nothing = throw ShouldNotBeCalledException ()
            override fun delete(businessId: Int, serviceCategoryId: Int): Nothing = throw ShouldNotBeCalledException ()
            override fun putReorder(
                businessId: Int,
                newOrderList: CategoryOrdering
            ): Nothing = throw ShouldNotBeCalledException ()
        })

        mockRequest(object : ImagesRequest {
            // Every argument, including page and perPage, is ignored, and the answer is always a
            // default-constructed ImagesResponse.
            override fun get(businessId: Int, imageCategory: ImageCategory, page: Int, perPage: Int) = MockRequestsResolver.SimpleCall(
                ImagesResponse()
            )
            override fun getImage(businessId: Int, imageId: Int): Nothing = throw ShouldNotBeCalledException ()
            override fun post(businessId: Int, image: MultipartBody.Part, parts: List<MultipartBody.Part>): Nothing = throw ShouldNotBeCalledException ()
            override fun patch(businessId: Int, imageId: Int, patchParams: ImagePatchParams): Nothing = throw ShouldNotBeCalledException ()
            override fun delete(businessId: Int, imageId: Int): Nothing = throw ShouldNotBeCalledException ()
        })

    }

    /**
     * Preloads the cache, so screens that read details from the cache see the same object that the
     * mocked request returns.
     */
    fun MockCacheResolver.mockProfilePreview() = apply {
        // The label is needed here. Inside apply, an unqualified businessDetails resolves to the
        // resolver's own property, so without the label this line would assign that property to
        // itself.
        businessDetails = this@ProfilePreviewMocked.businessDetails
    }
}
