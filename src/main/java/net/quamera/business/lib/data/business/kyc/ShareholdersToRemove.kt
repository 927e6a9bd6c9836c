/*
 * Wraps a nullable list of shareholder codes, which Gson reads and writes under the
 * shareholder_codes key.
 */
package net.quamera.business.lib.data.business.kyc

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

data class ShareholdersToRemove(
    @SerializedName("shareholder_codes")
    var shareholderCodes: ArrayList<String>? = null
) : Serializable
