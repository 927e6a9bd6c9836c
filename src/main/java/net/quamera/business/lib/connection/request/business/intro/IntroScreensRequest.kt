/*
 * Retrofit endpoint fetching intro screens, optionally filtered by category id or internal name;
 * Retrofit omits any query parameter whose argument is null.
 */
package net.quamera.business.lib.connection.request.business.intro

import net.quamera.business.lib.connection.response.business.intro.IntroScreensResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface IntroScreensRequest {

    @GET("intro_screens/")
    fun get(
        @Query("category_id") categoryId: Int? = null,
        @Query("category_internal_name") categoryInternalName: String? = null,
    ): Call<IntroScreensResponse>
}
