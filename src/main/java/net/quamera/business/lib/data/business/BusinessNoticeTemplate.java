/*
 * Single-constant enum whose Gson name and toString both give progress_bar instead of
 * PROGRESS_BAR.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

public enum BusinessNoticeTemplate {

	@SerializedName("progress_bar")
	PROGRESS_BAR("progress_bar");

	private final String mValue;

	private BusinessNoticeTemplate(String value) {

		mValue = value;
	}

	@Override
	public String toString() {
		return mValue;
	}

}
