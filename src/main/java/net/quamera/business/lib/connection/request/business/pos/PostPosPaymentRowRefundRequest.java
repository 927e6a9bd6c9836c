/*
 * Retrofit endpoint that requests a refund of one payment row, whose id fills row_id; it sends no
 * body and reads the reply as an EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.EmptyResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PostPosPaymentRowRefundRequest {

    @POST("me/businesses/{id}/pos/payment_row/{row_id}/request_refund/")
    Call<EmptyResponse> post(
            @Path("id") int businessId,
            @Path("row_id") int paymentId
    );
}
