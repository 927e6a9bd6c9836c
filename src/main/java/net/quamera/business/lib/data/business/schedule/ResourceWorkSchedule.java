/*
 * Work schedule entry deserialized from JSON, made of a date string and a list of HoursWithoutDay.
 */
package net.quamera.business.lib.data.business.schedule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.quamera.business.lib.data.business.HoursWithoutDay;

public class ResourceWorkSchedule implements Serializable {
	@SerializedName("date")
	private String date;
	@SerializedName("hours")
	private ArrayList<HoursWithoutDay> hours;

	public String getDate() {
		return date;
	}

	/**
	 * Returns the stored list itself, which stays null when the JSON has no hours.
	 */
	public ArrayList<HoursWithoutDay> getHours() {
		return hours;
	}
}
