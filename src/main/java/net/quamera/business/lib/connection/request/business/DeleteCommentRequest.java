/*
 * Retrofit DELETE on the image comment whose id fills the path; it also sends a CommentId body,
 * which needs the generic @HTTP form with hasBody.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.CommentId;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.Path;

public interface DeleteCommentRequest {

    @HTTP(method = "DELETE", path = "images_comment/{id}/", hasBody = true)
    Call<EmptyResponse> delete(@Path("id") int id, @Body CommentId commentId);
}
