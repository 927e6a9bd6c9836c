package net.quamera.business.utils

import kotlin.jvm.JvmStatic
import net.quamera.business.QuameraApplication
import net.quamera.business.lib.connection.request.business.resources.ResourceRequest
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.common.base.core.logic.viewmodels.CoreViewModel
import net.quamera.common.base.networking.response.BaseResponse

/**
 * Staffer and appliance counts come from the business details, taken from the given resolver or
 * else from the app-wide copy.
 */
object StaffersAndAppliancesUtils {

    @JvmStatic @JvmOverloads
    fun hasOnlyOneStaffer(cacheResolver: CacheResolver? = null): Boolean {
        // When no business details can be found, the null count never equals 1, so this returns
        // false.
        return getBusinessDetailsWithoutCheck(cacheResolver)?.activeStaffersCount == 1
    }

    @JvmStatic @JvmOverloads
    fun hasOnlyOneAppliance(cacheResolver: CacheResolver? = null): Boolean {
        return getBusinessDetailsWithoutCheck(cacheResolver)?.activeAppliancesCount == 1
    }

    @JvmStatic @JvmOverloads
    fun hasNoAppliances(cacheResolver: CacheResolver? = null): Boolean {
        // Also false when no details are found, so a caller falls through to requesting the
        // resources.
        return getBusinessDetailsWithoutCheck(cacheResolver)?.activeAppliancesCount == 0
    }

    @JvmStatic @JvmOverloads
    fun isCurrentStafferTheOnlyOne(cacheResolver: CacheResolver? = null): Boolean {
        // Both checks must hold. A lone staffer without a staff user does not count as the current
        // one being the only one.
        return getCurrentStaffer(cacheResolver)?.staffUserExists == true
                && hasOnlyOneStaffer(cacheResolver)
    }

    fun requestAllResources(
        viewModel: BaseViewModel<*>,
        cacheResolver: CacheResolver,
        obtainedCallback: (List<Resource>) -> Unit,
        errorCallback: (BaseResponse) -> Unit
    ) {
        // A lone staffer without appliances needs no request; the cached staffer is the whole list
        if (isCurrentStafferTheOnlyOne(cacheResolver) && hasNoAppliances(cacheResolver)) {
            // listOfNotNull gives an empty list, not a null element, when neither the resolver nor
            // the app-wide copy holds a current staffer.
            obtainedCallback(listOfNotNull(getCurrentStaffer(cacheResolver)))
        } else {
            // A successful call with a null body is passed on as an empty list, not as an error.
            viewModel.resolve(
                request = viewModel.getRequestEndpoint(ResourceRequest::class.java)
                    .getAll(cacheResolver.getBusinessId(), null, 1, 1000),
                onSuccess = { response ->
                    obtainedCallback(response.resources ?: emptyList())
                },
                onError = { errorCallback(it) }
            )
        }
    }

    /**
     * The resolver is read without its check. The app-wide details are used when there is no resolver
     * or it returns null.
     */
    private fun getBusinessDetailsWithoutCheck(cacheResolver: CacheResolver?): BusinessDetails? =
        cacheResolver?.getBusinessDetails(withoutCheck = true)
            ?: QuameraApplication.getBusinessDetailsWithoutCheck()

    /**
     * Same order as for the details: the resolver's staffer first, then the app-wide one.
     */
    private fun getCurrentStaffer(cacheResolver: CacheResolver?): Resource? =
        cacheResolver?.getCurrentStaffer()
            ?: QuameraApplication.getCurrentStaffer()
}
