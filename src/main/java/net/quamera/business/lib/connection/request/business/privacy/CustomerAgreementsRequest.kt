/*
 * Declares a Retrofit GET for the customer agreements of one business.
 */
package net.quamera.business.lib.connection.request.business.privacy

import net.quamera.business.lib.connection.response.business.customers.CustomerAgreementsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface CustomerAgreementsRequest {
    /**
     * Despite the plain name, id is the business id placed in the path.
     */
    @GET("me/businesses/{id}/customer_agreements/")
    fun get(@Path("id") id: Int): Call<CustomerAgreementsResponse>
}
