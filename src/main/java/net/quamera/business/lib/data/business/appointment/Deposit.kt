/*
 * Holds a deposit amount, serialized as deposit_amount; null means unset.
 */
package net.quamera.business.lib.data.business.appointment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Deposit(
    @SerializedName("deposit_amount") var depositAmount: Double? = null,
) : Serializable
