/*
 * A Retrofit DELETE that removes the android notification registration whose id fills
 * {registration_id}, under the business whose int id fills {id}, and expects an EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Path;

public interface UnregisterPushNotificationRequest {
    @DELETE("me/businesses/{id}/notifications/android/{registration_id}/")
    Call<EmptyResponse> delete(@Path("id") int businessId, @Path("registration_id") String registrationId);
}
