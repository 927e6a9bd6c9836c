/*
 * Retrofit POSTs to a business's manual merge endpoints, sending the same
 * ManualCustomersMergeParams body either to manual_merge or to its dry_run sub-path.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.CustomerDetailed;
import net.quamera.business.lib.data.business.ManualCustomersMergeParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ManualCustomersMergeRequest {

    /**
     * The merged result is parsed as CustomerDetailed.
     */
    @POST("me/businesses/{id}/customers/manual_merge/")
    Call<CustomerDetailed> post(
            @Path("id") int businessId,
            @Body ManualCustomersMergeParams manualCustomersMergeParams
    );

    /**
     * Same business id and body as post, but the reply is read as EmptyResponse, so no customer
     * data is parsed from it.
     */
    @POST("me/businesses/{id}/customers/manual_merge/dry_run/")
    Call<EmptyResponse> postDryRun(
            @Path("id") int businessId,
            @Body ManualCustomersMergeParams manualCustomersMergeParams
    );

}
