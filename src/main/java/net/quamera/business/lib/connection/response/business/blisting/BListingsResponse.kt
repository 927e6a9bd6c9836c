/*
 * Wraps the list of BListing entries a reply returns under "businesses"; the list is null when
 * unset.
 */
package net.quamera.business.lib.connection.response.business.blisting

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.blisting.BListing
import net.quamera.common.base.networking.response.BaseResponse

class BListingsResponse(@SerializedName("businesses") val businesses: List<BListing>? = null) : BaseResponse()
