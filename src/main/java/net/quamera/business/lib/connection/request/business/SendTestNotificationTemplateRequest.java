/*
 * A Retrofit call that POSTs a TestNotificationTemplateParam body to the
 * notification_templates/send path of one business and expects an EmptyResponse;
 * UpdateNotificationTemplateRequest posts to the parent path instead.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.TestNotificationTemplateParam;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SendTestNotificationTemplateRequest {
    @POST("me/businesses/{id}/notification_templates/send/")
    Call<EmptyResponse> post(@Path("id") int businessId, @Body TestNotificationTemplateParam param);
}
