/*
 * Adds a nullable counted_total to the inherited register fields.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName

class PosRegister(
    @SerializedName("counted_total")
    val countedTotal: Double? = null
) : PosBaseRegister()
