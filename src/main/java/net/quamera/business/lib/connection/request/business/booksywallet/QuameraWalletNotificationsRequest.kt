/*
 * Lists wallet notifications for one business in a single GET that takes no paging parameters. The
 * id fills the first segment of a relative path, and the interface carries the QUAMERA_WALLET tag,
 * as the fast action buttons call does.
 */
package net.quamera.business.lib.connection.request.business.booksywallet

import net.quamera.business.lib.connection.request.microservices.Microservice
import net.quamera.business.lib.connection.request.microservices.MicroserviceType
import net.quamera.business.lib.connection.response.business.booksywallet.QuameraWalletNotificationsResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

@Microservice(microserviceType = MicroserviceType.QUAMERA_WALLET)
interface QuameraWalletNotificationsRequest {

    @GET("{business_id}/notifications/list/")
    fun get(
        @Path("business_id") businessId: Int
    ): Call<QuameraWalletNotificationsResponse>

}
