/*
 * Customer badges that Gson reads and writes by their @SerializedName strings.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

public enum CustomerBadge {

	@SerializedName("blacklisted")
	BLACKLIST("blacklisted"),

	@SerializedName("from_promo")
	FROM_PROMO("from_promo"),

	@SerializedName("first_visit")
	FIRST_VISIT("first_visit"),

	@SerializedName("is_user")
	QUAMERA_USER("is_user");

	private final String mValue;


	CustomerBadge(String val)
	{
		mValue = val;
	}

	/**
	 * Returns the same string as the Gson name, so text and JSON use one form; for example,
	 * BLACKLIST gives "blacklisted".
	 */
	@Override
	public String toString() {
		return mValue;
	}
}
