/*
 * Adds the last shared date to FeatureData, stored as a private JSON string and exposed as Date by
 * getLastSharedDate.
 */
package net.quamera.business.lib.data.business.featuresstatus

import com.google.gson.annotations.SerializedName

import java.util.Date

import net.quamera.common.base.utils.DateFormatUtils

open class SocialMediaData(

    @SerializedName("last_shared_date")
    private val lastSharedDate: String? = null,

    ) : FeatureData() {

    fun getLastSharedDate(): Date? =
        DateFormatUtils.formatAsDate(lastSharedDate, DateFormatUtils.FORMAT_ONLY_DATE)
}
