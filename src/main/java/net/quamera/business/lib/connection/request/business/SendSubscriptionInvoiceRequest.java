/*
 * A Retrofit call that POSTs with no body at all; both ids travel only in the path, the business
 * id in {id} and the invoice id in {invoice_id}.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SendSubscriptionInvoiceRequest {
    @POST("me/businesses/{id}/subscriptions/invoice/send/{invoice_id}/")
    Call<EmptyResponse> post(@Path("id") int businessId, @Path("invoice_id") int invoiceId);
}
