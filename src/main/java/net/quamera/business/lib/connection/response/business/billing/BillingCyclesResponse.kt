/*
 * Carries the "billing_cycles" array as a read-only list of BillingCycle, which is null rather
 * than empty when the key is absent.
 */
package net.quamera.business.lib.connection.response.business.billing

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.billing.BillingCycle
import net.quamera.common.base.networking.response.BaseResponse

class BillingCyclesResponse(
    @SerializedName("billing_cycles")
    val billingCycles: List<BillingCycle>? = null
) : BaseResponse()
