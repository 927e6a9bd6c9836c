/*
 * Declares Retrofit calls that fetch and replace a business's privacy inspector at one shared
 * path, keyed by business id.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.data.business.PrivacyInspector;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface InspectorRequest {

    @GET("me/businesses/{id}/inspector/")
    Call<PrivacyInspector> get(@Path("id") int businessId);

    /**
     * Sends the full inspector as the request body.
     */
    @PUT("me/businesses/{id}/inspector/")
    Call<PrivacyInspector> put(@Path("id") int businessId, @Body PrivacyInspector privacyInspector);


}
