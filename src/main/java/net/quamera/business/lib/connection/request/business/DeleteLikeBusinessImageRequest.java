package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Path;

/**
 * Interfejs do obsługi zapytania usunięcia like'a zdjęcia firmy
 * DELETE
 */
public interface DeleteLikeBusinessImageRequest {

    /**
     * Removes a like. The id fills the path and no body is sent.
     */
    @DELETE("images_like/{id}/")
    Call<EmptyResponse> delete(@Path("id") int id);
}
