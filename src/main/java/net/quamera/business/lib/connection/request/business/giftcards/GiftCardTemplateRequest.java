/*
 * Retrofit service to fetch, create, replace and delete one business's voucher templates. Each
 * call puts businessId into {id}. The calls on a single template add templateId as the next path
 * segment, so get(7, 3) requests me/businesses/7/voucher_templates/3/. post and put send
 * VoucherTemplateParams as the JSON body.
 */
package net.quamera.business.lib.connection.request.business.giftcards;

import net.quamera.business.lib.connection.response.business.giftcards.GetGiftCardTemplateResponse;
import net.quamera.business.lib.connection.response.business.giftcards.VoucherTemplatesResponse;
import net.quamera.business.lib.data.business.giftcards.VoucherTemplateParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface GiftCardTemplateRequest {

    /**
     * The path placeholder here is voucher_id, while put and delete use template_id. Every one of
     * them is filled from templateId. Only get parses its reply as GetGiftCardTemplateResponse;
     * the other calls use VoucherTemplatesResponse.
     */
    @GET("me/businesses/{id}/voucher_templates/{voucher_id}/")
    Call<GetGiftCardTemplateResponse> get(@Path("id") int businessId,@Path("voucher_id") int templateId);
    @POST("me/businesses/{id}/voucher_templates/")
    Call<VoucherTemplatesResponse> post(@Path("id") int businessId, @Body VoucherTemplateParams voucherTemplateParams);
    @PUT("me/businesses/{id}/voucher_templates/{template_id}/")
    Call<VoucherTemplatesResponse> put(@Path("id") int businessId,@Path("template_id") int templateId, @Body VoucherTemplateParams voucherTemplateParams);
    @DELETE("me/businesses/{id}/voucher_templates/{template_id}/")
    Call<VoucherTemplatesResponse> delete(@Path("id") int businessId,@Path("template_id") int templateId);
}
