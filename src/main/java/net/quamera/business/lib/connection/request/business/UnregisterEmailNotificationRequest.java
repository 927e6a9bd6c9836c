/*
 * A Retrofit DELETE on the email notification path; the email string fills {email}, and Retrofit
 * URL-encodes it because encoded is not set.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Path;

public interface UnregisterEmailNotificationRequest {
    @DELETE("me/businesses/{id}/notifications/email/{email}/")
    Call<EmptyResponse> delete(@Path("id") int businessId, @Path("email") String email);
}
