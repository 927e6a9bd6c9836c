/*
 * Sets up a fake onboarding-service environment: entry data with two resources, cached business
 * details and config, and stubbed hint and service requests that return fixed data. The two
 * mockOnboardingService extensions prepare the cache resolver and the requests resolver
 * respectively. Each returns its receiver through apply, so setup calls can be chained. Post
 * answers with CREATED_SERVICE and put with INITIAL_SERVICE_FOR_EDIT, unless saveWithApiError
 * makes both return a null service.
 */
package net.quamera.kmp.business.onboarding.logic.mocks.services

import net.quamera.kmp.business.onboarding.logic.mocks.resolvers.MockCacheResolver
import net.quamera.kmp.business.onboarding.logic.mocks.resolvers.MockRequestsResolver
import net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse
import net.quamera.kmp.business.onboarding.logic.networking.base.EmptyResponse
import net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services.ServiceHintsRequest
import net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services.ServiceRequest
import net.quamera.kmp.business.onboarding.logic.networking.services.request.params.services.ServiceParams
import net.quamera.kmp.business.onboarding.logic.networking.services.response.Config
import net.quamera.kmp.business.onboarding.logic.networking.services.response.business.BusinessDetails
import net.quamera.kmp.business.onboarding.logic.networking.services.response.business.Traveling
import net.quamera.kmp.business.onboarding.logic.networking.services.response.resources.Resource
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.Service
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.ServiceHint
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.ServiceHintsResponse
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.ServiceResponse
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.Variant
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.VariantType
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.OnboardingServiceViewModel

internal object OnboardingServiceMocked {

    /**
     * Entry data always carries RESOURCES, so the view model sees resources 1 and 2 whatever the
     * mode.
     */
    internal fun getEntryDataObject(mode: OnboardingServiceViewModel.Mode) = OnboardingServiceViewModel.EntryDataObject(
        mode = mode,
        resources = RESOURCES
    )

    /**
     * Overwrites the resolver's business details and config. With the defaults, traveling is null
     * and the service-type feature is enabled.
     */
    internal fun MockCacheResolver.mockOnboardingService(
        traveling: Traveling? = null,
        serviceTypeEnabled: Boolean = true
    ) =
        apply {
            mockedBusinessDetails = BusinessDetails(traveling = traveling)
            mockedConfig = Config(serviceTypeFeatureEnabled = serviceTypeEnabled)
        }

    /**
     * With saveWithApiError set, post and put return a response whose service is null instead
     * of a service. Save flows can then hit their no-data branch.
     */
    fun MockRequestsResolver.mockOnboardingService(saveWithApiError: Boolean = false) =
        apply {
            // The hint stub ignores business id, defaults flag and search text, so every query
            // yields the same five SERVICE_HINTS.
            mockRequest(object : ServiceHintsRequest {
                override suspend fun get(
                    businessId: Int,
                    withDefaults: Boolean,
                    text: String
                ) = simpleCall(ServiceHintsResponse(suggestions = SERVICE_HINTS))
            })

            // Post ignores all its parameters, so any create gets back service id 200 regardless
            // of what was sent.
            mockRequest(object : ServiceRequest {
                override suspend fun post(
                    businessId: Int,
                    useVariantsStaffers: Int,
                    useServiceType: Int,
                    serviceParams: ServiceParams
                ): BaseResponse<ServiceResponse> = simpleCall(
                    ServiceResponse(service = if (saveWithApiError) null else CREATED_SERVICE),
                )

                // Put ignores serviceId and params and echoes INITIAL_SERVICE_FOR_EDIT, so an edit
                // save looks as if it returned the starting service.
                override suspend fun put(
                    businessId: Int,
                    serviceId: Int,
                    skipExtraValidation: Int,
                    skipComboValidation: Int,
                    useVariantsStaffers: Int,
                    useServiceType: Int,
                    serviceParams: ServiceParams
                ): BaseResponse<ServiceResponse> = simpleCall(
                    ServiceResponse(
                        service = if (saveWithApiError) {
                            null
                        } else {
                            INITIAL_SERVICE_FOR_EDIT
                        }
                    )
                )

                // Delete succeeds with an empty body for any id and flags, and is not affected by
                // saveWithApiError.
                override suspend fun delete(
                    businessId: Int,
                    serviceId: Int,
                    skipExtraValidation: Int,
                    skipComboValidation: Int
                ) = simpleCall(
                    EmptyResponse()
                )
            })
        }

    /**
     * Only the first hint has a duration and price; the other four carry just a name, so both
     * prefilled and name-only hints are present.
     */
    internal val SERVICE_HINTS = listOf(
        ServiceHint(name = "Haircut", duration = 45, price = 15.0),
        ServiceHint(name = "Man Haircut"),
        ServiceHint(name = "Woman Haircut"),
        ServiceHint(name = "Short Haircut"),
        ServiceHint(name = "Long Haircut"),
    )

    internal val RESOURCES = listOf(
        Resource(id = 1),
        Resource(id = 2),
    )

    /**
     * Starting service for edit mode: no id, and one variant of duration 45 with type VARIES and a
     * null price.
     */
    internal val INITIAL_SERVICE_FOR_EDIT = Service(
        name = "Man Haircut",
        treatmentName = "Haircut",
        variants = mutableListOf(
            Variant(
                duration = 45,
                type = VariantType.VARIES,
                price = null
            )
        ),
    )

    /**
     * Result of a successful create: id 200 with one fixed-price variant of duration 90 and price
     * 50.0. It differs from the edit service, so the two responses can be told apart.
     */
    internal val CREATED_SERVICE = Service(
        id = 200,
        name = "Created Service",
        variants = mutableListOf(
            Variant(
                id = 1,
                duration = 90,
                type = VariantType.FIXED_PRICE,
                price = 50.0
            )
        )
    )

}
