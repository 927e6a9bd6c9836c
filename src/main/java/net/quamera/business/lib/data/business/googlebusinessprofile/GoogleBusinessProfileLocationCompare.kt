/*
 * Location comparison result, where title and category are flags defaulting to false and address
 * is a three-way enum that stays null when absent.
 */
package net.quamera.business.lib.data.business.googlebusinessprofile

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GoogleBusinessProfileLocationCompare(
    @SerializedName("title")
    val title: Boolean = false,
    @SerializedName("address")
    val address: GoogleBusinessProfileLocationCompareAddressState? = null,
    @SerializedName("category")
    val category: Boolean = false,
) : Serializable
