/*
 * Describes no-show protection settings parsed by Gson: service categories, cancel time choices,
 * payment limits, a default deposit and policy text. The policy text and the auto-charge flag are
 * var, so callers can edit them in place before reuse. allServices flattens the categories into
 * one list.
 */
package net.quamera.business.lib.connection.response.business.pos

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.FormattedPrice
import net.quamera.business.lib.data.business.TimeDelta
import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.lib.data.business.services.ServiceCategory
import net.quamera.common.base.networking.response.BaseResponse

data class PosNoShowProtectionResponse(
	@SerializedName("is_first_run") val isFirstRun: Boolean = false,
	@SerializedName("service_categories") val serviceCategories: List<ServiceCategory>? = null,
	@SerializedName("no_show_cancel_time_option") val depositCancelTime: TimeDelta? = null,
	@SerializedName("no_show_cancel_time_options") val cancelTimeOptions: List<TimeDelta>? = null,
	@SerializedName("no_show_protection_policy") var noShowProtectionPolicy: String? = null,
	@SerializedName("minimal_pay_by_app_payment") val minimalPayByAppPayment: FormattedPrice? = null,
	@SerializedName("max_pay_by_app_payment") val maximalPayByAppPayment: FormattedPrice? = null,
	@SerializedName("default_deposit_fixed_value") val defaultDepositFixedValue: FormattedPrice? = null,
	@SerializedName("auto_charge_cancellation_fee") var isAutoChargeCancellationFee: Boolean = false,
) : BaseResponse() {

	/**
	 * Get list of all services across all categories
	 */
	val allServices: List<Service> get() {
		// The list is rebuilt on every read. Null categories, or a category with null services,
		// add nothing, so categories holding 2, 3 and null services give a new list of 5.
		return serviceCategories.orEmpty()
			.flatMap { it.services.orEmpty() }
			.toMutableList()
	}
}
