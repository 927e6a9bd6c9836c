/*
 * Declares a Retrofit POST that sends CustomersInviteParams as the body to the customers/invite
 * path of a business and parses the reply as CustomersInviteResponse. The returned Call runs only
 * once the caller executes or enqueues it.
 */
package net.quamera.business.lib.connection.request.business.importinvite

import net.quamera.business.lib.connection.response.business.importinvite.CustomersInviteResponse
import net.quamera.business.lib.data.business.importinvite.CustomersInviteParams

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface CustomersInviteRequest {

    @POST("me/businesses/{id}/customers/invite/")
    fun post(
        @Path("id") businessId: Int,
        @Body customersInviteParams: CustomersInviteParams,
    ): Call<CustomersInviteResponse>

}
