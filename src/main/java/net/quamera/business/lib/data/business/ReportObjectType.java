/*
 * Kinds of object that can be reported; IMAGE is sent as "image".
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

public enum  ReportObjectType {

	@SerializedName("image")
	IMAGE
}
