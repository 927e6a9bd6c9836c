/*
 * Two-state KYC flag read from "active" or "inactive"; any other string gives null.
 */
package net.quamera.business.lib.data.booksywallet

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class QuameraWalletKycStatus : Serializable {
    @SerializedName("active")
    ACTIVE,

    @SerializedName("inactive")
    INACTIVE
}
