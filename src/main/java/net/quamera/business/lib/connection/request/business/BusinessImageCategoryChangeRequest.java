/*
 * Retrofit service that sends ImageCategoryParams as a PUT body to one image's category path. The
 * business id and the image id fill the two path placeholders, and the reply is parsed as
 * BusinessImageCategoryChangeResponse.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.BusinessImageCategoryChangeResponse;
import net.quamera.business.lib.data.business.ImageCategoryParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Interfejs do obsługi zapytania zmiany kategorii zdjęcia
 * PUT
 */
public interface BusinessImageCategoryChangeRequest {

    @PUT("me/businesses/{id}/image/{image_id}/category/")
    Call<BusinessImageCategoryChangeResponse> put(@Path("id") int id, @Path("image_id") int imageId, @Body ImageCategoryParams params);
}
