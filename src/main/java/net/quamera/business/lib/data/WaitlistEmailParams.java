/*
 * Request parameters pairing an email with a country code, stored in JSON as email and
 * country_code; both are set once in the constructor.
 */
package net.quamera.business.lib.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WaitlistEmailParams implements Serializable {
    @SerializedName("email")
    private String email;

    @SerializedName("country_code")
    private String countryCode;

    public WaitlistEmailParams(String email, String countryCode) {
        this.email = email;
        this.countryCode = countryCode;
    }
}
