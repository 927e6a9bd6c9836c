/*
 * Declares a Retrofit GET on a customer's locked route, with a field query naming which locked
 * customer field to read.
 */
package net.quamera.business.lib.connection.request.business.customers

import net.quamera.business.lib.connection.response.business.customers.UnlockCustomerFieldResponse
import net.quamera.business.lib.data.business.customers.UnlockCustomerFieldType
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface UnlockCustomerFieldRequest {
    /**
     * The UnlockCustomerFieldType becomes the field query text through Retrofit's configured
     * string converter, or toString when none applies. Being non-null, it is sent on every call.
     */
    @GET("me/businesses/{id}/customers/{customer_id}/locked/")
    fun get(@Path("id") businessId: Int,
            @Path("customer_id") customerId: Int,
            @Query("field") unlockCustomerFieldType: UnlockCustomerFieldType): Call<UnlockCustomerFieldResponse>
}
