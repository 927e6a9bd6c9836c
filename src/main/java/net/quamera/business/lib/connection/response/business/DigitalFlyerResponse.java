/*
 * Gson-mapped reply holding one detailed digital flyer from the digital_flyer key; getDigitalFlyer
 * returns that DigitalFlyerDetailed as parsed, or null when the key is missing.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.DigitalFlyerDetailed;

/**
 * Represents API response for request downloading Digital Flyer data
 */
public class DigitalFlyerResponse extends BaseResponse {

	@SerializedName("digital_flyer")
	private DigitalFlyerDetailed mDigitalFlyerDetailed;

	public DigitalFlyerDetailed getDigitalFlyer() {
		return mDigitalFlyerDetailed;
	}
}
