/*
 * Enum with three states that Gson reads and writes as the single letters P, D and E.
 */
package net.quamera.business.lib.data;

import com.google.gson.annotations.SerializedName;

public enum SmsNotificationStatus {

	@SerializedName("P")
	PENDING,
	
	@SerializedName("D")
	DISABLED,
	
	@SerializedName("E")
	ENABLED;
}
