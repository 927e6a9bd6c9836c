/*
 * Holds an app's id and secret key, read from JSON under the id and secret_key keys.
 */
package net.quamera.business.lib.data.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FacebookPageApp implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java serialization working across changes to the class.
     */
    private static final long serialVersionUID = -5302562846436566686L;

    @SerializedName("secret_key")
    private String mSecretKey;

    @SerializedName("id")
    private String mId;

    public String getSecretKey() {
        return mSecretKey;
    }

    public String getId() {
        return mId;
    }
}
