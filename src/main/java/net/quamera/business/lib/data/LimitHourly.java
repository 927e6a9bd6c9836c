package net.quamera.business.lib.data;

import com.google.gson.annotations.SerializedName;

public class LimitHourly {

	/**
	 * This is a primitive, so Gson always writes the field, even when it is 0.
	 */
	@SerializedName("limit_hourly")
	private int mLimit;

	public LimitHourly(int limit) {
		this.mLimit = limit;
	}
}
