/*
 * Gson-mapped reply whose deep link string is read from the show_business key, not from a key
 * named after the field.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;

public class DeepLinksResponse extends BaseResponse {

	@SerializedName("show_business")
	private String deepLink;

	public String getDeepLink() {
		return deepLink;
	}
}
