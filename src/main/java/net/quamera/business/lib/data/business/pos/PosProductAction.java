/*
 * Four product actions that Gson writes as "status", "add", "remove" or "set". The enum holds no
 * other data.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum PosProductAction implements Serializable {

    @SerializedName("status")
    STATUS,
    @SerializedName("add")
    ADD,
    @SerializedName("remove")
    REMOVE,
    @SerializedName("set")
    SET;
}
