/*
 * Fetches one message blast group with a GET, where the String internal name is URL-encoded into
 * the path beside the int business id.
 */
package net.quamera.business.lib.connection.request.business.blast;

import net.quamera.business.lib.connection.response.business.blast.MessageBlastGroupResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GetMessageBlastGroupRequest {

    @GET("me/businesses/{id}/message_blast/group/{internal_name}/")
    Call<MessageBlastGroupResponse> get(@Path("id") int businessUid, @Path("internal_name") String internalName);
}
