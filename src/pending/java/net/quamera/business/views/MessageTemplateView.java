/*
 * Edits one message template that exists in several channel variants, held as a map from channel
 * type to template. assign stores the map and the test receivers and picks which template to show.
 * updateViewState then rebuilds every section from that current template, and it runs again
 * whenever the channel or a schedule code changes. The view reports user intent (schedule edits,
 * test sends, save, help) through MessageTemplateListener and writes the edited text back into the
 * template when getCurrentTemplateToUpdate is called. Which section views exist depends on
 * UiUtils.isMobile, and only the matching set is looked up and used.
 */
package net.quamera.business.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.CodeAndName;
import net.quamera.business.lib.data.business.NotificationTemplate;
import net.quamera.business.lib.data.business.NotificationTemplateTextLimitMode;
import net.quamera.business.lib.data.business.NotificationType;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.lib.views.EditTextWithExtrasInterface;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.UiUtils;

public class MessageTemplateView extends LinearLayout {

	/**
	 * Holds one template per channel type. The type icons shown are the keys of this map.
	 */
	private HashMap<NotificationType, NotificationTemplate> mNotificationMap;
	private MessageTemplateListener mMessageTemplateListener;
	/**
	 * The template being displayed and edited. It is the same object stored in mNotificationMap,
	 * so setters on it change the map's entry too.
	 */
	private NotificationTemplate mCurrentNotificationTemplate;
	private View mBottomSaveLayout, mBottomSave;
	/**
	 * Filled once in findViews with one icon per channel. Click handling finds the channel by
	 * matching view ids against these entries.
	 */
	private HashMap<NotificationType, View> mTypeIconsMap;
	private View mScheduleLayout;
	private EditTextWithExtrasInterface mScheduleFirstInputView, mScheduleSecondInputView;
	private View mMailTitleLayout, mScheduleSecondLayout;
	private EditTextInterface mMailTitleInputView;
	private View mTextLayout;
	private EditTextInterface mTextInputView;
	private View mSendableLayout;
	private EditTextInterface mSendableReceiverInputView;
	private View mSendableSendView;
	private View mApplyDefaultView;
	private ProximaView mTextLimitView;

	/**
	 * Receivers prefilled in the test-send field: the email for EMAIL templates, the phone for
	 * SMS.
	 */
	private String mTestEmail, mTestPhone;

	// mobile
	private SectionView mScheduleSectionView, mTextTitleSectionView;
	// non-mobile
	private SectionView mTitleSectionView;
	private ProximaView mTextTitleView;
	private View mTextHelpHintView;

	public MessageTemplateView(Context context) {
		super(context);
		init();
	}

	public MessageTemplateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MessageTemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.view_message_template, this, true);

		findViews();
		confViews();
	}

	private void findViews() {
		mTypeIconsMap = new HashMap<NotificationType, View>();
		mTypeIconsMap.put(NotificationType.EMAIL, findViewById(R.id.messageTemplateMailIcon));
		mTypeIconsMap.put(NotificationType.SMS, findViewById(R.id.messageTemplateSmsIcon));
		mTypeIconsMap.put(NotificationType.PUSH, findViewById(R.id.messageTemplatePushIcon));
		mTypeIconsMap.put(NotificationType.FACEBOOK, findViewById(R.id.messageTemplateFacebookIcon));
		mScheduleLayout = findViewById(R.id.messageTemplateScheduleLayout);
		mScheduleFirstInputView = (EditTextWithExtrasInterface) findViewById(R.id.messageTemplateScheduleFirstInputView);
		mScheduleSecondLayout = findViewById(R.id.messageTemplateScheduleSecondLayout);
		mScheduleSecondInputView = (EditTextWithExtrasInterface) findViewById(R.id.messageTemplateScheduleSecondInputView);
		mMailTitleLayout = findViewById(R.id.messageTemplateMailTitleLayout);
		mMailTitleInputView = (EditTextInterface) findViewById(R.id.messageTemplateMailTitleInputView);
		mTextLayout = findViewById(R.id.messageTemplateTextLayout);
		mApplyDefaultView = findViewById(R.id.messageTemplateApplyDefaultView);
		mTextInputView = (EditTextInterface) findViewById(R.id.messageTemplateTextInputView);
		mSendableLayout = findViewById(R.id.messageTemplateSendableLayout);
		mSendableReceiverInputView = (EditTextInterface) findViewById(R.id.messageTemplateSendableReceiverInput);
		mSendableSendView = findViewById(R.id.messageTemplateSendableSendButton);
		mTextLimitView = (ProximaView) findViewById(R.id.messageTemplateTextLimitView);
		mBottomSaveLayout = findViewById(R.id.messageTemplateBottomSaveLayout);
		// Only the views of the current layout variant are looked up. The others stay null, so
		// every later use sits behind the same isMobile check.
		if (UiUtils.isMobile(getContext())) {
			mScheduleSectionView = (SectionView) findViewById(R.id.messageTemplateScheduleSectionView);
			mBottomSave = findViewById(R.id.messageTemplateBottomSave);
			mTextTitleSectionView = (SectionView) findViewById(R.id.messageTemplateTextSectionView);
		} else {
			mTitleSectionView = (SectionView) findViewById(R.id.messageTemplateTitleSectionView);
			mTextTitleView = (ProximaView) findViewById(R.id.messageTemplateTextTitle);
			mTextHelpHintView = findViewById(R.id.messageTemplateTextHelpIcon);
		}
	}

	private void confViews() {
		for (View iconView : mTypeIconsMap.values()) {
			iconView.setOnClickListener(mOnTypeIconsClickListener);
		}
		mSendableSendView.setOnClickListener(mOnSendableSendClickListener);
		mApplyDefaultView.setOnClickListener(mOnApplyDefaultClicked);
		if (UiUtils.isMobile(getContext())) {
			mBottomSave.setOnClickListener(mOnBottomSaveClickListener);
			mTextTitleSectionView.setSectionHintListener(mSectionHintHelpListener);
		} else {
			mTextHelpHintView.setOnClickListener(mOnHelpHintClickListener);
		}
	}

	public void assign(HashMap<NotificationType, NotificationTemplate> notifications, String testEmail, String testPhone, boolean selectFirst) {

		mNotificationMap = notifications;
		mTestEmail = testEmail;
		mTestPhone = testPhone;
		// A template is picked anew on the first assign or when selectFirst is set. The pick is
		// the first type, in NotificationType's declaration order, that the map contains. For
		// example, a map with SMS and PUSH selects SMS when SMS is declared before PUSH.
		if (mCurrentNotificationTemplate == null || selectFirst) {
			boolean assigned = false;
			for (NotificationType type : NotificationType.values()) {
				mTypeIconsMap.get(type).setVisibility(mNotificationMap.containsKey(type) ? VISIBLE : GONE);
				if (!assigned && mNotificationMap.containsKey(type)) {
					assigned = true;
					mCurrentNotificationTemplate = mNotificationMap.get(type);
				}
			}
		} else {
			// Otherwise the same channel stays selected and is re-read from the new map, so that
			// map must contain that type.
			mCurrentNotificationTemplate = mNotificationMap.get(mCurrentNotificationTemplate.getType());
		}
		for (Map.Entry<NotificationType, View> entry : mTypeIconsMap.entrySet()) {
			entry.getValue().setVisibility(mNotificationMap.containsKey(entry.getKey()) ? VISIBLE : GONE);
		}

		updateViewState();
	}

	private void updateViewState() {
		for (Map.Entry<NotificationType, View> entry : mTypeIconsMap.entrySet()) {
			// Marks only the icon of the current channel as selected.
			entry.getValue().setSelected(entry.getKey().equals(mCurrentNotificationTemplate.getType()));
		}
		// An empty first schedule code hides the whole schedule block, including the second input,
		// so a second code is shown only alongside a first. Codes are displayed by their names
		// from the template's choice list.
		if (StringUtils.isNullOrEmpty(mCurrentNotificationTemplate.getScheduleFirst())) {
			mScheduleLayout.setVisibility(GONE);
		} else {
			mScheduleLayout.setVisibility(VISIBLE);
			mScheduleFirstInputView.setText(CodeAndName.getNameForCode(mCurrentNotificationTemplate.getScheduleFirstChoices(),
					mCurrentNotificationTemplate.getScheduleFirst()));
			if (StringUtils.isNullOrEmpty(mCurrentNotificationTemplate.getScheduleSecond())) {
				mScheduleSecondLayout.setVisibility(GONE);
			} else {
				mScheduleSecondLayout.setVisibility(VISIBLE);
				mScheduleSecondInputView.setText(CodeAndName.getNameForCode(mCurrentNotificationTemplate.getScheduleSecondChoices(),
						mCurrentNotificationTemplate.getScheduleSecond()));
			}
		}
		if (StringUtils.isNullOrEmpty(mCurrentNotificationTemplate.getTitle())) {
			mMailTitleLayout.setVisibility(GONE);
			// A template without a title hides the title block and empties its input.
			mMailTitleInputView.setText("");
		} else {
			mMailTitleLayout.setVisibility(VISIBLE);
			mMailTitleInputView.setText(mCurrentNotificationTemplate.getTitle());
		}
		mTextLayout.setVisibility(VISIBLE);
		// Any length limit left from a previously shown template is lifted before the new text
		// goes in. An editable template with a SIMPLE limit sets it again below.
		mTextInputView.setMaxLength(Integer.MAX_VALUE);
		mTextInputView.setText(mCurrentNotificationTemplate.getText());
		// A test send is offered only for sendable EMAIL and SMS templates. Other types hide the
		// block even when they are sendable.
		if (mCurrentNotificationTemplate.isSendable()) {
			mSendableLayout.setVisibility(VISIBLE);
			switch (mCurrentNotificationTemplate.getType()) {
			case EMAIL:
				mSendableReceiverInputView.setText(mTestEmail);
				break;
			case SMS:
				mSendableReceiverInputView.setText(mTestPhone);
				break;
			default:
				mSendableLayout.setVisibility(GONE);
				break;
			}
		} else {
			mSendableLayout.setVisibility(GONE);
		}
		mApplyDefaultView.setVisibility(mCurrentNotificationTemplate.isDefaultable() ? VISIBLE : GONE);
		// Editability switches the schedule inputs between clickable pickers with their extra
		// image and plain read-only fields. It also sets whether both text inputs can take focus,
		// and it is reported to the listener.
		if (mCurrentNotificationTemplate.isEditable()) {
			mBottomSaveLayout.setVisibility(VISIBLE);
			mScheduleFirstInputView.setOnClickListener(mOnScheduleFirstClickListener);
			mScheduleFirstInputView.showExtraImage();
			mScheduleSecondInputView.setOnClickListener(mOnScheduleSecondClickListener);
			mScheduleSecondInputView.showExtraImage();
			mMailTitleInputView.setFocusable(true);
			mTextInputView.setFocusable(true);
			// A character counter and maximum length apply only in the SIMPLE limit mode with a
			// limit value. The watcher keeps the counter current while the user types.
			if (NotificationTemplateTextLimitMode.SIMPLE.equals(mCurrentNotificationTemplate.getLimitMode()) && mCurrentNotificationTemplate.getLimitValue() != null) {
				mTextLimitView.setVisibility(VISIBLE);
				mTextInputView.setMaxLength(mCurrentNotificationTemplate.getLimitValue());
				mTextInputView.addTextChangedListener(mTextWatcher);
				updateLimitView();
			} else {
				mTextInputView.setMaxLength(Integer.MAX_VALUE);
				// Other modes detach the watcher, so a counter set up for an earlier template
				// stops updating.
				mTextInputView.removeTextChangedListener(mTextWatcher);
				mTextLimitView.setVisibility(GONE);
			}
			if (mMessageTemplateListener != null) {
				mMessageTemplateListener.confEditable(true);
			}
		} else {
			mBottomSaveLayout.setVisibility(GONE);
			mScheduleFirstInputView.setOnClickListener(null);
			mScheduleFirstInputView.hideExtraImage();
			mScheduleSecondInputView.setOnClickListener(null);
			mScheduleSecondInputView.hideExtraImage();
			mMailTitleInputView.setFocusable(false);
			mTextInputView.setFocusable(false);
			mTextLimitView.setVisibility(GONE);
			if (mMessageTemplateListener != null) {
				mMessageTemplateListener.confEditable(false);
			}
		}
		if (UiUtils.isMobile(getContext())) {
			// On mobile the schedule section title names the channel. It is set only when a
			// schedule block is shown.
			if (!StringUtils.isNullOrEmpty(mCurrentNotificationTemplate.getScheduleFirst())) {
				switch (mCurrentNotificationTemplate.getType()) {
				case EMAIL:
					mScheduleSectionView.setText(getContext().getString(R.string.message_template_title_email));
					break;
				case SMS:
					mScheduleSectionView.setText(getContext().getString(R.string.message_template_title_sms));
					break;
				case PUSH:
					mScheduleSectionView.setText(getContext().getString(R.string.message_template_title_push));
					break;
				case FACEBOOK:
					mScheduleSectionView.setText(getContext().getString(R.string.message_template_title_facebook));
					break;
				default:
					mScheduleSectionView.setVisibility(GONE);
					break;
				}
			}
			// Without a text label from the template, the text section gets a default title for
			// its channel. An unknown type hides and clears the text block, which makes
			// getCurrentTemplateToUpdate store null text.
			if (StringUtils.isNullOrEmpty(mCurrentNotificationTemplate.getTextLabel())) {
				switch (mCurrentNotificationTemplate.getType()) {
				case EMAIL:
					mTextTitleSectionView.setText(R.string.message_template_content_email);
					break;
				case SMS:
					mTextTitleSectionView.setText(R.string.message_template_content_sms);
					break;
				case PUSH:
					mTextTitleSectionView.setText(R.string.message_template_content_push);
					break;
				case FACEBOOK:
					mTextTitleSectionView.setText(R.string.message_template_content_facebook);
					break;
				default:
					mTextLayout.setVisibility(GONE);
					mTextInputView.setText("");
					break;
				}
			} else {
				mTextTitleSectionView.setText(mCurrentNotificationTemplate.getTextLabel());
			}
			// The help hint appears only when the template has help text.
			mTextTitleSectionView.setHintVisible(!StringUtils.isNullOrEmpty(mCurrentNotificationTemplate.getHelp()));
		} else {
			// Non-mobile layouts put the template's name in the title section and show help as a
			// separate icon.
			mTitleSectionView.setText(mCurrentNotificationTemplate.getName());
			if (StringUtils.isNullOrEmpty(mCurrentNotificationTemplate.getTextLabel())) {
				switch (mCurrentNotificationTemplate.getType()) {
				case EMAIL:
					mTextTitleView.setText(R.string.message_template_content_email);
					break;
				case SMS:
					mTextTitleView.setText(R.string.message_template_content_sms);
					break;
				case PUSH:
					mTextTitleView.setText(R.string.message_template_content_push);
					break;
				case FACEBOOK:
					mTextTitleView.setText(R.string.message_template_content_facebook);
					break;
				default:
					mTextLayout.setVisibility(GONE);
					mTextInputView.setText("");
					break;
				}
			} else {
				mTextTitleView.setText(mCurrentNotificationTemplate.getTextLabel());
			}
			mTextHelpHintView.setVisibility(StringUtils.isNullOrEmpty(mCurrentNotificationTemplate.getHelp()) ? GONE : VISIBLE);
		}
	}

	/**
	 * Recomputes the counter from the current input. It then lowers the input's maximum length to
	 * make up for line breaks.
	 */
	private void updateLimitView() {
		if (NotificationTemplateTextLimitMode.SIMPLE.equals(mCurrentNotificationTemplate.getLimitMode()) && mCurrentNotificationTemplate.getLimitValue() != null) {
			// a new line (\n) counts as 2 characters
			int leftCharactersCount = mCurrentNotificationTemplate.getLimitValue() - mTextInputView.getText().toString().replace("\n", "aa").length();
			// Clamped at zero so the counter never shows a negative count.
			leftCharactersCount = leftCharactersCount < 0 ? 0 : leftCharactersCount;
			// The message shows both the limit and the remaining count, each through the
			// plural_character plural resource, and is then parsed as HTML.
			mTextLimitView.setText(ContextUtils.fromHtml(String.format(getContext().getString(R.string.message_template_text_limit),
					getContext().getResources().getQuantityString(R.plurals.plural_character, mCurrentNotificationTemplate.getLimitValue(),
							mCurrentNotificationTemplate.getLimitValue()),
					getContext().getResources().getQuantityString(R.plurals.plural_character, leftCharactersCount, leftCharactersCount))));
			// Each line break costs one more than the input counts, so the maximum length is the
			// limit minus the number of line breaks. For "ab\ncd" with a limit of 10 this gives 10
			// minus 1, which is 9.
			mTextInputView.setMaxLength(mCurrentNotificationTemplate.getLimitValue()
					- (mTextInputView.getText().toString().length() - mTextInputView.getText().toString().replace("\n", "").length()));
		}
	}

	public void setMessageTemplateListener(MessageTemplateListener listener) {
		mMessageTemplateListener = listener;
	}

	/**
	 * Stores the chosen code on the current template and redraws the whole view from it.
	 */
	public void setSheduleFirstCode(String code) {
		mCurrentNotificationTemplate.setScheduleFirst(code);
		updateViewState();
	}

	/**
	 * Works the same as setSheduleFirstCode, but for the second schedule value.
	 */
	public void setSheduleSecondCode(String code) {
		mCurrentNotificationTemplate.setScheduleSecond(code);
		updateViewState();
	}

	/**
	 * Copies text and title from the inputs into the current template and returns that same
	 * object. A hidden block yields null for its field.
	 */
	public NotificationTemplate getCurrentTemplateToUpdate() {
		mCurrentNotificationTemplate.setText(mTextLayout.getVisibility() == VISIBLE ? mTextInputView.getText() : null);
		mCurrentNotificationTemplate.setTitle(mMailTitleLayout.getVisibility() == VISIBLE ? mMailTitleInputView.getText() : null);
		return mCurrentNotificationTemplate;
	}

	private OnClickListener mOnScheduleFirstClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Attached only while the template is editable. It passes the current code together
			// with its choice list to the listener.
			if (mMessageTemplateListener != null) {
				mMessageTemplateListener.scheduleFirstEditionRequested(mCurrentNotificationTemplate.getScheduleFirst(), mCurrentNotificationTemplate.getScheduleFirstChoices());
			}
		}
	};

	private OnClickListener mOnScheduleSecondClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mMessageTemplateListener != null) {
				mMessageTemplateListener.scheduleSecondEditionRequested(mCurrentNotificationTemplate.getScheduleSecond(), mCurrentNotificationTemplate.getScheduleSecondChoices());
			}
		}
	};

	private OnClickListener mOnApplyDefaultClicked = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// does nothing
		}
	};

	private OnClickListener mOnSendableSendClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mMessageTemplateListener != null) {
				// The receiver is whatever the test-send field holds at the moment of the click,
				// prefilled from the test email or phone.
				mMessageTemplateListener.sendableSendClicked(mCurrentNotificationTemplate.getCode(), mCurrentNotificationTemplate.getType(), mSendableReceiverInputView.getText());
			}
		}
	};

	private OnClickListener mOnTypeIconsClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Ignored until assign has supplied a map and a current template.
			if (mCurrentNotificationTemplate != null) {
				if (mNotificationMap != null) {
					for (Map.Entry<NotificationType, View> entry : mTypeIconsMap.entrySet()) {
						// The channel is found by comparing view ids with the icons in
						// mTypeIconsMap.
						if (v.getId() == entry.getValue().getId()) {
							mCurrentNotificationTemplate = mNotificationMap.get(entry.getKey());
						}
					}
					updateViewState();
				}
			}
		}
	};

	private OnClickListener mOnBottomSaveClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mMessageTemplateListener != null) {
				mMessageTemplateListener.bottomSaveClicked();
			}
		}
	};

	/**
	 * Attached only for editable templates with a SIMPLE limit. It runs after every edit of the
	 * text input.
	 */
	private TextWatcher mTextWatcher = new AfterTextChangedWatcher() {

		@Override
		public void afterTextChanged(Editable s) {
			updateLimitView();
		}
	};

	private SectionView.SectionHintListener mSectionHintHelpListener = new SectionView.SectionHintListener() {

		@Override
		public void hintClickedOfSection(View view) {
			// The mobile section hint reuses the handler of the non-mobile help icon, so both
			// report the template's help text the same way.
			mOnHelpHintClickListener.onClick(view);
		}
	};

	private OnClickListener mOnHelpHintClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mMessageTemplateListener != null) {
				mMessageTemplateListener.onHelpHintClicked(mCurrentNotificationTemplate.getHelp());
			}
		}
	};

	/**
	 * Callbacks for actions the view leaves to its owner: schedule pickers, test sends, saving,
	 * help display and changes in editability.
	 */
	public static interface MessageTemplateListener {

		public void scheduleFirstEditionRequested(String chosen, List<CodeAndName> choices);

		public void scheduleSecondEditionRequested(String chosen, List<CodeAndName> choices);

		public void sendableSendClicked(String templateCode, NotificationType type, String receiver);

		public void bottomSaveClicked();

		public void confEditable(boolean editable);

		public void onHelpHintClicked(String description);
	}
}
