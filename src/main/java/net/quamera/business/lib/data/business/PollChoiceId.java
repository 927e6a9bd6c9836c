/*
 * Deprecated request body that wraps one poll choice id, which Gson serializes under the choice_id
 * key.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@kotlin.Deprecated(message = "Use models connected with PollsRequest")
public class PollChoiceId implements Serializable {

    public PollChoiceId(int id) {
        this.id = id;
    }

    @SerializedName("choice_id")
    private int id;
}
