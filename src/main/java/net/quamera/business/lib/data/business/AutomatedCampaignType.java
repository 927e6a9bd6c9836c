/*
 * Campaign schedule kinds that Gson maps to the strings selected-dates, selected-ranges and daily.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum AutomatedCampaignType implements Serializable {

	@SerializedName(value = "selected-dates")
	SELECTED_DATES,

	@SerializedName(value = "selected-ranges")
	SELECTED_RANGES,

	@SerializedName(value = "daily")
	DAILY
}
