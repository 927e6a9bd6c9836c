/*
 * Holds an app id and a key read by Gson from the "id" and "android_key" JSON fields, exposed only
 * through getters.
 */
package net.quamera.business.lib.data.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IntercomIoApp implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable while the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 203735475627850182L;

    @SerializedName("id")
    private String mId;

    @SerializedName("android_key")
    private String mSecretKey;

    public String getId() {
        return mId;
    }

    public String getSecretKey() {
        return mSecretKey;
    }
}
