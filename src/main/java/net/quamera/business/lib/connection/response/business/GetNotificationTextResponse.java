/*
 * Gson-mapped reply carrying one notification text string from the text key.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;

public class GetNotificationTextResponse extends BaseResponse {

	@SerializedName("text")
	String text;

	public String getText() {
		return text;
	}
}
