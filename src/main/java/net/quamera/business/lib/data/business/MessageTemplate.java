/*
 * Holds a message template parsed from JSON, whose id is an enum value rather than a number,
 * together with an email title, HTML body, plain-text message and notification type. The class is
 * read-only: only deserialization fills its fields, and the no-argument constructor leaves them
 * all null.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageTemplate implements Serializable {

	@SerializedName("id")
	private MessageTemplateType mId;

	@SerializedName("name")
	private String mName;

	@SerializedName("title")
	private String mMailTitle;

	@SerializedName("html")
	private String mMailHtmlContent;

	@SerializedName("text")
	private String mMessage;

	@SerializedName("type")
	private NotificationType mNotificationType;

	public MessageTemplate() {
	}

	public String getmName() {
		return mName;
	}

	public String getMailTitle() {
		return mMailTitle;
	}

	public String getMessage() {
		return mMessage;
	}

	public String getMailHtmlContent() {
		return mMailHtmlContent;
	}

	public NotificationType getNotificationType() {
		return mNotificationType;
	}

	public MessageTemplateType getId() {
		return mId;
	}
}
