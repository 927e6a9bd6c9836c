/*
 * Uses the same "data" key as the single-series response, but here it holds a list, so hintSeries
 * is a List or null.
 */
package net.quamera.business.lib.connection.response.business.hints

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.hints.HintSeries
import net.quamera.common.base.networking.response.BaseResponse

class HintsResponse(@SerializedName("data") val hintSeries: List<HintSeries>? = null): BaseResponse()
