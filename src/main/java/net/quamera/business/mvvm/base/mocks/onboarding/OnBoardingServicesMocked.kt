/*
 * Fakes the network and cache state that the onboarding services flow reads. An extension on
 * MockRequestsResolver registers one anonymous implementation for each request interface.
 * Endpoints the flow is expected to hit return a canned SimpleCall. Every other endpoint throws
 * ShouldNotBeCalledException, so an unexpected request surfaces as an exception instead of
 * silently receiving data. A second extension on MockCacheResolver fills in the cached staffer and
 * business details, and both extensions return their receiver so setups can be chained.
 */
package net.quamera.business.mvvm.base.mocks.onboarding

import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.connection.request.business.CategoriesRequest
import net.quamera.business.lib.connection.request.business.resources.ResourceRequest
import net.quamera.business.lib.connection.request.business.services.ServiceCategoriesRequest
import net.quamera.business.lib.connection.request.business.services.ServiceRequest
import net.quamera.business.lib.connection.request.business.services.ServiceSuggestionRequest
import net.quamera.business.lib.connection.request.business.services.ServicesBulkRequest
import net.quamera.business.lib.connection.request.business.services.ServicesHintsRequest
import net.quamera.business.lib.connection.response.business.CategoriesResponse
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.resources.ResourceResponse
import net.quamera.business.lib.connection.response.business.resources.ResourcesResponse
import net.quamera.business.lib.connection.response.business.services.ServiceCategoryResponse
import net.quamera.business.lib.connection.response.business.services.ServicesHintsResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.business.CategoryOrdering
import net.quamera.business.lib.data.business.ResourceType
import net.quamera.business.lib.data.business.ServiceAssignTreatmentParams
import net.quamera.business.lib.data.business.ServiceOrdering
import net.quamera.business.lib.data.business.ServiceParams
import net.quamera.business.lib.data.business.services.ServiceCategory
import net.quamera.business.lib.data.business.services.ServicesBulkFromUrlParams
import net.quamera.business.lib.data.business.services.ServicesBulkParams
import net.quamera.business.lib.data.cust.Category
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.lib.data.resources.ResourceDetails
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

import retrofit2.Call

object OnBoardingServicesMocked {

    /**
     * Fixed values for the single category that the CategoriesRequest mock returns; they are not
     * tied to any other mock in this object.
     */
    private const val CATEGORY_ID = 123
    private const val CATEGORY_NAME = "Barbers"
    private const val CATEGORY_ICON = "icon"

    /**
     * servicesType picks which service list the categories endpoint serves, and hintsAvailable
     * controls whether hints come back. getError and suggestedServicesError are each turned into a
     * response code through HttpStatusUtils.getStatus for their own endpoint. Every mockRequest
     * call below registers against this resolver before it is returned.
     */
    fun MockRequestsResolver.mockOnBoardingServices(
        servicesType: MockedOnBoardingServicesHelper.ServicesType,
        hintsAvailable: Boolean = true,
        getError: Boolean = false,
        suggestedServicesError: Boolean = false,
    ): MockRequestsResolver {
        // Only getAll answers here, always with an empty ResourcesResponse whatever the resource
        // type or paging. Every other resource operation throws.
        mockRequest(object : ResourceRequest {
            override fun post(businessId: Int, resource: ResourceDetails) = throw ShouldNotBeCalledException()
            // The arguments are ignored, so any page or perPage returns the same empty list.
            override fun getAll(
                businessId: Int,
                resourceType: ResourceType?,
                page: Int,
                perPage: Int
            ) = MockRequestsResolver.SimpleCall(ResourcesResponse())

            override fun get(resourceId: Int): Call<ResourceResponse> = throw ShouldNotBeCalledException()
            override fun put(
                resourceId: Int,
                skipExtraValidation: Int,
                resource: ResourceDetails
            ) = throw ShouldNotBeCalledException()

            override fun delete(resourceId: Int, skipExtraValidation: Int) =
                throw ShouldNotBeCalledException()

            override fun getResourceUpcomingBookings(
                businessId: Int,
                resourceId: Int,
                page: Int,
                perPage: Int
            ) = throw ShouldNotBeCalledException()
        })

        // The body is always an EmptyResponse; suggestedServicesError changes only the response
        // code the call reports.
        mockRequest(object : ServiceSuggestionRequest {
            override fun post(businessId: Int) = MockRequestsResolver.SimpleCall(
                EmptyResponse(),
                responseCode = HttpStatusUtils.getStatus(suggestedServicesError)
            )
        })

        // get wraps all services for servicesType in exactly one ServiceCategory. Adding, editing,
        // deleting or reordering categories is not expected in this flow, so those methods throw.
        mockRequest(object : ServiceCategoriesRequest {
            // When getError is true the same services body is still built; only the response code
            // passed to SimpleCall changes.
            override fun get(businessId: Int) = MockRequestsResolver.SimpleCall(
                ServiceCategoryResponse(
                    listOf(
                        ServiceCategory(
                            services = MockedOnBoardingServicesHelper.getServices(servicesType)
                        )
                    )
                ),
                responseCode = HttpStatusUtils.getStatus(getError)
            )

            override fun post(businessId: Int, serviceCategory: ServiceCategory) =
                throw ShouldNotBeCalledException()

            override fun put(
                businessId: Int,
                categoryId: Int,
                serviceCategory: ServiceCategory
            ) = throw ShouldNotBeCalledException()

            override fun delete(businessId: Int, serviceCategoryId: Int) =
                throw ShouldNotBeCalledException()

            override fun putReorder(businessId: Int, newOrderList: CategoryOrdering) =
                throw ShouldNotBeCalledException()
        })

        // Bulk create, update and delete all succeed with an empty body whatever their params,
        // including null params. Only the from-URL variant throws.
        mockRequest(object : ServicesBulkRequest {
            override fun post(
                businessId: Int,
                servicesBulkParams: ServicesBulkParams?
            ) = MockRequestsResolver.SimpleCall(EmptyResponse())

            @Throws(ShouldNotBeCalledException::class)
            override fun postFromUrl(businessId: Int, servicesBulkFromUrlParams: ServicesBulkFromUrlParams?) =
                throw ShouldNotBeCalledException()

            override fun put(businessId: Int, servicesBulkParams: ServicesBulkParams?) = MockRequestsResolver.SimpleCall(EmptyResponse())

            override fun delete(businessId: Int) =
                MockRequestsResolver.SimpleCall(EmptyResponse())
        })

        // Of the single-service operations, only delete succeeds, returning an empty body for any
        // id or validation flags. Creating, reading, updating, reordering and assigning treatments
        // all throw.
        mockRequest(object : ServiceRequest {
            override fun post(
                businessId: Int,
                useVariantsStaffers: Int,
                useServiceType: Int,
                serviceParams: ServiceParams
            ) = throw ShouldNotBeCalledException()

            override fun get(businessId: Int, serviceId: Int) = throw ShouldNotBeCalledException()
            override fun put(
                businessId: Int,
                serviceId: Int,
                skipExtraValidation: Int,
                skipComboValidation: Int,
                useVariantsStaffers: Int,
                useServiceType: Int,
                serviceParams: ServiceParams
            ) = throw ShouldNotBeCalledException()

            override fun delete(
                businessId: Int,
                serviceId: Int,
                skipExtraValidation: Int,
                skipComboValidation: Int
            ) = MockRequestsResolver.SimpleCall(EmptyResponse())

            override fun putReorder(businessId: Int, serviceOrdering: ServiceOrdering) =
                throw ShouldNotBeCalledException()

            override fun postAssignTreatment(businessId: Int, params: ServiceAssignTreatmentParams) =
                throw ShouldNotBeCalledException()
        })

        // get ignores paging and always returns one category built from the constants above; the
        // business-scoped lookup throws.
        mockRequest(object : CategoriesRequest {
            override fun get(page: Int, perPage: Int): Call<CategoriesResponse> =
                MockRequestsResolver.SimpleCall(
                    CategoriesResponse(
                        listOf(
                            Category(CATEGORY_ID, CATEGORY_NAME, icon = CATEGORY_ICON)
                        )
                    )
                )

            override fun getForBusiness(
                businessId: Int,
                page: Int,
                perPage: Int
            ) = throw ShouldNotBeCalledException()
        })

        // With hintsAvailable false the hint list is null and the count falls through the elvis to
        // 0. With true, both come from SERVICE_HINTS, so a three-entry list yields a count of 3.
        // There is no error switch here, so the code passed to SimpleCall is never set from a
        // flag.
        mockRequest(object : ServicesHintsRequest {
            override fun get(businessId: Int) = MockRequestsResolver.SimpleCall(
                ServicesHintsResponse(
                    MockedOnBoardingServicesHelper.SERVICE_HINTS.takeIf { hintsAvailable },
                    MockedOnBoardingServicesHelper.SERVICE_HINTS.size.takeIf { hintsAvailable }
                        ?: 0
                )
            )
        })

        // Returning the receiver lets a test chain this setup with other mock registrations.
        return this
    }

    /**
     * apply runs both assignments on this resolver and hands the same instance back for chaining.
     */
    fun MockCacheResolver.mockOnBoardingServices(): MockCacheResolver =
        this.apply {
            // The current staffer is given owner access; the other Resource fields keep their
            // defaults.
            currentStaffer = Resource(accessLevel = AccessLevel.OWNER)
            // The business is set to id 123 with one review and zero active staffers, and every
            // other field keeps its default.
            businessDetails = BusinessDetails(id = 123, reviewsCount = 1, activeStaffersCount = 0)
        }
}
