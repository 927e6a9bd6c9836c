package net.quamera.business.utils

import net.quamera.business.lib.connection.request.business.customers.CustomersThinRequest
import net.quamera.business.lib.data.business.customers.CustomerThin
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.CacheResolver

object CustomersUtils {

    private const val PAGE_SIZE = 1000

    /**
     * Loads every customer of the business in the thin form, page by page, and hands the whole
     * list to onSuccess. A failed page calls onError and drops what was loaded so far.
     */
    fun requestAllCustomers(
        baseViewModel: BaseViewModel<*>,
        cacheResolver: CacheResolver,
        onSuccess: (List<CustomerThin>) -> Unit,
        onError: () -> Unit,
    ) {
        requestPage(baseViewModel, cacheResolver.getBusinessId(), 1, mutableListOf(), onSuccess, onError)
    }

    private fun requestPage(
        baseViewModel: BaseViewModel<*>,
        businessId: Int,
        page: Int,
        loaded: MutableList<CustomerThin>,
        onSuccess: (List<CustomerThin>) -> Unit,
        onError: () -> Unit,
    ) {
        baseViewModel.resolve(
            request = baseViewModel.getRequestEndpoint(CustomersThinRequest::class.java).get(businessId, page, PAGE_SIZE),
            onSuccess = { response ->
                val customers = response.customers.orEmpty()
                loaded.addAll(customers)
                // A short page is the last one, as is reaching the count the server reports.
                if (customers.size < PAGE_SIZE || loaded.size >= response.count) {
                    onSuccess(loaded)
                } else {
                    requestPage(baseViewModel, businessId, page + 1, loaded, onSuccess, onError)
                }
            },
            onError = { onError() },
        )
    }
}
