/*
 * Carries two customer ids and the merged CustomerParams; the second id is the property bci,
 * serialized as "bci_id_2".
 */
package net.quamera.business.lib.data.business.customers

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ManualCustomersMergeParams(
    @SerializedName("bci_id_1")
    val bciId1: Int,

    @SerializedName("bci_id_2")
    val bci: Int,

    @SerializedName("merged_bci_data")
    val mergedBciData: CustomerParams
) : Serializable
