/*
 * Creates, lists, updates, reorders and deletes a business's service categories. The list and the
 * reorder share the service_categories collection path but carry different fixed query flags,
 * while put and delete add a category id.
 */
package net.quamera.business.lib.connection.request.business.services

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.services.ServiceCategoryResponse
import net.quamera.business.lib.data.business.CategoryOrdering
import net.quamera.business.lib.data.business.services.ServiceCategory
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ServiceCategoriesRequest {
    @POST("me/businesses/{id}/service_categories/")
    fun post(
            @Path("id") businessId: Int,
            @Body serviceCategory: ServiceCategory): Call<EmptyResponse>

    /**
     * Adds a static Use-Cache-Control header to every get, and with_combos=1 is fixed in the URL.
     * Example: get(8) requests me/businesses/8/service_categories/?with_combos=1.
     */
    @Headers("Use-Cache-Control: use-cache")
    @GET("me/businesses/{id}/service_categories/?with_combos=1")
    fun get(
            @Path("id") businessId: Int): Call<ServiceCategoryResponse>

    @PUT("me/businesses/{id}/service_categories/{category_id}/")
    fun put(
            @Path("id") businessId: Int,
            @Path("category_id") categoryId: Int,
            @Body serviceCategory: ServiceCategory): Call<EmptyResponse>

    /**
     * Reordering is a PUT on the collection itself, with use_objects=true fixed and the new order
     * sent as a CategoryOrdering body.
     */
    @PUT("me/businesses/{id}/service_categories/?use_objects=true")
    fun putReorder(
            @Path("id") businessId: Int,
            @Body newOrderList: CategoryOrdering): Call<EmptyResponse>

    @DELETE("me/businesses/{id}/service_categories/{category_id}/")
    fun delete(
            @Path("id") businessId: Int,
            @Path("category_id") serviceCategoryId: Int): Call<EmptyResponse>
}
