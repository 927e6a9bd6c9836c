/*
 * Gson-mapped reply carrying one nonce string from the nonce key, or null when that key is absent.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;

public class GetSubscriptionNonceResponse extends BaseResponse {

	@SerializedName("nonce")
	private String mNonce;

	public String getNonce() {
		return mNonce;
	}
}
