/*
 * Gson-mapped reply describing one customer file by its id, original name and URL.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;

public class GetCustomerFilesResponse extends BaseResponse {

	/**
	 * This is a primitive int, so a missing "id" key yields 0 rather than null.
	 */
	@SerializedName("id")
	private int mId;

	@SerializedName("original_name")
	private String mOriginalName;

	@SerializedName("url")
	private String mUrl;


	public int getId()
	{
		return mId;
	}


	public String getOriginalName()
	{
		return mOriginalName;
	}


	public String getUrl()
	{
		return mUrl;
	}

}
