/*
 * Gson-read payload holding a single int id, which stays 0 when the JSON omits it.
 */
package net.quamera.business.lib.data;

import com.google.gson.annotations.SerializedName;

public class MaxLeadTimePopUp {

	public MaxLeadTimePopUp() {

	}

	@SerializedName("id")
	private int mId;

	public int getId() {
		return mId;
	}

}
