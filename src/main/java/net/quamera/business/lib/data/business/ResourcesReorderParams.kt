/*
 * Request body that wraps the full list of id and order pairs under "ordering".
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResourcesReorderParams(
        @SerializedName("ordering")
        private val ordering: List<ResourceReorder>
) : Serializable
