/*
 * Merges customers of a business by hand, either as a dry run or for real, and both calls POST the
 * same ManualCustomersMergeParams body under the same business id.
 */
package net.quamera.business.lib.connection.request.business.customers;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.customers.CustomerDetailed;
import net.quamera.business.lib.data.business.customers.ManualCustomersMergeParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ManualCustomersMergeRequest {

    /**
     * The dry-run path ends in dry_run/ and maps its reply to EmptyResponse.
     */
    @POST("me/businesses/{id}/customers/manual_merge/dry_run/")
    Call<EmptyResponse> postDryRun(@Path("id") int businessUid, @Body ManualCustomersMergeParams params);

    /**
     * The real merge maps its reply straight to CustomerDetailed rather than to a response wrapper
     * type.
     */
    @POST("me/businesses/{id}/customers/manual_merge/")
    Call<CustomerDetailed> post(@Path("id") int businessUid, @Body ManualCustomersMergeParams params);
}
