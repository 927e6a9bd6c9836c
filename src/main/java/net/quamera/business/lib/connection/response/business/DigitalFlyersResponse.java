/*
 * Gson-mapped reply listing DigitalFlyer summaries from digital_flyers, the list counterpart of
 * DigitalFlyerResponse's single detailed flyer.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.DigitalFlyer;

public class DigitalFlyersResponse extends BaseResponse {

	@SerializedName("digital_flyers")
	private List<DigitalFlyer> mDigitalFlyers;



	public List<DigitalFlyer> getDigitalFlyers() {
		return mDigitalFlyers;
	}
}
