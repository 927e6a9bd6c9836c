/*
 * A Retrofit PUT of an UpdateComment body to images_comment/{id}/, a path outside me/, whose reply
 * is parsed directly as the InspirationComment data type.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.data.business.InspirationComment;
import net.quamera.business.lib.data.business.UpdateComment;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UpdateCommentRequest {
    @PUT("images_comment/{id}/")
    Call<InspirationComment> put(@Path("id") int id, @Body UpdateComment updateComment);
}
