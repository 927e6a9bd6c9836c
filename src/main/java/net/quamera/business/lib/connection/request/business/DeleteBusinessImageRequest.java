/*
 * Retrofit service that deletes a business image identified by an ImageId body, not by a path
 * segment.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.ImageId;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.Path;

/**
 * Interfejs do obsługi zapytania usunięcia zdjęcia firmy
 * DELETE
 */
public interface DeleteBusinessImageRequest {

    @HTTP(method = "DELETE", path = "me/businesses/{id}/image/", hasBody = true)
    Call<EmptyResponse> delete(@Path("id") int id, @Body ImageId imageId);

}
