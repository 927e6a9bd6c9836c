/*
 * A Retrofit call that POSTs an SmsRecipients body to the business's sms/send/invite_customers
 * path, and reads back a typed SmsSendResponse rather than an EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.SmsSendResponse;
import net.quamera.business.lib.data.business.SmsRecipients;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SmsInviteSendRequest {
  @POST("me/businesses/{id}/sms/send/invite_customers/")
  Call<SmsSendResponse> post(@Path("id") int businessId,
                             @Body SmsRecipients smsRecipients);
}
