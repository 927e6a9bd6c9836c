/*
 * Gson-mapped reply holding one pop-up, parsed as BasePopUp from the pop_up key, or null when that
 * key is absent.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.BasePopUp;

public class GetPopUpResponse extends BaseResponse {

	@SerializedName("pop_up")
	private BasePopUp mPopUp;


	public BasePopUp getPopUp() {
		return mPopUp;
	}
}
