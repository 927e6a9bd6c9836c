/*
 * Enum of booking states whose JSON names come from the SerializedName annotations, while toString
 * returns the separate constructor value.
 */
package net.quamera.business.lib.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum BookingState implements Serializable{
	@SerializedName("Any")
	ANY("any"),
	@SerializedName("active")
	ACTIVE("Active"),
	@SerializedName("Inactive")
	INACTIVE("inactive");

	private final String mValue;

	BookingState(String value) {
		this.mValue = value;
	}

	/**
	 * Returns the constructor value. For each constant this differs in letter case from the JSON
	 * name; for example, ACTIVE prints Active but is read from active.
	 */
	@Override
	public String toString() {
		return mValue;
	}

}
