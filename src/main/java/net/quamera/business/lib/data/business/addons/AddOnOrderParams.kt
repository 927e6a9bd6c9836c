/*
 * Wraps a list of id and position pairs under the ordering key.
 */
package net.quamera.business.lib.data.business.addons

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddOnOrderParams(@SerializedName("ordering") var ordering: ArrayList<AddOnOrder>?
) : Serializable
