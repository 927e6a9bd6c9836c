/*
 * Retrofit DELETE on one resource's photo; the staffId argument fills the path's id placeholder.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Path;

public interface DeleteStaffPhotoRequest {

    @DELETE("me/resources/{id}/photo/")
    Call<EmptyResponse> delete(@Path("id") int staffId);
}
