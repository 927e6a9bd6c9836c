/*
 * Decline and error codes copied from a Terminal API error and written under snake_case keys;
 * either may be null.
 */
package net.quamera.business.tablet.webviewinterface.stripe.transaction

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TransactionError(
    @SerializedName("decline_code")
    private val declineCode: String? = null,
    @SerializedName("code")
    private val code: String? = null
) : Serializable
