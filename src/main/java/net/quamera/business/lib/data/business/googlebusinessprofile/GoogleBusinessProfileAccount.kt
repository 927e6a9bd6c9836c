/*
 * Holds one Google Business Profile account's id and name as Gson maps them, and either is null
 * when absent.
 */
package net.quamera.business.lib.data.business.googlebusinessprofile

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GoogleBusinessProfileAccount(
    @SerializedName("account_id")
    val accountId: String? = null,
    @SerializedName("account_name")
    val accountName: String? = null,
) : Serializable
