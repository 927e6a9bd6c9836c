/*
 * Posts MessageBlastRecipients as the body to a business's message blast counter endpoint and maps
 * the reply to MessageBlastCounterResponse.
 */
package net.quamera.business.lib.connection.request.business.blast;

import net.quamera.business.lib.connection.response.business.blast.MessageBlastCounterResponse;
import net.quamera.business.lib.data.business.blast.MessageBlastRecipients;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PostMessageBlastCounter {

    @POST("me/businesses/{id}/message_blast/counter/")
    Call<MessageBlastCounterResponse> post(@Path("id") int businessUid, @Body MessageBlastRecipients params);
}
