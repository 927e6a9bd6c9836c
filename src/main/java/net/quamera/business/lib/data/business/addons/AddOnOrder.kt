/*
 * Pairs an add-on id with its position, as one entry of an ordering list.
 */
package net.quamera.business.lib.data.business.addons

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddOnOrder(@SerializedName("id") var id: Int? = null,
                      @SerializedName("order") var order: Int? = null
) : Serializable
