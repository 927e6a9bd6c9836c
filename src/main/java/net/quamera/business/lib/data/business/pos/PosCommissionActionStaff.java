/*
 * Single-constant enum that Gson writes as "default". getCode returns that same string for use
 * outside JSON.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum PosCommissionActionStaff implements Serializable {

    @SerializedName("default")
    DEFAULT("default");

    private String mCode;

    private PosCommissionActionStaff(String code) {
        mCode = code;
    }

    public String getCode() {
        return mCode;
    }
}
