/*
 * Retrofit endpoint fetching a business's invite text; the business id fills the {id} path
 * segment.
 */
package net.quamera.business.lib.connection.request.business.invite

import net.quamera.business.lib.connection.response.business.invite.InviteTextResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface InviteTextRequest {
    @GET("me/businesses/{id}/invite_text/")
    fun get(@Path("id") businessId: Int): Call<InviteTextResponse>
}
