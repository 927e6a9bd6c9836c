/*
 * Tip kind, mapped by Gson from the single-letter JSON codes "P", "R" and "H".
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum PosTipType implements Serializable {

    @SerializedName("P")
    PERCENT,


    @SerializedName("R")
    REST,


    @SerializedName("H")
    BY_HAND;

}
