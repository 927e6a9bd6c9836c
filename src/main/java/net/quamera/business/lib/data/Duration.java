/*
 * Serializable holder for a span given as separate counts of days, months and years, each a
 * nullable Integer read from JSON. The three fields are independent: nothing here combines or
 * normalizes them, and any of them may be null.
 */
package net.quamera.business.lib.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Duration implements Serializable {

	private static final long serialVersionUID = 7584671270765837607L;
	@SerializedName("days")
	private Integer mDays;
	@SerializedName("months")
	private Integer mMonths;
	@SerializedName("years")
	private Integer mYears;

	public Integer getmDays() {
		return mDays;
	}

	public void setmDays(Integer mDays) {
		this.mDays = mDays;
	}

	public Integer getmMonths() {
		return mMonths;
	}

	public void setmMonths(Integer mMonths) {
		this.mMonths = mMonths;
	}

	public Integer getmYears() {
		return mYears;
	}

	public void setmYears(Integer mYears) {
		this.mYears = mYears;
	}

}
