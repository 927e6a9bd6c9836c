package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import net.quamera.business.lib.connection.response.BaseResponse;
import net.quamera.business.lib.data.business.PopUp;

public class GetPopUpResponse extends BaseResponse {

	/**
	 * Null when the reply has no "pop_up".
	 */
	@SerializedName("pop_up")
	private PopUp mPopUp;


	public PopUp getPopUp() {
		return mPopUp;
	}
}
