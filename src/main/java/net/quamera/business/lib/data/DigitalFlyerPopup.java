/*
 * Popup payload read by Gson on top of BasePopUp. It holds a display type, an event type, text for
 * the title, description and button, and three flyer ids. The getters return fields exactly as
 * read. The ids are boxed Integers that stay null when the JSON omits them, so callers must
 * null-check before unboxing.
 */
package net.quamera.business.lib.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.quamera.business.lib.data.business.BasePopUp;

public class DigitalFlyerPopup extends BasePopUp implements Serializable {

	/**
	 * Public so that other code can use the same JSON key that this class maps to the event type
	 * field.
	 */
	public static final String KEY_EVENT_TYPE = "event_type";

	@SerializedName("display_type")
	private DigitalFlyerPopupDisplayType mDisplayType;
	/**
	 * An event_type string that matches no SerializedName in the enum leaves this field null under
	 * Gson's enum handling.
	 */
	@SerializedName(KEY_EVENT_TYPE)
	private DigitalFlyerPopupEventType mEventType;
	@SerializedName("title")
	private String mTitle;
	@SerializedName("description")
	private String mDescription;
	@SerializedName("button_text")
	private String mButtonText;
	@SerializedName("df_category_id")
	private Integer mDigitalFlyerId;
	@SerializedName("df_background_id")
	private Integer mDigitalFlyerBackgroundId;
	@SerializedName("df_text_id")
	private Integer mDigitalFlyerTextId;




	public DigitalFlyerPopupDisplayType getDisplayType() {
		return mDisplayType;

	}

	public DigitalFlyerPopupEventType getEventType() {
		return mEventType;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getDescription() {
		return mDescription;
	}

	public String getButtonText() {
		return mButtonText;
	}

	public Integer getDigitalFlyerId() {
		return mDigitalFlyerId;
	}

	public Integer getDigitalFlyerBackgroundId() {
		return mDigitalFlyerBackgroundId;
	}

	public Integer getDigitalFlyerTextId() {
		return mDigitalFlyerTextId;
	}
}
