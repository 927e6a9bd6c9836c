package net.quamera.business.lib.data;

import com.google.gson.annotations.SerializedName;

public class EmailChange {

	/**
	 * Gson writes the address under the "new_email" key.
	 */
	@SerializedName("new_email")
	private String mEmail;

	public EmailChange(String email) {
		this.mEmail = email;
	}
}
