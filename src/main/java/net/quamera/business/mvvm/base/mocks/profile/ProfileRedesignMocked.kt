/*
 * Builds a fake business profile for tests by filling three mock resolvers: the cache gets
 * business details and a config, the external tools get feature flags, and the requests resolver
 * gets stub implementations of each request interface the profile reads from. Each extension
 * function uses apply and returns its own receiver, so a test can chain the calls; the shared
 * parameter hasStore has to be passed with the same value to both the tools and the requests
 * versions so that the flags and the store URLs agree. Read calls return fixed SimpleCall results
 * shaped by the parameters, while write calls and reads outside this scenario throw
 * ShouldNotBeCalledException, so an unexpected request fails the test.
 */
package net.quamera.business.mvvm.base.mocks.profile

import net.quamera.business.lib.connection.request.business.CategoriesRequest
import net.quamera.business.lib.connection.request.business.ReviewsRequest
import net.quamera.business.lib.connection.request.business.ecommerce.EcommerceConfigRequest
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.connection.request.business.images.ImagesRequest
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest
import net.quamera.business.lib.connection.request.business.profilecompleteness.ProfileCompletenessTiersRequest
import net.quamera.business.lib.connection.request.business.schedule.ShiftRequest
import net.quamera.business.lib.connection.response.business.CategoriesResponse
import net.quamera.business.lib.connection.response.business.GetReviewsResponse
import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse
import net.quamera.business.lib.connection.response.business.ecommerce.EcommerceConfigResponse
import net.quamera.business.lib.connection.response.business.images.ImagesResponse
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse
import net.quamera.business.lib.connection.response.business.profilecompleteness.ProfileCompletenessActiveTierResponse
import net.quamera.business.lib.connection.response.business.schedule.ResourceWorkScheduleResponse
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.Master
import net.quamera.business.lib.data.TravelingParams
import net.quamera.business.lib.data.business.BusinessDetailsParams
import net.quamera.business.lib.data.business.ImageCategory
import net.quamera.business.lib.data.business.ReviewNumPerRank
import net.quamera.business.lib.data.business.details.BusinessDetailsParamsNew
import net.quamera.business.lib.data.business.images.ImagePatchParams
import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.lib.data.business.pos.PosSettingsParams
import net.quamera.business.lib.data.business.profilecompleteness.ProfileCompletenessTier
import net.quamera.business.lib.data.business.review.ReviewDetails
import net.quamera.business.lib.data.business.schedule.CopyShiftParams
import net.quamera.business.lib.data.business.schedule.ResourceShiftParams
import net.quamera.business.lib.data.business.schedule.ResourceWorkingHoursParams
import net.quamera.business.lib.data.business.schedule.UpdateWorkScheduleParams
import net.quamera.business.lib.data.business.schedule.WorkScheduleTimeOffParams
import net.quamera.business.lib.data.config.Config
import net.quamera.business.lib.data.cust.review.ReviewOrdering
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver.SimpleCall
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import okhttp3.MultipartBody

/**
 * Holds the extension functions; because they are declared inside an object, callers must have the
 * object in scope or import its members to use them.
 */
object ProfileRedesignMocked {

    /**
     * Used both for the cached details and as the default businessName of the requests mock; if a
     * test passes a different businessName, the cached name and the fetched name no longer match.
     */
    private const val BUSINESS_NAME = "Joe the Barber"

    /**
     * Fills cached state only and makes no requests; the cached details come from
     * mockBusinessDetails and do not follow any parameter of the requests mock.
     */
    fun MockCacheResolver.mockProfileRedesign() = apply {
        businessDetails = mockBusinessDetails
        mockedConfig = Config(master = Master(domain = ".quamera.com"))
    }

    /**
     * Both ecommerce flags follow the single hasStore value, so with the default false neither the
     * store nor its tabs are switched on.
     */
    fun MockExternalToolsResolver.mockProfileRedesign(
        hasStore: Boolean = false,
    ) = apply {
        mockFeatureFlag(FeatureFlags.FEATURE_ECOMMERCE, hasStore)
        mockFeatureFlag(FeatureFlags.FEATURE_ECOMMERCE_TABS, hasStore)
    }

    /**
     * With the defaults, the profile has a completeness tier at 3 of 8 steps, no store, is visible
     * in the marketplace and has no reviews.
     */
    fun MockRequestsResolver.mockProfileRedesign(
        businessName: String = BUSINESS_NAME,
        hasCompleteness: Boolean = true,
        completenessStepsCompleted: Int = 3,
        completenessStepsTotal: Int = 8,
        hasStore: Boolean = false,
        isProfileVisibleToClients: Boolean = true,
        hasReviews: Boolean = false,
    ) = apply {
        // get echoes the businessId it is given into the details, so the returned id always equals
        // the requested one; all three put overloads throw, so saving any edit fails.
        mockRequest(object : BusinessDetailsRequest {
            override fun get(businessId: Int) = SimpleCall(
                BusinessDetailsResponse(
                    businessDetails = BusinessDetails(
                        id = businessId,
                        name = businessName,
                        isVisibleInMarketplace = isProfileVisibleToClients,
                    )
                )
            )

            override fun put(businessId: Int, businessParams: BusinessDetailsParams) =
                throw ShouldNotBeCalledException()

            override fun put(businessId: Int, businessParamsNew: BusinessDetailsParamsNew) =
                throw ShouldNotBeCalledException()

            override fun put(businessId: Int, travelingParams: TravelingParams) =
                throw ShouldNotBeCalledException()
        })
        // Only getActive is answered; fetching the full tier list throws.
        mockRequest(object : ProfileCompletenessTiersRequest {
            override fun get(businessId: Int) = throw ShouldNotBeCalledException()

            // When hasCompleteness is false the tier is null rather than an empty tier; otherwise
            // the step counts come straight from the parameters, for example 3 completed of 8 with
            // the defaults.
            override fun getActive(businessId: Int) = SimpleCall(
                ProfileCompletenessActiveTierResponse(
                    tier = if (hasCompleteness) ProfileCompletenessTier(
                        title = "Great Start",
                        stepsCount = completenessStepsTotal,
                        stepsCountCompleted = completenessStepsCompleted,
                    ) else null
                )
            )
        })
        mockRequest(object : ImagesRequest {
            // Returns an empty list for any category, page and page size, so the profile never
            // sees images; fetching, uploading, changing or deleting a single image throws.
            override fun get(businessId: Int, imageCategory: ImageCategory, page: Int, perPage: Int) = SimpleCall(
                ImagesResponse(
                    images = emptyList(),
                )
            )

            override fun getImage(businessId: Int, imageId: Int) = throw ShouldNotBeCalledException()

            override fun post(businessId: Int, image: MultipartBody.Part, parts: List<MultipartBody.Part>) = throw ShouldNotBeCalledException()

            override fun patch(businessId: Int, imageId: Int, patchParams: ImagePatchParams) =
                throw ShouldNotBeCalledException()

            override fun delete(businessId: Int, imageId: Int) = throw ShouldNotBeCalledException()
        })
        // Both methods return a default CategoriesResponse whatever the paging arguments.
        mockRequest(object : CategoriesRequest {
            override fun get(page: Int, perPage: Int) = SimpleCall(
                CategoriesResponse()
            )

            override fun getForBusiness(businessId: Int, page: Int, perPage: Int) = SimpleCall(
                CategoriesResponse()
            )
        })
        // Reading gives default PosSettings; saving throws.
        mockRequest(object : PosSettingsRequest {
            override fun get(businessId: Int) = SimpleCall(
                PosSettingsResponse(
                    pos = PosSettings()
                )
            )

            override fun put(businessId: Int, posSettingsParams: PosSettingsParams) =
                throw ShouldNotBeCalledException()
        })
        mockRequest(object : EcommerceConfigRequest {
            // With hasStore, three URLs are filled and the general URL equals the store URL;
            // without it every field keeps the response defaults.
            override fun get(businessId: Int) = SimpleCall(
                if (hasStore) EcommerceConfigResponse(
                    ecommerceUrl = "https://example.com/store",
                    ecommerceStoreUrl = "https://example.com/store",
                    ecommerceOrdersUrl = "https://example.com/orders",
                )
                else EcommerceConfigResponse()
            )
        })
        // Only getResourceSchedule returns data, an empty schedule for any resource; every other
        // schedule read or write throws.
        mockRequest(object : ShiftRequest {
            override fun get(businessId: Int, startDate: String?) = throw ShouldNotBeCalledException()

            override fun post(businessId: Int, params: UpdateWorkScheduleParams) =
                throw ShouldNotBeCalledException()

            override fun addTimeOff(businessId: Int, params: WorkScheduleTimeOffParams) =
                throw ShouldNotBeCalledException()

            override fun changeResourceWorkingHours(
                businessId: Int,
                resourceId: Int,
                params: ResourceWorkingHoursParams,
            ) = throw ShouldNotBeCalledException()

            override fun changeResourceShift(businessId: Int, resourceId: Int, params: ResourceShiftParams) =
                throw ShouldNotBeCalledException()

            override fun editTimeOff(
                businessId: Int,
                resourceId: Int,
                timeOffId: Int,
                params: WorkScheduleTimeOffParams,
            ) = throw ShouldNotBeCalledException()

            override fun delete(businessId: Int, resourceId: Int, timeOffId: Int) =
                throw ShouldNotBeCalledException()

            override fun getResourceSchedule(businessId: Int, resourceId: Int) = SimpleCall(
                ResourceWorkScheduleResponse(schedule = emptyList())
            )

            override fun copy(businessId: Int, params: CopyShiftParams?) = throw ShouldNotBeCalledException()
        })
        mockRequest(object : ReviewsRequest {
            // Only this ordered overload is answered; the ordering argument is ignored.
            override fun get(
                businessId: Int,
                ordering: ReviewOrdering,
                page: Int,
                perPage: Int,
            ): SimpleCall<GetReviewsResponse> {
                // The list holds two reviews, while the five numbers given to ReviewNumPerRank add
                // up to 49, the same as the first number after the list; page and perPage are
                // echoed from the request.
                return SimpleCall(
                    if (hasReviews) {
                        GetReviewsResponse(
                            listOf(
                                ReviewDetails(
                                    rank = 5,
                                    review = "Best barbers in the area. Great customer service.",
                                    id = 1,
                                ),
                                ReviewDetails(
                                    rank = 4,
                                    review = "Very good, highly recommended.",
                                    id = 2,
                                ),
                            ),
                            49,
                            page,
                            perPage,
                            4,
                            4.3,
                            ReviewNumPerRank(0, 1, 7, 12, 29),
                        )
                    } else {
                        // Without hasReviews the response keeps all its default values.
                        GetReviewsResponse()
                    }
                )
            }

            // The overload that filters by rank throws, so a screen asking for reviews of one rank
            // fails the test.
            override fun get(businessId: Int, reviewsRank: Int?, page: Int, perPage: Int) =
                throw ShouldNotBeCalledException()
        })
    }

    /**
     * Declared after the functions but set when the object is initialised, so it is ready before
     * mockProfileRedesign runs; it sets no id, unlike the details returned by the requests mock.
     */
    private val mockBusinessDetails = BusinessDetails(
        name = BUSINESS_NAME,
        coverPhoto = "mock cover",
    )
}
