/*
 * A Retrofit PUT of a CurrentLimitPaid body to the business's sms/management path;
 * UpdateSmsManagementRequest and UpdateSmsPriorityTypeRequest use the same path and differ only in
 * body type.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.CurrentLimitPaid;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UpdateSmsCurrentLimitPaid {
    @PUT("me/businesses/{id}/sms/management/")
    Call<EmptyResponse> put(@Path("id") int businessId,
                            @Body CurrentLimitPaid currentLimitPaid);
}
