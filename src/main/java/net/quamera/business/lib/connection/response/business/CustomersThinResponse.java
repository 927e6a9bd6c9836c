/*
 * Gson fills this with a list of compact customer records, a reported count and two progress
 * flags, all read-only for callers.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.customers.CustomerThin;

public class CustomersThinResponse extends BaseResponse {

	@SerializedName("customers")
	private ArrayList<CustomerThin> customers;

	/**
	 * Read as sent; nothing here compares it with the size of customers.
	 */
	@SerializedName("count")
	private int count;

	/**
	 * These are primitive booleans, so a reply without these keys reads as false.
	 */
	@SerializedName("import_in_progress")
	private boolean importInProgress;

	@SerializedName("invite_again_in_progress")
	private boolean inviteAgainInProgress;


	public ArrayList<CustomerThin> getCustomers()
	{
		return customers;
	}


	public int getCount()
	{
		return count;
	}


	public boolean isImportInProgress()
	{
		return importInProgress;
	}


	public boolean isInviteAgainInProgress()
	{
		return inviteAgainInProgress;
	}

}
