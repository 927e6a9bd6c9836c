/*
 * Retrofit DELETE that removes one service category of a business; the business id and the
 * category id fill the two path placeholders, and the reply is parsed as EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Path;

public interface DeleteServiceCategoryRequest {

    @DELETE("me/businesses/{id}/service_categories/{category_id}/")
    Call<EmptyResponse> delete(@Path("id") int id, @Path("category_id") int categoryId);
}
