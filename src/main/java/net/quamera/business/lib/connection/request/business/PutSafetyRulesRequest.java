/*
 * Replaces a business's safety rules with a PUT carrying a SafetyRulesParams body, and the reply
 * reuses GetSafetyRulesResponse, the type GetSafetyRulesRequest reads from this same path.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.GetSafetyRulesResponse;
import net.quamera.business.lib.data.business.SafetyRulesParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface PutSafetyRulesRequest {

    @PUT("me/businesses/{id}/safety_rules/")
    Call<GetSafetyRulesResponse> put(@Path("id") int businessUid, @Body SafetyRulesParams params);
}
