/*
 * Maps a JSON object onto nullable string lists, one per address field, using the snake_case key
 * named in each Gson annotation.
 */
package net.quamera.business.lib.data.business.kyc.errors

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * Every property defaults to null, so a key absent from the JSON leaves its list null rather than
 * empty.
 */
data class KycAddressErrors(
    @SerializedName("name")
    val name: ArrayList<String>? = null,
    @SerializedName("city")
    val city: ArrayList<String>? = null,
    @SerializedName("house_number")
    val houseNumber: ArrayList<String>? = null,
    @SerializedName("state")
    val state: ArrayList<String>? = null,
    @SerializedName("street")
    val street: ArrayList<String>? = null,
    @SerializedName("zipcode")
    val zipcode: ArrayList<String>? = null
) : Serializable
