/*
 * Declares a Retrofit GET that loads a business's profile settings splash data.
 */
package net.quamera.business.lib.connection.request.business.profilesplash

import net.quamera.business.lib.connection.response.business.profilesplash.ProfileSplashResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface ProfileSplashRequest {
    @GET("me/businesses/{id}/profile_settings_splash/")
    fun get(@Path("id") businessId: Int): Call<ProfileSplashResponse>
}
