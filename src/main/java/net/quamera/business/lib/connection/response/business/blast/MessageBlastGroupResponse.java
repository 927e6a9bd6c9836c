/*
 * Holds the Gson-parsed reply carrying a single message blast group.
 */
package net.quamera.business.lib.connection.response.business.blast;

import com.google.gson.annotations.SerializedName;

import net.quamera.business.lib.data.business.blast.MessageBlastGroup;
import net.quamera.common.base.networking.response.BaseResponse;

public class MessageBlastGroupResponse extends BaseResponse {

    /**
     * Left null by Gson when the group key is missing.
     */
    @SerializedName("group")
    private MessageBlastGroup group;

    public MessageBlastGroup getGroup() {
        return group;
    }
}
