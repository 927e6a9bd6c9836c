/*
 * Gson-mapped reply carrying a customer's email and cell phone strings, each null if its key is
 * absent.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;

public class UnlockCustomerFieldResponse extends BaseResponse {

	/**
	 * The JSON key is "cell_phone" while the getter is getPhone.
	 */
	@SerializedName("cell_phone")
	private String mPhone;

	@SerializedName("email")
	private String mEmail;


	public String getEmail()
	{
		return mEmail;
	}


	public String getPhone()
	{
		return mPhone;
	}

}
