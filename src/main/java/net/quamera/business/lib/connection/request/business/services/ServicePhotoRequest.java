/*
 * Declares Retrofit endpoints that upload and remove a photo of one service of a business. Both
 * calls are addressed by the business id and the service id in the path.
 */
package net.quamera.business.lib.connection.request.business.services;

import net.quamera.business.lib.connection.response.business.EmptyResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * This interface represents a REST service which serves data for management of Service Photos.
 */
public interface ServicePhotoRequest {

    /**
     * Retrofit needs the Multipart annotation for a Part parameter; the MultipartBody.Part carries
     * its own field name and file content.
     */
    @Multipart
    @POST("me/businesses/{id}/services/{service_id}/photo/")
    Call<EmptyResponse> post(@Path("id") int businessId, @Path("service_id") int serviceId, @Part MultipartBody.Part file);

    /**
     * Removal also needs the photo id, since one service can hold several.
     */
    @DELETE("me/businesses/{id}/services/{service_id}/photo/{photo_id}")
    Call<EmptyResponse> delete(@Path("id") int businessId, @Path("service_id") int serviceId, @Path("photo_id") int photoId);
}
