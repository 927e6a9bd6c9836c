/*
 * Holds login credentials and an optional access level, stored in JSON under email, password and
 * access_level. Instances are created only through LoginBuilder: one of its constructors leaves
 * the access level null and the other takes it as an argument. build then copies the builder's
 * three fields into a new Login.
 */
package net.quamera.business.lib.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.quamera.business.lib.data.business.AccessLevel;

/**
 * The login object.
 */
public class Login implements Serializable {

    @SerializedName("email")
    private String mEmail;
    @SerializedName("password")
    private String mPassword;
    @SerializedName("access_level")
    private AccessLevel mAccessLevel;

    private Login(LoginBuilder builder) {
        mEmail = builder.mEmail;
        mPassword = builder.mPassword;
        mAccessLevel = builder.mAccessLevel;
    }

    /*
     * Getters
     */
    public String getEmail() {
        return mEmail;
    }

    public String getPassword() {
        return mPassword;
    }

    @SuppressWarnings("unused")
    public static class LoginBuilder implements Serializable {
        private String mEmail;
        private String mPassword;
        private AccessLevel mAccessLevel;

        public LoginBuilder(String email, String password) {
            this.mEmail = email;
            this.mPassword = password;
            // With the access level left null, Gson drops access_level from the output unless the
            // Gson instance is set to serialize nulls.
            this.mAccessLevel = null;
        }

        public LoginBuilder(String email, String password, AccessLevel accessLevel) {
            this.mEmail = email;
            this.mPassword = password;
            this.mAccessLevel = accessLevel;
        }


        public Login build() {
            return new Login(this);
        }
    }
}
