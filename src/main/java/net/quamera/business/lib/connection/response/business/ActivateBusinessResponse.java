/*
 * Reply model for business activation; the business field has no @SerializedName, so when Gson
 * parses it, as it does the sibling responses, the field is matched by its own name.
 */
package net.quamera.business.lib.connection.response.business;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.Business;

/**
 * Response format for activation of business.
 */
public class ActivateBusinessResponse extends BaseResponse {
	private Business business;

	public Business getBusiness() {
		return business;
	}
}
