package net.quamera.business.lib.connection.response.business.billing

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Business info about boost status.
 */
class BusinessBoostInfo(@SerializedName("boost_blocked") val boostBlocked: Boolean = false) : Serializable
