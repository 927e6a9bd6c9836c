/*
 * Deprecated, read-only, Serializable model of one poll option, mapped by Gson from the id, choice
 * and description keys. It has only getters and no setters.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@kotlin.Deprecated(message = "Use models connected with PollsRequest")
public class PollChoice implements Serializable {
    @SerializedName("id")
    private int id;

    @SerializedName("choice")
    private String choice;

    @SerializedName("description")
    private String description;

    public String getChoice() {
        return choice;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }
}
