/*
 * Gson parses a masked bank account summary with nullable fields for last digits, routing number,
 * IBAN and country.
 */
package net.quamera.business.lib.connection.response.business.stripe

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Because this is a data class, equality, hashCode and copy all cover these four fields.
 */
data class StripeBankAccount(

    @SerializedName("last_digits")
    val lastDigits: String? = null,

    @SerializedName("routing_number")
    val routingNumber: String? = null,

    @SerializedName("iban")
    val iban: String? = null,

    @SerializedName("country")
    val country: String? = null
) : Serializable
