/*
 * Retrofit DELETE that removes one service of a business; the business id and the service id fill
 * the two path placeholders.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Path;

public interface DeleteServiceRequest {

    @DELETE("me/businesses/{id}/services/{service_id}/")
    Call<EmptyResponse> delete(@Path("id") int id, @Path("service_id") int serviceId);
}
