/*
 * A Retrofit call that POSTs a NotificationTemplateParam body to the business's
 * notification_templates path and expects an EmptyResponse; test sends go to its send subpath
 * instead.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.NotificationTemplateParam;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UpdateNotificationTemplateRequest {
    @POST("me/businesses/{id}/notification_templates/")
    Call<EmptyResponse> post(@Path("id") int businessId, @Body NotificationTemplateParam param);
}
