/*
 * A Retrofit PUT of an SmsPriority body to the business's sms/management path, which two other
 * update calls share, with the reply read as EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.SmsPriority;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UpdateSmsPriorityTypeRequest {
    @PUT("me/businesses/{id}/sms/management/")
    Call<EmptyResponse> put(@Path("id") int businessId, @Body SmsPriority params);
}
