/*
 * Retrofit multipart PUT that uploads a product photo as one form part and parses the reply as
 * UploadPhotoResponse.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.cards.UploadPhotoResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface UploadPosProductPhotoRequest {
	/**
	 * Upload PosProduct photo to backend
	 */
	@Multipart
	@PUT("me/businesses/{id}/pos/products/{product_id}/photo/")
	Call<UploadPhotoResponse> put(@Path("id") final int businessId,
	                              @Path("product_id") final int productId,
	                              @Part MultipartBody.Part photo);


}
