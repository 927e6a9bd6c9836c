/*
 * Wraps a single nonce string so that Gson serializes it as an object under the nonce key.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

public class Nonce {

	@SerializedName("nonce")
	private String mNonce;

	public Nonce(String nonce) {
		mNonce = nonce;
	}
}
