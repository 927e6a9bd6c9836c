/*
 * Reasons for a report. Each constant is sent under its SerializedName value, which may differ
 * from its name; for example, VIOLENT becomes "repulsive_content".
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

public enum ReportReason {

	@SerializedName("sexual_content")
	SEXUAL,
	@SerializedName("repulsive_content")
	VIOLENT,
	@SerializedName("abusive_content")
	HATEFUL,
	@SerializedName("harmful_dangerous")
	HARMFUL,
	@SerializedName("child_abuse")
	CHILD_ABUSE,
	@SerializedName("infringes_user_right")
	INFRINGES,
	@SerializedName("promotes_terrorism")
	TERRORISM,
	@SerializedName("spam_or_misleading")
	SPAM
}
