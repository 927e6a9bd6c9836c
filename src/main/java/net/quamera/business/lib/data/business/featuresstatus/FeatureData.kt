/*
 * Base record for a feature's state in JSON, giving status, label, date string and color, to which
 * the subclasses add their own fields.
 */
package net.quamera.business.lib.data.business.featuresstatus

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import net.quamera.common.base.utils.DateFormatUtils

open class FeatureData(

    @SerializedName("status")
    open val status: FeatureStatus? = null,

    @SerializedName("label")
    open val label: String? = null,

    @SerializedName("date")
    open val date: String? = null,

    @SerializedName("status_color")
    open val statusColor: FeatureColor? = null,

) : Serializable {

    val dateAsDate: Date? get() =
        DateFormatUtils.formatAsDate(date, DateFormatUtils.FORMAT_ONLY_DATE)

    /**
     * True for every status except DISABLED, including a null status, so a missing status still
     * shows the feature.
     */
    fun shouldPresent(): Boolean =
        status != FeatureStatus.DISABLED
}
