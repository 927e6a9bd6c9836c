/*
 * Retrofit calls for a business's add-ons: list them with paging and an optional text query,
 * create, edit, delete, upload or remove a photo, reorder, and list those attached to one service.
 * Every path carries the business id, and calls on a single add-on also carry its id. Page
 * defaults to 1 but per_page has no default, and a null query is left out of the URL.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.addons.AddOnResponse
import net.quamera.business.lib.connection.response.business.addons.AddOnsListResponse
import net.quamera.business.lib.connection.response.business.addons.AddonOrderResponse
import net.quamera.business.lib.connection.response.business.customers.UploadPhotoResponse
import net.quamera.business.lib.data.business.addons.AddOn
import net.quamera.business.lib.data.business.addons.AddOnOrderParams
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface AddOnsRequest {

    /**
     * Get Add-ons List
     * Returns list of Add-ons defined in business.
     */
    @GET("me/businesses/{id}/services/addons/")
    fun getAddonsList(
            @Path("id") businessId: Int,
            @Query("page") page: Int = 1,
            @Query("per_page") size: Int,
            @Query("query") query: String? = null
    ): Call<AddOnsListResponse>

    /**
     * Create and edit both send an AddOn as the body. Edit differs only by the PUT verb and the
     * add-on id in the path.
     */
    @POST("me/businesses/{id}/services/addons/")
    fun add(@Path("id") businessId: Int, @Body params: AddOn): Call<AddOnResponse>

    @PUT("me/businesses/{id}/services/addons/{addon_id}/")
    fun edit(@Path("id") businessId: Int, @Path("addon_id") addonId: Int, @Body params: AddOn): Call<AddOnResponse>

    @DELETE("me/businesses/{id}/services/addons/{addon_id}/")
    fun delete(@Path("id") businessId: Int, @Path("addon_id") addonId: Int): Call<AddOnResponse>

    @Multipart
    @POST("me/businesses/{id}/services/addons/{addon_id}/photo/")
    fun uploadPhoto(@Path("id") businessId: Int, @Path("addon_id") addonId: Int, @Part image: MultipartBody.Part): Call<UploadPhotoResponse>

    @DELETE("me/businesses/{id}/services/addons/{addon_id}/photo/")
    fun removePhoto(@Path("id") businessId: Int, @Path("addon_id") addonId: Int): Call<EmptyResponse>

    /**
     * Reorder uses PUT on the collection path itself, so the verb alone separates it from add.
     */
    @PUT("me/businesses/{id}/services/addons/")
    fun reorder(@Path("id") businessId: Int, @Body params: AddOnOrderParams): Call<AddonOrderResponse>

    /**
     * Same paging as getAddonsList: an omitted page becomes 1, and per_page must always be passed.
     */
    @GET("me/businesses/{id}/services/{service_id}/addons/")
    fun getAddonsForServiceList(
            @Path("id") businessId: Int,
            @Path("service_id") serviceId: Int,
            @Query("page") page: Int = 1,
            @Query("per_page") size: Int
    ): Call<AddOnsListResponse>
}
