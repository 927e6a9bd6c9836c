/*
 * Request body with one address, written by Gson under the "email" key and set only through the
 * constructor.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmailParam implements Serializable {

    @SerializedName("email")
    private String mEmail;

    public EmailParam(String email) {
        mEmail = email;
    }
}
