/*
 * Reads a business's safety rules into GetSafetyRulesResponse with a GET on the same path that
 * PutSafetyRulesRequest writes.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.GetSafetyRulesResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GetSafetyRulesRequest {

    @GET("me/businesses/{id}/safety_rules/")
    Call<GetSafetyRulesResponse> get(@Path("id") int businessUid);
}
