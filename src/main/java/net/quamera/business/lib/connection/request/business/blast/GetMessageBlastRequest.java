/*
 * Retrofit service with a single GET call for a business's message blast. businessId fills {id},
 * so 42 requests me/businesses/42/message_blast/.
 */
package net.quamera.business.lib.connection.request.business.blast;

import net.quamera.business.lib.connection.response.business.blast.MessageBlastResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GetMessageBlastRequest {

    @GET("me/businesses/{id}/message_blast/")
    Call<MessageBlastResponse> get(@Path("id") int businessId);

}
