/*
 * Fetches the customer tags of one business with a GET, where the int business id fills {id} and
 * the reply maps to HashTagsResponse.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.HashTagsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GetHashTagsRequest {
    @GET("me/businesses/{id}/customers/tags/")
    Call<HashTagsResponse> get(@Path("id") int businessUid);
}
