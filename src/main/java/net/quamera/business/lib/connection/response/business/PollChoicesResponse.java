/*
 * Deprecated Gson-mapped response from GetPollChoicesRequest that holds the PollChoice entries
 * found under choices.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.PollChoice;

@kotlin.Deprecated(message = "Use models connected with PollsRequest")
public class PollChoicesResponse extends BaseResponse {
    @SerializedName("choices")
    private ArrayList<PollChoice> choices;

    /**
     * Returns the stored list itself rather than a copy, so any changes made through it alter this
     * response.
     */
    public ArrayList<PollChoice> getChoices() {
        return choices;
    }
}
