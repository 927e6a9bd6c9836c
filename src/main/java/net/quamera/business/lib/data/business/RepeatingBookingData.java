/*
 * Holds a repeating booking's id and version for JSON under the keys "id" and "_version". Both are
 * set only through the constructor. The id may be null, but the version is a primitive long and
 * cannot be.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RepeatingBookingData implements Serializable {

    @SerializedName("id")
    private Integer mId;
    @SerializedName("_version")
    private long mVersion;

    public Integer getId() {
        return mId;
    }

    public long getVersion() {
        return mVersion;
    }

    public RepeatingBookingData(Integer mId, long mVersion) {
        this.mId = mId;
        this.mVersion = mVersion;
    }
}
