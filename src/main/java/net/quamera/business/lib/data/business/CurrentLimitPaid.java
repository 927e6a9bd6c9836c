/*
 * Request body that sends the given int under current_limit_paid; it has no getter or setter.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

public class CurrentLimitPaid {

	@SerializedName("current_limit_paid")
	private int mSmsLimitPaid;

	public CurrentLimitPaid(int smsLimitPaid) {

		mSmsLimitPaid = smsLimitPaid;
	}
}
