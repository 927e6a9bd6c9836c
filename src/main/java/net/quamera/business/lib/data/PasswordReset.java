/*
 * Request body holding the email address a password reset is requested for, serialized under the
 * email key.
 */
package net.quamera.business.lib.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PasswordReset implements Serializable {
    @SerializedName("email")
    private String mEmail;

    public PasswordReset(String email) {
        mEmail = email;
    }
}
