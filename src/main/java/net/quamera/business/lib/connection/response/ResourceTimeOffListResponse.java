/*
 * Reply model, mapped through Gson annotations, that holds a list of resource time-offs read from
 * the time_offs key.
 */
package net.quamera.business.lib.connection.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.quamera.business.lib.data.business.ResourceTimeOff;
import net.quamera.common.base.networking.response.BaseResponse;

public class ResourceTimeOffListResponse extends BaseResponse {

	@SerializedName("time_offs")
	private ArrayList<ResourceTimeOff> mTimeOffs;

	/**
	 * Returns the field itself, not a copy, and null when the key was absent.
	 */
	public ArrayList<ResourceTimeOff> getTimeOffs() {
		return mTimeOffs;
	}
}
