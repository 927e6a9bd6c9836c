/*
 * Adds the invited customer count to the shared FeatureData fields.
 */
package net.quamera.business.lib.data.business.featuresstatus

import com.google.gson.annotations.SerializedName

open class InviteCustomersData(

    @SerializedName("invited_count")
    val invitedCount: Int? = null,

    ) : FeatureData()
