package net.quamera.business.lib.data.business.calendarsplash

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializes as {"decision": "<value>"}, where the value is one of the three QuameraXKlarnaButton
 * strings.
 */
class QuameraXKlarnaDecisionParams(

    @SerializedName("decision")
    val decision: QuameraXKlarnaButton
) : Serializable
