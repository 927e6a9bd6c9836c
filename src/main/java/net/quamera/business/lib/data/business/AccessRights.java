/*
 * Serializable Gson holder for one access level read from "access_level"; it is null when that key
 * is absent.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccessRights implements Serializable {

    @SerializedName("access_level")
    private AccessLevel mAccessLevel;

    public AccessLevel getAccessLevel() {
        return mAccessLevel;
    }
}
