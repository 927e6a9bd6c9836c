/*
 * Holds the "account_token" string returned by the server. The object is Serializable so it can be
 * passed through Java serialization.
 */
package net.quamera.business.lib.connection.response.business.stripe

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class StripeAccountToken(

    @SerializedName("account_token")
    val accountToken: String? = null,
) : Serializable
