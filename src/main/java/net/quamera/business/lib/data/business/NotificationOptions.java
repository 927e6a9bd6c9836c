/*
 * Carries a list of resource ids that Gson reads from and writes to the resources key. The getter
 * and setter hand over the same list reference without copying it.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NotificationOptions {

	@SerializedName("resources")
	private ArrayList<Integer> mResourceIds;

	public ArrayList<Integer> getResourceIds() {
		return mResourceIds;
	}

	public void setResourceIds(ArrayList<Integer> resourceIds) {
		this.mResourceIds = resourceIds;
	}

}
