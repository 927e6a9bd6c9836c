/*
 * Root of the label tree, splitting the JSON under general, individual and business keys; any
 * branch absent from the JSON stays null.
 */
package net.quamera.business.lib.data.business.kyc.labels

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class KycLabelsTree(
    @SerializedName("general")
    val general: KycGeneralLabels? = null,

    @SerializedName("individual")
    val individual: KycIndividualLabels? = null,

    @SerializedName("business")
    val business: KycBusinessLabels? = null
) : Serializable
