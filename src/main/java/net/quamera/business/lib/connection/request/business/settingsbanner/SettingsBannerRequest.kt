/*
 * Declares a Retrofit GET that fetches the settings banners for one business, with the business id
 * filling the id placeholder in the path.
 */
package net.quamera.business.lib.connection.request.business.settingsbanner

import net.quamera.business.lib.connection.response.business.banner.BannerResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface SettingsBannerRequest {

    @GET("me/businesses/{id}/settings/banners/")
    fun get(@Path("id") businessId: Int): Call<BannerResponse>
}
