/*
 * Declares a single Retrofit GET call that fetches a business's invite text, with the business id
 * filling the path.
 */
package net.quamera.business.lib.connection.request.business.importinvite

import net.quamera.business.lib.connection.response.business.invite.InviteTextResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface InviteTextRequest {

    @GET("me/businesses/{id}/invite_text/")
    fun get(@Path("id") businessId: Int): Call<InviteTextResponse>
}
