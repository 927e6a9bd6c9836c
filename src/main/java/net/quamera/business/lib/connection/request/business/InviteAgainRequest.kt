/*
 * Lists clients to invite again for a business, with paging and an optional search, and posts
 * InviteAgainParams to the same path.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.InviteAgainResponse
import net.quamera.business.lib.connection.response.business.PostInviteAgainResponse
import net.quamera.business.lib.data.business.InviteAgainParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface InviteAgainRequest {
    /**
     * A null query is omitted. Page and per_page have no defaults here, unlike the add-on lists,
     * so every caller must pass both.
     */
    @GET("me/businesses/{id}/invite_again/")
    fun get(
            @Path("id") businessId: Int,
            @Query("query") query: String?,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int
    ): Call<InviteAgainResponse>

    @POST("me/businesses/{id}/invite_again/")
    fun post(@Path("id") businessId: Int, @Body inviteAgainParams: InviteAgainParams): Call<PostInviteAgainResponse>
}
