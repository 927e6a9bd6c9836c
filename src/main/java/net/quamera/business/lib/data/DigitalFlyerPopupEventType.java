/*
 * Enum of popup event types. Each constant carries its wire value, which matches its
 * SerializedName, and a readable segment label.
 */
package net.quamera.business.lib.data;

import com.google.gson.annotations.SerializedName;

public enum DigitalFlyerPopupEventType {
	@SerializedName("5_star_review")
	FIVE_STAR_REVIEW("5_star_review", "5 star review"),

	@SerializedName("canceled_appointment")
	CANCELED_APPOINTMENT("canceled_appointment", "canceled appointment"),

	@SerializedName("business_activated")
	BUSINESS_ACTIVATED("business_activated", "business activated"),

	@SerializedName("first_cb")
	FIRST_CB("first_cb", "first CB");

	private String mValue;
	private String mSegmentValue;


	DigitalFlyerPopupEventType(String value, String segmentValue) {
		mValue = value;
		mSegmentValue = segmentValue;
	}

	public String getValue() {
		return mValue;
	}

	public String getSegmentValue() {
		return mSegmentValue;
	}

	/**
	 * Linear, case-sensitive search over values() by wire value; for example, first_cb returns
	 * FIRST_CB. Returns null when nothing matches, including for null input, because equals on a
	 * non-null value never matches null.
	 */
	public static DigitalFlyerPopupEventType getFromString(String value) {
		for (DigitalFlyerPopupEventType type : values()) {
			if (type.getValue().equals(value)) {
				return type;
			}
		}
		return null;
	}
}
