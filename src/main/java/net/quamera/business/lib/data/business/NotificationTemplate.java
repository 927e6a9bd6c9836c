/*
 * Holds a notification template as parsed from JSON: display text, help and label, editable,
 * sendable and defaultable flags, and two schedule slots, each with a list of allowed choices.
 * Only the title, text and the two selected schedule values have setters, so those are the parts
 * that can change after parsing; everything else stays as received.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NotificationTemplate implements Serializable {

	@SerializedName("name")
	private String mName;

	@SerializedName("type")
	private NotificationType mType;

	@SerializedName("code")
	private String mCode;

	@SerializedName("help")
	private String mHelp;

	@SerializedName("title")
	private String mTitle;

	@SerializedName("text")
	private String mText;

	@SerializedName("text_label")
	private String mTextLabel;

	/**
	 * A missing boolean key leaves its flag false.
	 */
	@SerializedName("editable")
	private boolean mEditable;

	@SerializedName("sendable")
	private boolean mSendable;

	/**
	 * Each selected schedule is kept as a plain string, while the matching choices list holds
	 * CodeAndName entries. Nothing here checks that the selected value appears among the choices.
	 */
	@SerializedName("schedule_first")
	private String mScheduleFirst;

	@SerializedName("schedule_second")
	private String mScheduleSecond;

	@SerializedName("schedule_first_choices")
	private List<CodeAndName> mScheduleFirstChoices;

	@SerializedName("schedule_second_choices")
	private List<CodeAndName> mScheduleSecondChoices;

	/**
	 * The limit mode is NONE or SIMPLE. mLimitValue is boxed, so it is null when the JSON omits
	 * it, and callers must check before unboxing.
	 */
	@SerializedName("limit_mode")
	private NotificationTemplateTextLimitMode mLimitMode;

	@SerializedName("limit_value")
	private Integer mLimitValue;

	@SerializedName("defaultable")
	private boolean mDefaultable;

	public String getName() {
		return mName;
	}

	public String getCode() {
		return mCode;
	}

	public String getHelp() {
		return mHelp;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getText() {
		return mText;
	}

	public boolean isEditable() {
		return mEditable;
	}

	public NotificationType getType() {
		return mType;
	}

	public boolean isSendable() {
		return mSendable;
	}

	public String getScheduleFirst() {
		return mScheduleFirst;
	}

	public List<CodeAndName> getScheduleFirstChoices() {
		return mScheduleFirstChoices;
	}

	public String getScheduleSecond() {
		return mScheduleSecond;
	}

	public List<CodeAndName> getScheduleSecondChoices() {
		return mScheduleSecondChoices;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}

	public void setText(String text) {
		this.mText = text;
	}

	public void setScheduleFirst(String scheduleFirst) {
		this.mScheduleFirst = scheduleFirst;
	}

	public void setScheduleSecond(String scheduleSecond) {
		this.mScheduleSecond = scheduleSecond;
	}

	public NotificationTemplateTextLimitMode getLimitMode() {
		return mLimitMode;
	}

	public Integer getLimitValue() {
		return mLimitValue;
	}

	public boolean isDefaultable() {
		return mDefaultable;
	}

	public String getTextLabel() {
		return mTextLabel;
	}
}
