/*
 * Serializable request body holding a single choice_id integer, set only through the constructor.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Claim implements Serializable {

    @SerializedName("choice_id")
    private int choiceId;

    public Claim(int choiceId) {
        this.choiceId = choiceId;
    }
}
