/*
 * Enum of two popup display modes, read from JSON as popup or hint.
 */
package net.quamera.business.lib.data;

import com.google.gson.annotations.SerializedName;

public enum DigitalFlyerPopupDisplayType {
	@SerializedName("popup")
	POPUP,

	@SerializedName("hint")
	HINT
}
