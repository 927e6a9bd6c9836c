/*
 * Retrofit GETs for a business's profile-completeness tiers: all tiers, and the active tier alone.
 */
package net.quamera.business.lib.connection.request.business.profilecompleteness

import net.quamera.business.lib.connection.response.business.profilecompleteness.ProfileCompletenessActiveTierResponse
import net.quamera.business.lib.connection.response.business.profilecompleteness.ProfileCompletenessTiersResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface ProfileCompletenessTiersRequest {
    @GET("me/businesses/{id}/profile_completeness/tiers/")
    fun get(@Path("id") businessId: Int): Call<ProfileCompletenessTiersResponse>

    /**
     * Returns its own response type, not one element of the full tiers response.
     */
    @GET("me/businesses/{id}/profile_completeness/tiers/active/")
    fun getActive(@Path("id") businessId: Int): Call<ProfileCompletenessActiveTierResponse>
}
