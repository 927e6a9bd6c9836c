/*
 * Fetches the wallet fast action buttons for one business. The path starts directly with the
 * business id, with no me/businesses prefix, and is resolved relative to the base URL. The
 * interface carries the QUAMERA_WALLET tag.
 */
package net.quamera.business.lib.connection.request.business.booksywallet

import net.quamera.business.lib.connection.request.microservices.Microservice
import net.quamera.business.lib.connection.request.microservices.MicroserviceType
import net.quamera.business.lib.connection.response.business.booksywallet.QuameraWalletFastActionButtonsResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

@Microservice(microserviceType = MicroserviceType.QUAMERA_WALLET)
interface QuameraWalletFastActionButtonsRequest {

    @GET("{business_id}/action_buttons/")
    fun get(
        @Path("business_id") businessId: Int
    ): Call<QuameraWalletFastActionButtonsResponse>

}
