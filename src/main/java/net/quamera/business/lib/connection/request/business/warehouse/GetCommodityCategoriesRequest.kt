/*
 * Declares a Retrofit GET for a business's warehouse commodity categories; retail_only=true is
 * fixed in the path and sent on every call.
 */
package net.quamera.business.lib.connection.request.business.warehouse

import net.quamera.business.lib.connection.response.business.warehouse.CommodityCategoriesResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface GetCommodityCategoriesRequest {
    @GET("me/businesses/{id}/warehouse/categories/?retail_only=true")
    fun get(@Path("id") id: Int): Call<CommodityCategoriesResponse>
}
