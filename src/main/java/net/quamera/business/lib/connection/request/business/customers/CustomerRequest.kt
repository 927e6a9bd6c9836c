/*
 * Retrofit endpoints for single customers of a business. They fetch details, create, update, list
 * a customer's bookings page by page, and look up merge candidates or existing customers by phone
 * or email. Create and update both send CustomerParams and return CustomerDetailed. The merge
 * lookup posts that same params type.
 */
package net.quamera.business.lib.connection.request.business.customers

import net.quamera.business.lib.connection.response.business.customers.CustomerBookingsResponse
import net.quamera.business.lib.connection.response.business.customers.CustomerDetailsResponse
import net.quamera.business.lib.connection.response.business.customers.CustomerExistingToMergeResponse
import net.quamera.business.lib.connection.response.business.customers.CustomersExistingThinResponse
import net.quamera.business.lib.data.business.customers.CustomerBookingState
import net.quamera.business.lib.data.business.customers.CustomerDetailed
import net.quamera.business.lib.data.business.customers.CustomerParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CustomerRequest {

    /**
     * Both ids are path segments: the business first, then the customer within it.
     */
    @GET("me/businesses/{id}/customers/{customer_id}/")
    fun get(@Path("id") businessId: Int, @Path("customer_id") customerId: Int): Call<CustomerDetailsResponse>

    /**
     * Create posts to the collection path, with no customer id, and returns the stored customer as
     * CustomerDetailed.
     */
    @POST("me/businesses/{id}/customers/")
    fun post(@Path("id") businessId: Int, @Body params: CustomerParams): Call<CustomerDetailed>

    /**
     * Update uses PUT on the customer's own path, with the same body and result types as create.
     */
    @PUT("me/businesses/{id}/customers/{customer_id}/")
    fun put(@Path("id") businessId: Int, @Path("customer_id") customerId: Int, @Body params: CustomerParams): Call<CustomerDetailed>

    /**
     * All query values are non-null, so page, per_page and state are sent on every call. The
     * CustomerBookingState is turned into query text by Retrofit's configured string converter, or
     * by toString when none applies.
     */
    @GET("me/businesses/{id}/customers/{customer_id}/bookings/")
    fun getBookings(@Path("id") businessId: Int, @Path("customer_id") customerId: Int, @Query("page") page: Int,
                    @Query("per_page") perPage: Int, @Query("state") state: CustomerBookingState): Call<CustomerBookingsResponse>

    /**
     * Posts CustomerParams to a fixed merge path, so no customer id is needed. The result is read
     * as CustomerExistingToMergeResponse rather than as a created customer.
     */
    @POST("me/businesses/{id}/customers/merge/")
    fun postForCustomerExistingToMerge(
        @Path("id") businessId: Int,
        @Body params: CustomerParams
    ): Call<CustomerExistingToMergeResponse>

    /**
     * This path uses the singular customer segment, unlike the other routes here. A null phone or
     * email is left out of the query.
     */
    @GET("me/businesses/{id}/customer/exists/")
    fun getCustomersExistingThin(
        @Path("id") businessId: Int,
        @Query("cell_phone") phone: String?,
        @Query("email") email: String?,
    ): Call<CustomersExistingThinResponse>

}
