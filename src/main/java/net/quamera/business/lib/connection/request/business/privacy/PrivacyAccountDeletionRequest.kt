/*
 * Retrofit endpoints for account deletion. Read and delete calls come in pairs, one under a
 * business id for owners and one under the user's own path without an id.
 */
package net.quamera.business.lib.connection.request.business.privacy

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.privacy.PrivacyAccountDeletionResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PrivacyAccountDeletionRequest {
    @GET("me/businesses/{id}/account_deletion/")
    fun getForOwner(@Path("id") businessId: Int): Call<PrivacyAccountDeletionResponse>

    @GET("me/account_deletion/")
    fun get(): Call<PrivacyAccountDeletionResponse>

    @POST("me/businesses/{id}/account_deletion/")
    fun postDeletionForOwner(@Path("id") businessId: Int): Call<EmptyResponse>

    @POST("me/account_deletion/")
    fun postDeletion(): Call<EmptyResponse>

    /**
     * Only the owner form has a separate deletion request path; there is no user-level
     * counterpart.
     */
    @POST("me/businesses/{id}/account_deletion/request/")
    fun postDeletionRequestForOwner(@Path("id") businessId: Int): Call<EmptyResponse>
}
