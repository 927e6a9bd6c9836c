/*
 * Describes one notification receiver from JSON: its notification type, an identifier string and
 * the resource ids it applies to. Only deserialization sets these fields.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NotificationReciever implements Serializable {

	/**
	 * Fixed so that serialized receivers stay readable after rebuilds of the class that keep a
	 * compatible field layout.
	 */
	private static final long serialVersionUID = 528962823608684020L;

	public NotificationReciever(){
	}

	@SerializedName("type")
	private NotificationType mNotificationType;

	@SerializedName("identifier")
	private String mIdentifier;

	@SerializedName("resources")
	private ArrayList<Integer> mResourceIds;

	public String getIdentifier() {
		return mIdentifier;
	}

	public NotificationType getNotificationType() {
		return mNotificationType;
	}

	/**
	 * Returns the stored list itself, so changes made by the caller show up in this object.
	 */
	public List<Integer> getResourceIds() {
		return mResourceIds;
	}

}
