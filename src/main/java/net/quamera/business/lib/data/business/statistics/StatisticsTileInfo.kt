/*
 * Key and title of a tile, declared open so that StatisticsTile can extend it.
 */
package net.quamera.business.lib.data.business.statistics

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class StatisticsTileInfo(
    @SerializedName("key") val key: String? = null,
    @SerializedName("title") val title: String? = null,
) : Serializable
