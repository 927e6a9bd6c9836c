/*
 * Manages a business's voucher templates through Retrofit: a paged list filtered by voucher type,
 * a single template read by id, and create, update and delete. The writes carry
 * VoucherTemplateParams as the request body, and every path hangs off
 * me/businesses/{id}/voucher_templates/.
 */
package net.quamera.business.lib.connection.request.business.giftcards

import net.quamera.business.lib.connection.response.business.giftcards.VoucherTemplateResponse
import net.quamera.business.lib.connection.response.business.giftcards.VoucherTemplatesResponse
import net.quamera.business.lib.data.business.giftcards.VoucherTemplateParams
import net.quamera.business.lib.data.business.giftcards.VoucherType
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface VoucherTemplateRequest {

    /**
     * voucherType is non-null, so type is sent on every call as the string form Retrofit gives the
     * VoucherType value, together with the required page and per_page.
     */
    @GET("me/businesses/{id}/voucher_templates/")
    fun getVoucherTemplates(
        @Path("id") businessId: Int,
        @Query("type") voucherType: VoucherType,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Call<VoucherTemplatesResponse>

    @GET("me/businesses/{id}/voucher_templates/{voucher_id}/")
    fun getVoucherTemplate(
        @Path("id") businessId: Int,
        @Path("voucher_id") voucherId: Int
    ): Call<VoucherTemplateResponse>

    @POST("me/businesses/{id}/voucher_templates/")
    fun post(
        @Path("id") businessId: Int,
        @Body params: VoucherTemplateParams
    ): Call<VoucherTemplateResponse>

    /**
     * put and delete name the segment after voucher_templates/ template_id, while
     * getVoucherTemplate names the same position voucher_id.
     */
    @PUT("me/businesses/{id}/voucher_templates/{template_id}/")
    fun put(
        @Path("id") businessId: Int,
        @Path("template_id") templateId: Int,
        @Body params: VoucherTemplateParams
    ): Call<VoucherTemplatesResponse>

    @DELETE("me/businesses/{id}/voucher_templates/{template_id}/")
    fun delete(
        @Path("id") businessId: Int,
        @Path("template_id") templateId: Int
    ): Call<VoucherTemplatesResponse>
}
