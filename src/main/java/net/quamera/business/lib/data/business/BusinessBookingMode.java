package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

public enum BusinessBookingMode {
	/**
	 * Gson reads and writes the single-letter codes, and toString returns the same code.
	 */
	@SerializedName("A") AUTOMATIC("A"), 
	@SerializedName("M") MANUAL("M"), 
	@SerializedName("S") SEMI_AUTOMATIC("S");

	private final String mValue;

	BusinessBookingMode(String value) {
		mValue = value;
	}

	@Override
	public String toString() {
		return mValue;
	}
}
