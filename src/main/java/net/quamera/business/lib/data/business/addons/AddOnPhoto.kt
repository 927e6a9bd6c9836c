/*
 * Holds an add-on photo's id and URL, both null unless set.
 */
package net.quamera.business.lib.data.business.addons

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddOnPhoto(@SerializedName("id") var id: Int? = null,
                      @SerializedName("url") var url: String? = null
) : Serializable
