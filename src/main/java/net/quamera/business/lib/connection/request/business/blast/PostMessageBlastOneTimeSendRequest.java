/*
 * Sends a message blast once with a POST, where the business id and int template id fill the path,
 * MessageBlastSendParams is the body and the reply maps to EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business.blast;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.blast.MessageBlastSendParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PostMessageBlastOneTimeSendRequest {

    @POST("me/businesses/{id}/message_blast/{template_id}/one_time_send/")
    Call<EmptyResponse> post(
            @Path("id") int businessUid, @Path("template_id") int templateUid, @Body MessageBlastSendParams params);
}
