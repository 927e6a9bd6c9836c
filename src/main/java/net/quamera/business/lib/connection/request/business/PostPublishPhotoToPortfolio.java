/*
 * Publishes an image to a business's portfolio with a POST, where the configured converter
 * serializes PublishPhotoParams as the request body and the reply maps to EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.PublishPhotoParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PostPublishPhotoToPortfolio {

    @POST("me/businesses/{id}/image/publish/")
    Call<EmptyResponse> post(@Path("id") int businessUid, @Body PublishPhotoParams params);
}
