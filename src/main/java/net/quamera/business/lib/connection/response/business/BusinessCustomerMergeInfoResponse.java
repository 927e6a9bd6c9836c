/*
 * Gson maps a merge-info reply onto this class: the customer already on record goes under
 * "existing_customer" and the submitted input under "data". Each is read back through its own
 * getter.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.customers.CustomerDetailed;
import net.quamera.business.lib.data.business.CustomerInputParams;

public class BusinessCustomerMergeInfoResponse extends BaseResponse {

	@SerializedName("existing_customer")
	private CustomerDetailed mExistingCustomer;

	@SerializedName("data")
	private CustomerInputParams mData;


	public CustomerDetailed getExistingCustomer()
	{
		return mExistingCustomer;
	}


	public CustomerInputParams getData()
	{
		return mData;
	}

}
