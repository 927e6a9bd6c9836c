/*
 * Retrofit multipart POST that uploads one image part plus a list of further parts for a business.
 * use_objects=true is fixed in the path's query string, and the reply is parsed as
 * CreateBusinessImageResponse.
 */
package net.quamera.business.lib.connection.request.business;

import java.util.List;

import net.quamera.business.lib.connection.response.business.CreateBusinessImageResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Interfejs do obsługi zapytania wysłania zdjęcia firmy
 * POST
 */
public interface CreateBusinessImageRequest {

    @Multipart
    @POST("me/businesses/{id}/image/?use_objects=true")
    Call<CreateBusinessImageResponse> post(@Path("id") int id, @Part MultipartBody.Part image, @Part List<MultipartBody.Part> objects);
}
