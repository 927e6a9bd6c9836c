package net.quamera.kmp.business.onboarding.logic.utils.services

import net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse
import net.quamera.kmp.business.onboarding.logic.networking.services.request.api.resources.ResourceRequest
import net.quamera.kmp.business.onboarding.logic.networking.services.response.resources.Resource
import net.quamera.kmp.business.onboarding.logic.networking.services.response.resources.ResourcesResponse
import net.quamera.kmp.business.onboarding.logic.resolvers.CacheResolver
import net.quamera.kmp.business.onboarding.logic.viewmodels.BaseViewModel

internal object StaffersAndAppliancesUtils {

    /**
     * Checks if the business has only one active staffer
     *
     * @param cacheResolver The cache resolver to get the cached business details
     */
    internal fun hasOnlyOneStaffer(cacheResolver: CacheResolver) =
        with(cacheResolver.businessDetails) {
            // Missing cached business details give false rather than being treated as one staffer.
            this != null && activeStaffersCount == 1
        }

    /**
     * Checks if the business has no active appliances
     *
     * @param cacheResolver The cache resolver to get the cached business details
     */
    internal fun hasNoAppliances(cacheResolver: CacheResolver) =
        with(cacheResolver.businessDetails) {
            // Missing cached details give false, so an unknown appliance count never skips the
            // network request.
            this != null && activeAppliancesCount == 0
        }

    /**
     * Checks if the current staffer is the only one in the business
     *
     * @param cacheResolver The cache resolver to get the current staffer and cached business details
     */
    internal fun isCurrentStafferTheOnlyOne(cacheResolver: CacheResolver) =
        with(cacheResolver.currentStaffer) {
            // False when no current staffer is cached or it has no staff user, even if the
            // business has exactly one staffer.
            this != null && staffUserExists && hasOnlyOneStaffer(cacheResolver)
        }

    /**
     * Sends request to get resources (staffers & appliances)
     *
     * @param viewModel The base view model used for networking to get endpoint and resolve
     * @param cacheResolver The cache resolver used to get cached business ID and current staffer
     * @param obtainedCallback The callback triggered on resources obtained, returns resources
     * @param errorCallback The callback triggered on error during obtaining resources, returns error [BaseResponse.Error]
     */
    fun requestAllResources(
        viewModel: BaseViewModel<*>,
        cacheResolver: CacheResolver,
        obtainedCallback: (List<Resource>) -> Unit,
        errorCallback: (BaseResponse.Error) -> Unit
    ) {
        // The cached current staffer is the only resource, so no request is needed
        if (
            isCurrentStafferTheOnlyOne(cacheResolver) &&
            hasNoAppliances(cacheResolver)
        ) {
            // The check above already required a cached current staffer, so this list has one
            // element.
            obtainedCallback(listOfNotNull(cacheResolver.currentStaffer))
            return
        }

        // In a successful response, a null resource list reaches obtainedCallback as an empty
        // list.
        viewModel.resolve(
            request = {
                with(viewModel.getRequestEndpoint<ResourceRequest>()) {
                    // A single page of up to 1000 resources is requested, with no ordering.
                    getAll(
                        businessId = cacheResolver.businessId,
                        resourceType = null,
                        page = 1,
                        perPage = 1000,
                    )
                }
            },
            onSuccess = { response: BaseResponse.Success<ResourcesResponse> ->
                obtainedCallback(response.data.resources.orEmpty())
            },
            onError = { response ->
                errorCallback(response)
            }
        )
    }
}
