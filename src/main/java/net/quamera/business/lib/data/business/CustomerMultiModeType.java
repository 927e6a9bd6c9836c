package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Wire names use hyphens. For example, WALK_IN is sent as walk-in.
 */
public enum CustomerMultiModeType implements Serializable {

	@SerializedName("customer-card")
	CUSTOMER_CARD,

	@SerializedName("manual")
	MANUAL,

	@SerializedName("walk-in")
	WALK_IN
}
