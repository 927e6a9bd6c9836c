/*
 * Gson-mapped reply carrying one locked-settings value, limit_hourly, as an int that defaults to 0
 * when the key is missing.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;

public class GetBusinessLockedSettingsResponse extends BaseResponse {

	@SerializedName("limit_hourly")
	private int mLimitHourly;


	public int getLimitHourly() {
		return mLimitHourly;
	}
}
