/*
 * Wraps the nullable staffer stats read from the JSON key stats.
 */
package net.quamera.business.lib.data.business.statistics

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StatsAndReportsStafferData(
    @SerializedName("stats") val stats: StatsAndReportsStafferStats? = null
) : Serializable
