/*
 * Supplies fixed test data and fake backends for the onboarding service screen. The constants feed
 * both the screen's entry data and the canned responses. getEntryDataObject hands RESOURCES to the
 * view model, the MockCacheResolver extension seeds business details and the service-type config
 * flag, and the MockRequestsResolver extension registers stub hint and service requests. Each
 * extension returns its receiver, so a test can chain whichever ones it needs. Stub methods the
 * flow should not reach throw ShouldNotBeCalledException, so a test fails loudly if the code under
 * test calls them.
 */
package net.quamera.business.mvvm.base.mocks.onboarding

import net.quamera.business.lib.connection.request.business.services.ServiceHintsRequest
import net.quamera.business.lib.connection.request.business.services.ServiceRequest
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.services.ServiceHintsResponse
import net.quamera.business.lib.connection.response.business.services.ServiceResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.VariantType
import net.quamera.business.lib.data.business.IdAndName
import net.quamera.business.lib.data.business.ServiceAssignTreatmentParams
import net.quamera.business.lib.data.business.ServiceOrdering
import net.quamera.business.lib.data.business.ServiceParams
import net.quamera.business.lib.data.business.Traveling
import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.lib.data.business.services.ServiceHint
import net.quamera.business.lib.data.business.services.ServiceHintsTreatments
import net.quamera.business.lib.data.config.Config
import net.quamera.business.lib.data.cust.Variant
import net.quamera.business.lib.data.error.Error
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver.SimpleCall
import net.quamera.business.mvvm.onboarding.OnboardingServiceViewModel
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

object OnboardingServiceMocked {
    /**
     * Fixture for edit mode and also the body the put stub returns on success, so a successful
     * edit hands back this same service. Its single variant is 45 minutes with no price and the
     * VARIES type.
     */
    val INITIAL_SERVICE_FOR_EDIT = Service(
        id = 0,
        name = "Man Haircut",
        variants = mutableListOf(
            Variant(
                id = 0,
                duration = 45,
                price = null,
                type = VariantType.VARIES
            )
        ),
        treatmentName = "Haircut",
    )

    val SERVICE_TYPE = IdAndName(1, "Haircut")
    /**
     * Body the post stub returns on a successful create; its id 200 tells it apart from the edit
     * fixture's id 0.
     */
    val CREATED_SERVICE = Service(
        id = 200,
        name = "Created Service",
        variants = mutableListOf(Variant(1, 90, 50.0, VariantType.FIXED_PRICE)),
    )

    val RESOURCES = listOf(
        Resource(id = 1, name = "Staff Member 1"),
        Resource(id = 2, name = "Staff Member 2"),
    )

    /**
     * The hints get stub returns this list whatever businessId, withDefaults or text it receives,
     * so no filtering by text happens. Only the first hint carries a duration and price.
     */
    val SERVICE_HINTS = listOf(
        ServiceHint(
            name = "Haircut",
            duration = 45,
            price = 15.0
        ),
        ServiceHint(name = "Man Haircut"),
        ServiceHint(name = "Woman Haircut"),
        ServiceHint(name = "Short Haircut"),
        ServiceHint(name = "Long Haircut"),
    )

    /**
     * The mode passes through unchanged, and resources are always RESOURCES.
     */
    fun getEntryDataObject(
        mode: OnboardingServiceViewModel.Mode
    ) = OnboardingServiceViewModel.EntryDataObject(
        mode = mode,
        resources = RESOURCES
    )

    /**
     * Sets business details built only from the given traveling value, which is null by default.
     * It then overwrites mockedConfig with a Config where only serviceTypeFeatureEnabled is given,
     * so config assigned earlier through this property does not survive.
     */
    fun MockCacheResolver.mockOnboardingService(
        traveling: Traveling? = null,
        serviceTypeEnabled: Boolean = true,
    ) = this.apply {
        setBusinessDetails(BusinessDetails(traveling = traveling))
        mockedConfig = Config(serviceTypeFeatureEnabled = serviceTypeEnabled)
    }

    /**
     * The two flags make save and delete fail independently; errorForApiError appears, as a
     * one-element errors list, only on a call whose flag is set.
     */
    fun MockRequestsResolver.mockOnboardingService(
        saveWithApiError: Boolean = false,
        deleteWithApiError: Boolean = false,
        errorForApiError: Error = Error(),
    ) = this.apply {
        mockRequest(
            object : ServiceHintsRequest {
                override fun get(businessId: Int, withDefaults: Boolean, text: String?) =
                    SimpleCall(ServiceHintsResponse(SERVICE_HINTS))
                override fun post(businessId: Int, serviceHintsTreatments: ServiceHintsTreatments?) =
                    throw ShouldNotBeCalledException()
            }
        )
        mockRequest(
            object : ServiceRequest {
                // With saveWithApiError true the response wraps a null service, the status comes
                // from getStatus(true) and errors is [errorForApiError]. With it false the
                // response wraps CREATED_SERVICE and errors is null, because takeIf yields null.
                override fun post(
                    businessId: Int,
                    useVariantsStaffers: Int,
                    useServiceType: Int,
                    serviceParams: ServiceParams,
                ) = SimpleCall(
                    response = ServiceResponse(CREATED_SERVICE.takeIf { !saveWithApiError }),
                    responseCode = HttpStatusUtils.getStatus(saveWithApiError),
                    errors = listOf(errorForApiError).takeIf { saveWithApiError }
                )

                // Shares saveWithApiError with post, so one setup cannot make a create succeed and
                // an edit fail. On success it returns INITIAL_SERVICE_FOR_EDIT rather than
                // anything built from serviceParams.
                override fun put(
                    businessId: Int,
                    serviceId: Int,
                    skipExtraValidation: Int,
                    skipComboValidation: Int,
                    useVariantsStaffers: Int,
                    useServiceType: Int,
                    serviceParams: ServiceParams,
                ) = SimpleCall(
                    response = ServiceResponse(INITIAL_SERVICE_FOR_EDIT.takeIf { !saveWithApiError }),
                    responseCode = HttpStatusUtils.getStatus(saveWithApiError),
                    errors = listOf(errorForApiError).takeIf { saveWithApiError }
                )

                override fun putReorder(businessId: Int, serviceOrdering: ServiceOrdering) =
                    throw ShouldNotBeCalledException()

                override fun get(businessId: Int, serviceId: Int) = throw ShouldNotBeCalledException()
                override fun postAssignTreatment(
                    businessId: Int,
                    params: ServiceAssignTreatmentParams
                ) = throw ShouldNotBeCalledException()
                // The body is an EmptyResponse on both outcomes; only the status and the errors
                // list follow deleteWithApiError.
                override fun delete(
                    businessId: Int,
                    serviceId: Int,
                    skipExtraValidation: Int,
                    skipComboValidation: Int
                ) = SimpleCall(
                    response = EmptyResponse(),
                    responseCode = HttpStatusUtils.getStatus(deleteWithApiError),
                    errors = listOf(errorForApiError).takeIf { deleteWithApiError }
                )
            }
        )
    }
}
