/*
 * Reads a wallet overview for one business, optionally bounded by dates, through an interface
 * tagged QUAMERA_WALLET.
 */
package net.quamera.business.lib.connection.request.business.booksywallet

import net.quamera.business.lib.connection.request.microservices.Microservice
import net.quamera.business.lib.connection.request.microservices.MicroserviceType
import net.quamera.business.lib.connection.response.business.booksywallet.QuameraWalletOverviewResponseNew

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

@Microservice(microserviceType = MicroserviceType.QUAMERA_WALLET)
interface QuameraWalletOverviewRequestNew {

    /**
     * Both dates are nullable Strings passed through as given, with no format check. Retrofit
     * drops a null query parameter, so get(7, null, null) requests 7/overview/ with no query
     * string.
     */
    @GET("{business_id}/overview/")
    fun get(
        @Path("business_id") businessId: Int,
        @Query("date_from") dateFrom: String?,
        @Query("date_to") dateTo: String?
    ): Call<QuameraWalletOverviewResponseNew>

}
