/*
 * Pages through categories, either the global list or one business's list. Both use
 * categories_page and categories_per_page and return CategoriesResponse, so the same paging code
 * can drive either call.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.CategoriesResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CategoriesRequest {

    @GET("categories/")
    fun get(@Query("categories_page") page: Int, @Query("categories_per_page") size: Int): Call<CategoriesResponse>

    @GET("me/businesses/{id}/categories/")
    fun getForBusiness(@Path("id") businessId: Int, @Query("categories_page") page: Int, @Query("categories_per_page") size: Int): Call<CategoriesResponse>
}
