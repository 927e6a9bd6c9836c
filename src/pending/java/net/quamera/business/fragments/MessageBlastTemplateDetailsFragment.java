/*
 * Lets the user create, edit, test-send and delete one message blast template, passed in through
 * the fragment arguments and edited through a MessageBlastTemplateView. mMessageBlastTemplate is
 * the shared working reference: edit events re-read it from the view, and results from pickers,
 * dialogs and filter screens arrive in onActivityResult, which writes them into it and binds it
 * back with setTemplate. Network calls (count customers, test send, create, update, delete) are
 * queued on the application's async connection handler, and their listeners post back to the UI
 * thread. Saving or deleting successfully closes the screen with RESULT_OK, while header-left and
 * back close it with RESULT_CANCELED, both returning the current template.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestConnectionException;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.blast.CountCustomersRequest;
import net.quamera.business.lib.connection.request.business.blast.DeleteBusinessBlastTemplateRequest;
import net.quamera.business.lib.connection.request.business.blast.PostBusinessBlastTemplateRequest;
import net.quamera.business.lib.connection.request.business.blast.SendTestBlastRequest;
import net.quamera.business.lib.connection.request.business.blast.UpdateBusinessBlastTemplateRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.blast.CountCustomersResponse;
import net.quamera.business.lib.data.business.AutomatedCampaign;
import net.quamera.business.lib.data.business.AutomatedCampaignType;
import net.quamera.business.lib.data.business.MessageBlastTemplate;
import net.quamera.business.lib.data.business.NotificationType;
import net.quamera.business.lib.data.business.Recipients;
import net.quamera.business.lib.data.business.SelectedRanges;
import net.quamera.business.lib.data.business.SendBlastParams;
import net.quamera.business.lib.data.business.blast.CountCustomersParams;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.RecipientsUtils;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.CustomTabLayout;
import net.quamera.business.views.FilterItemView;
import net.quamera.business.views.MessageBlastSendTestView;
import net.quamera.business.views.MessageBlastTemplateView;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.TextHeaderView;

public class MessageBlastTemplateDetailsFragment extends BaseFragment{

	/**
	 * Request code handed to onPickerRequested when the automated-campaign picker opens, and
	 * matched again in onActivityResult to read the chosen type.
	 */
	private static final int REQUEST_PICKER_AUTOMATED_CAMPAIGN_TYPE = -1;

	/**
	 * Records which confirmation dialog is open, so the code-63 branch of onActivityResult can
	 * tell a delete from a type change; that branch resets it to null after acting on it.
	 */
	enum ConfirmationType {
		DELETE,
		CHANGE_TYPE
	}

	private TextHeaderView mHeaderView;
	private CustomTabLayout mBlastTemplateTypeTabLayout;
	private MessageBlastTemplateView mMessageBlastTemplateView;
	private MessageBlastSendTestView mSendTestView;
	private View mSaveButton;
	private View mDeleteButton;

	/**
	 * Working template shared by every handler; it is reassigned from
	 * mMessageBlastTemplateView.getTemplate() on edits, validation, type change and delete, and
	 * result handlers write into it and push it back to the view with setTemplate.
	 */
	private MessageBlastTemplate mMessageBlastTemplate;
	/**
	 * Picker choices built in confViews; the first entry carries a null value, which
	 * onActivityResult treats as removing the automated campaign.
	 */
	private List<ValuePickerView.ValuePickerData> mAutomatedCampaignTypes;
	/**
	 * Set just before a confirm dialog is requested; while it is null, the confirmation branch of
	 * onActivityResult is skipped.
	 */
	private ConfirmationType mCurrentConfirmationType;

	/**
	 * Stores the template in the arguments under the key "template", the same key initData reads;
	 * a null template gives the new-template title, and most handlers then do nothing.
	 */
	public static MessageBlastTemplateDetailsFragment newInstance(MessageBlastTemplate messageBlastTemplate) {
		MessageBlastTemplateDetailsFragment fragment = new MessageBlastTemplateDetailsFragment();
		fragment.setTargetFragment(null, 199);

		Bundle bundle = new Bundle();
		bundle.putSerializable("template", messageBlastTemplate);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState) {
		// initData must run before confViews, because confViews reads mMessageBlastTemplate for
		// the title, the send-test setup and delete-button visibility; the initial count is only
		// sent when the template already has recipients.
		getViewManager().onSetDownMenuVisibility(View.GONE);

		initData();

		View view = inf.inflate(R.layout.fragment_message_blast_template_details, container, false);

		findViews(view);
		confViews();

		requestCountCustomers(true);

		return view;
	}

	private void initData() {
		// Reads back what newInstance stored; a null template stays null here.
		mMessageBlastTemplate = (MessageBlastTemplate) getArguments().getSerializable("template");
	}

	private void findViews(View view) {
		mHeaderView = view.findViewById(R.id.blastTemplateDetailsHeader);
		mBlastTemplateTypeTabLayout = view.findViewById(R.id.blastTemplateTypeTabLayout);
		mMessageBlastTemplateView = view.findViewById(R.id.blastTemplateDetailsView);
		mSendTestView = view.findViewById(R.id.blastTemplateDetailsSendTestView);
		mSaveButton = view.findViewById(R.id.blastTemplateDetailsSaveButton);
		mDeleteButton = view.findViewById(R.id.blastTemplateDetailsDeleteButton);
	}

	private void confViews() {

		// Each tab is keyed by a NotificationType value string, and that key is what
		// getSelectedTab returns and what isTemplateType and NotificationType.fromValue compare
		// against.
		mBlastTemplateTypeTabLayout.addTab(NotificationType.EMAIL.getValue(), getContextString(R.string.email), R.drawable.icon_mail_selector);
		mBlastTemplateTypeTabLayout.addTab(NotificationType.SMS.getValue(), getContextString(R.string.sms), R.drawable.icon_phone_selector);
		mBlastTemplateTypeTabLayout.addTab(NotificationType.PUSH.getValue(), getContextString(R.string.push), R.drawable.icon_comment_selector);
		// Tab selection drives type changes; see mOnTabSelectedListener for when a change needs
		// confirmation.
		mBlastTemplateTypeTabLayout.addOnTabSelectedListener(mOnTabSelectedListener);

		mHeaderView.setOnHeaderStatusListener(mOnHeaderListener);
		// A template with an id is treated as existing; a null template or one without an id gets
		// the new-template header.
		mHeaderView.setTitle(getContextString(mMessageBlastTemplate != null && mMessageBlastTemplate.getId() != null ? R.string.message_blast_template_details_header : R.string.message_blast_template_details_new_template_header));

		mMessageBlastTemplateView.setTemplate(mMessageBlastTemplate);
		mMessageBlastTemplateView.setOnEditImageListener(mOnEditImageListener);
		mMessageBlastTemplateView.setOnAutomatedCampaignHintClickListener(mOnAutomatedCampaignHintClickListener);
		mMessageBlastTemplateView.setOnAudienceListener(mOnAudienceViewClickListener);
		mMessageBlastTemplateView.setOnAutomatedCampaignClickListener(mOnAutomatedCampaignClickListener);
		mMessageBlastTemplateView.setOnRangeClickListener(mOnRangeClickListener);
		mMessageBlastTemplateView.setOnRangeRemoveClickListener(mOnRangeRemoveClickListener);
		// Adding a new range reuses the range click listener, so it opens the same start/end
		// dialog, prefilled when a range already exists.
		mMessageBlastTemplateView.setOnRangeAddNewDateClickListener(mOnRangeClickListener);
		mMessageBlastTemplateView.setOnDatesAddNewDateClickListener(mOnDatesAddNewDateClickListener);
		mMessageBlastTemplateView.setOnTemplateChangedListener(mOnTemplateChangedListener);

		// Without a template the send-test view is left unconfigured here.
		if(mMessageBlastTemplate != null) {
			mSendTestView.configureView(NotificationType.fromValue(mMessageBlastTemplate.getType()));
		}

		mSendTestView.setOnSendTestButtonClickListener(onSendTestClickListener);
		mSaveButton.setOnClickListener(onSaveClickListener);
		mDeleteButton.setOnClickListener(onDeleteClickListener);
		// Delete is offered only when the template has both an id and a business id; new templates
		// cannot be deleted from this screen.
		mDeleteButton.setVisibility(mMessageBlastTemplate != null && mMessageBlastTemplate.getId() != null && mMessageBlastTemplate.getBusinessId() != null ? View.VISIBLE : View.GONE);


		// Running the change listener once syncs mMessageBlastTemplate from the view, selects the
		// tab for its type and sets the initial enabled state of both save controls.
		mOnTemplateChangedListener.onTemplateChanged();
		prepareAutomatedCampaignTypesChoices();
	}

	/**
	 * Builds the campaign picker list: a leading "no" entry with value null, then one entry per
	 * AutomatedCampaignType in declaration order, labelled by TextUtils.translateEnum; with three
	 * enum constants the list holds four entries.
	 */
	private void prepareAutomatedCampaignTypesChoices() {
		mAutomatedCampaignTypes = new ArrayList<>();
		mAutomatedCampaignTypes.add(new ValuePickerView.ValuePickerData(getContextString(R.string.no), null));

		for(AutomatedCampaignType t : AutomatedCampaignType.values()) {
			mAutomatedCampaignTypes.add(new ValuePickerView.ValuePickerData(TextUtils.translateEnum(getContextActivity(), t), t));
		}
	}

	// =============================================================
	//  Activity result
	// =============================================================

	@Override
	public void onActivityResult(int requestCode, final int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any non-OK result, such as a cancelled confirm dialog or picker, reselects the tab
		// matching the template's stored type, so a tab tapped before a cancelled type change goes
		// back to the real type. It also clears the campaign-row highlight.
		if (resultCode != Activity.RESULT_OK) {
			updateSelectedTab();
			
			return;
		}

		// Acts on whichever confirmation was recorded when the dialog was opened.
		if (requestCode == 63 && mCurrentConfirmationType != null) {
			switch (mCurrentConfirmationType) {
				case DELETE:
					requestDeleteTemplate();
					break;

				case CHANGE_TYPE:

					// The tab already shows the new type. The template is re-read from the view,
					// switched to that type and cleared of title, image, recipients and campaign,
					// the same fields onTabSelected checks before asking for confirmation.
					NotificationType type = NotificationType.fromValue(mBlastTemplateTypeTabLayout.getSelectedTab());
					mMessageBlastTemplate = mMessageBlastTemplateView.getTemplate();
					if (mMessageBlastTemplate != null) {
						mMessageBlastTemplate.setType(type);
						mMessageBlastTemplate.setImage(null);
						mMessageBlastTemplate.setTitle(null);
						mMessageBlastTemplate.setRecipients(null);
						mMessageBlastTemplate.setAutomatedCampaign(null);
						mMessageBlastTemplateView.setTemplate(mMessageBlastTemplate);

						updateSelectedTab();
					}
					break;
			}

			// Cleared so a later result cannot act on a stale confirmation.
			mCurrentConfirmationType = null;

		} else if (requestCode == 191 && mMessageBlastTemplate != null) {
			mMessageBlastTemplate.setImageUrl(data.getStringExtra("image_url"));
			// A missing image id becomes 0 through the getIntExtra default.
			mMessageBlastTemplate.setImageId(data.getIntExtra("image_id", 0));
			mMessageBlastTemplateView.setTemplate(mMessageBlastTemplate);

		} else if (requestCode == 201 && mMessageBlastTemplate != null) {
			// The recipients are replaced with the filter result, then the count is requested
			// again because any stored count was computed for the previous recipients.
			mMessageBlastTemplate.setRecipients((Recipients) data.getSerializableExtra("recipients"));
			mMessageBlastTemplateView.setTemplate(mMessageBlastTemplate);
			requestCountCustomers(true);
		} else if (requestCode == REQUEST_PICKER_AUTOMATED_CAMPAIGN_TYPE && mMessageBlastTemplate != null) {
			// A null value is the "no" entry and removes the campaign. On an existing campaign,
			// choosing a different type drops its selected dates and ranges, while choosing the
			// same type keeps them. With no campaign yet, a new one is created for the chosen
			// type.
			AutomatedCampaignType type = (AutomatedCampaignType)data.getSerializableExtra("selected_object");

			if(type == null) {
				mMessageBlastTemplate.setAutomatedCampaign(null);
			} else if(mMessageBlastTemplate.getAutomatedCampaign() != null) {
				if(type != mMessageBlastTemplate.getAutomatedCampaign().getAutomatedCampaignType()) {
					mMessageBlastTemplate.getAutomatedCampaign().setSelectedDates(null);
					mMessageBlastTemplate.getAutomatedCampaign().setSelectedRanges(null);
				}

				mMessageBlastTemplate.getAutomatedCampaign().setAutomatedCampaignType(type);
			} else {
				mMessageBlastTemplate.setAutomatedCampaign(new AutomatedCampaign(type));
			}

			mMessageBlastTemplateView.setTemplate(mMessageBlastTemplate);

			// For the date-based types the matching picker opens straight away; null is passed as
			// the view, which neither listener reads. The campaign already exists at this point,
			// as both listeners require.
			if(mMessageBlastTemplate.getAutomatedCampaign() != null && mMessageBlastTemplate.getAutomatedCampaign().getAutomatedCampaignType() != null) {
				switch (mMessageBlastTemplate.getAutomatedCampaign().getAutomatedCampaignType()) {
					case SELECTED_DATES: {
						// Call dates picker to fill choose date at once
						mOnDatesAddNewDateClickListener.onClick(null);
						break;
					}

					case SELECTED_RANGES : {
						// Call range picker to fill choose date at once
						mOnRangeClickListener.onClick(null);
						break;
					}
				}
			}

		} else if (requestCode == 69 && mMessageBlastTemplate != null && mMessageBlastTemplate.getAutomatedCampaign() != null) {
			// The first range result creates the SelectedRanges object; later results update from
			// and till in place.
			Calendar startCalendar = (Calendar) data.getSerializableExtra("start_date");
			Calendar endCalendar = (Calendar) data.getSerializableExtra("end_date");

			if(mMessageBlastTemplate.getAutomatedCampaign().getSelectedRanges() == null) {
				SelectedRanges range = new SelectedRanges(startCalendar, endCalendar);
				mMessageBlastTemplate.getAutomatedCampaign().setSelectedRanges(range);
			} else {
				mMessageBlastTemplate.getAutomatedCampaign().getSelectedRanges().setFrom(startCalendar);
				mMessageBlastTemplate.getAutomatedCampaign().getSelectedRanges().setTill(endCalendar);
			}

			mMessageBlastTemplateView.setTemplate(mMessageBlastTemplate);
		} else if (requestCode == 202 && mMessageBlastTemplate != null && mMessageBlastTemplate.getAutomatedCampaign() != null) {
			// The list of dates from the multi-select calendar is stored on the campaign as
			// received.
			ArrayList calendarList = (ArrayList) data.getSerializableExtra("dates");

			mMessageBlastTemplate.getAutomatedCampaign().setSelectedDates(calendarList);
			mMessageBlastTemplateView.setTemplate(mMessageBlastTemplate);
		}
	}

	// =============================================================
	//  Helpers
	// =============================================================

	private boolean isTemplateType(CharSequence templateType) {
		// True when the template's type equals the given tab value; with no template or no type,
		// true only for a null value.
		if(mMessageBlastTemplate != null && mMessageBlastTemplate.getType() != null) {
			return mMessageBlastTemplate.getType().equals(templateType);
		}

		return templateType == null;
	}

	/**
	 * @return true if there are no validation errors
	 */
	private boolean validateTemplate() {

		// Valid when the body is non-empty and either the title is non-empty or the type is not
		// EMAIL: an SMS with body "Hi" and no title passes, while an email with a body but no
		// title fails with only the title error.
		boolean isTitleNotEmpty = isTitleNotEmpty();
		boolean isBodyNotEmpty = isBodyNotEmpty();

		mMessageBlastTemplate = mMessageBlastTemplateView.getTemplate();
		// An email without a name takes its title as the name.
		if (mMessageBlastTemplate != null && isType(NotificationType.EMAIL) && isNameEmpty() && isTitleNotEmpty()) {
			mMessageBlastTemplate.setName(mMessageBlastTemplate.getTitle());
		}

		if (isBodyNotEmpty && (isTitleNotEmpty || !isType(NotificationType.EMAIL))) {
			return true;
		}

		StringBuilder sb = new StringBuilder();

		if (!isTitleNotEmpty && isType(NotificationType.EMAIL)) {
			sb.append(getContextString(R.string.message_blast_template_empty_title_error));
		}

		if (!isBodyNotEmpty) {
			// "<br>" is added only when both the title and body errors apply, placing it between
			// the two messages.
			if (sb.length() > 0) {
				sb.append("<br>");
			}
			sb.append(getContextString(R.string.message_blast_template_empty_body_error));
		}

		UiUtils.showErrorToast(getContextActivity(), sb.toString());

		return false;
	}

	private boolean isTitleNotEmpty() {
		// False when there is no template or its title is null or empty.
		return mMessageBlastTemplate != null && !StringUtils.isNullOrEmpty(mMessageBlastTemplate.getTitle());
	}

	private boolean isNameEmpty() {
		// A missing template counts as an empty name.
		return mMessageBlastTemplate == null || StringUtils.isNullOrEmpty(mMessageBlastTemplate.getName());
	}

	private boolean isBodyNotEmpty() {
		return mMessageBlastTemplate != null && !StringUtils.isNullOrEmpty(mMessageBlastTemplate.getBody());
	}

	private boolean isType(NotificationType type) {
		// Maps the stored type string through NotificationType.fromValue and compares enum
		// constants; false when the template or its type is null.
		return mMessageBlastTemplate != null && mMessageBlastTemplate.getType() != null && type == NotificationType.fromValue(mMessageBlastTemplate.getType());
	}

	/**
	 * Sends the template type with its single Recipients object wrapped in a one-element list.
	 * Without recipients nothing is sent and no progress dialog appears; the dialog is hidden in
	 * mCountCustomersRequestResultListener.
	 */
	private void requestCountCustomers(boolean withProgressDialog) {
		Log.d(TAG, "requestCountCustomers()");

		if(mMessageBlastTemplate == null) {
			logTemplateIsNull();
		} else if(mMessageBlastTemplate.getRecipients() != null) {
			if (withProgressDialog) {
				showProgressDialog();
			}

			CountCustomersRequest request = QuameraApplication.getRetrofit().create(CountCustomersRequest.class);
			QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(
					QuameraApplication.getBusinessId(),
					new CountCustomersParams(mMessageBlastTemplate.getType(), Arrays.asList(mMessageBlastTemplate.getRecipients()))), mCountCustomersRequestResultListener);
		}
	}

	private void requestSendTestBlast() {
		Log.d(TAG, "requestSendTestBlast()");

		// A failed validation has already shown its error toast, so this returns silently.
		if(!validateTemplate()) {
			return;
		}

		SendBlastParams params = createSendTestBlastParams();

		// Null params mean a PUSH template or a target that does not match the pattern, and
		// nothing is sent.
		if(params != null) {
			SendTestBlastRequest request = QuameraApplication.getRetrofit().create(SendTestBlastRequest.class);
			QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), params), onSendMailRequestResult);
		}
	}

	/**
	 * An id on the template selects request.put on the existing template; without one,
	 * request.post creates a new template.
	 */
	private void onSaveTemplateClicked() {
		if (mMessageBlastTemplate != null) {
			if(mMessageBlastTemplate.getId() != null) {
				requestUpdateTemplate();
			} else {
				requestSaveNewTemplate();
			}
		}
	}

	private void requestUpdateTemplate() {
		Log.d(TAG, "requestUpdateTemplate()");

		// Refreshes mMessageBlastTemplate from the view and copies an email title into an empty
		// name before the template is sent; both save controls are only enabled when
		// onTemplateChanged finds the template savable.
		validateTemplate();

		if (mMessageBlastTemplate != null) {
			UpdateBusinessBlastTemplateRequest request = QuameraApplication.getRetrofit().create(UpdateBusinessBlastTemplateRequest.class);
			QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(QuameraApplication.getBusinessId(), mMessageBlastTemplate.getId(), mMessageBlastTemplate), onUpdateTemplateRequestResult);
		}
	}

	private void requestSaveNewTemplate() {
		Log.d(TAG, "requestSaveNewTemplate()");

		validateTemplate();

		if (mMessageBlastTemplate != null) {
			PostBusinessBlastTemplateRequest request = QuameraApplication.getRetrofit().create(PostBusinessBlastTemplateRequest.class);
			QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), mMessageBlastTemplate), onPostTemplateRequestResult);
		}
	}

	private void requestDeleteTemplate() {
		Log.d(TAG, "requestDeleteTemplate()");

		// Re-reads the template from the view; only a template with an id can be deleted.
		mMessageBlastTemplate = mMessageBlastTemplateView.getTemplate();
		if (mMessageBlastTemplate != null && mMessageBlastTemplate.getId() != null) {
			DeleteBusinessBlastTemplateRequest request = QuameraApplication.getRetrofit().create(DeleteBusinessBlastTemplateRequest.class);
			QuameraApplication.getConnectionHandlerAsync().addRequest(request.delete(QuameraApplication.getBusinessId(), mMessageBlastTemplate.getId()), onDeleteTemplateRequestResult);
		}
	}

	/**
	 * EMAIL needs input matching Patterns.EMAIL_ADDRESS and SMS needs input matching
	 * Patterns.PHONE; any other type, or input that fails the pattern, returns null.
	 */
	private SendBlastParams createSendTestBlastParams() {
		if(mMessageBlastTemplate == null) {
			logTemplateIsNull();
			return null;
		}

		NotificationType type = NotificationType.fromValue(mMessageBlastTemplate.getType());

		if(type == NotificationType.EMAIL && mSendTestView.isInputValid(Patterns.EMAIL_ADDRESS)) {
			return SendBlastParams.createEmailTestParams(mMessageBlastTemplate, mSendTestView.getText());
		}

		if(type == NotificationType.SMS && mSendTestView.isInputValid(Patterns.PHONE)) {
			return SendBlastParams.createSmsTestParams(mMessageBlastTemplate, mSendTestView.getText());
		}

		return null;
	}

	private void updateSelectedTab() {
		// Moves the tab selection to the template's stored type, reconfigures the send-test view
		// for that type, and removes the campaign-row highlight set when the picker was opened.
		mBlastTemplateTypeTabLayout.setSelectedTab(mMessageBlastTemplate == null ? "" : mMessageBlastTemplate.getType());
		if (mMessageBlastTemplate != null) {
			mSendTestView.configureView(NotificationType.fromValue(mMessageBlastTemplate.getType()));
		}
		mMessageBlastTemplateView.setAutomaticCampaignViewSelected(false);
	}

	private void setCounterAfterSuccessResponse(CountCustomersResponse response) {
		if(mMessageBlastTemplate == null) {
			logTemplateIsNull();
		} else if(mMessageBlastTemplate.getRecipients() != null) {
			// RecipientsUtils picks the count for the recipients' filter out of the response; it
			// is stored on the recipients, and the view is rebound so the count shows.
			mMessageBlastTemplate.getRecipients().setCount(RecipientsUtils.getCustomerCountByFilter(mMessageBlastTemplate.getRecipients().getFilter(), response));
			mMessageBlastTemplateView.setTemplate(mMessageBlastTemplate);
		}
	}

	private void logTemplateIsNull() {
		// Logs the error and shows it as a toast as well.
		Log.e(TAG, "MessageBlastTemplate is null");
		UiUtils.showErrorToast(getContextActivity(), "MessageBlastTemplate is null");
	}

	private void closeWithResult(int resultCode) {
		Intent intent = new Intent();
		// The current template goes back under "template" for both OK and cancelled closes.
		intent.putExtra("template", mMessageBlastTemplate);

		getViewManager().onCloseWithResult(this, resultCode, intent);
	}

	// =============================================================
	//  Listeners
	// =============================================================

	private TabLayout.OnTabSelectedListener mOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {

		@Override
		public void onTabSelected(TabLayout.Tab tab) {

			// No template means nothing to change, and a tab that already matches the template
			// type needs no change.
			if(mMessageBlastTemplate == null)
				return;

			if (isTemplateType(mBlastTemplateTypeTabLayout.getSelectedTab())) {
				return;
			}

			// A template with no title, image, recipients or campaign switches type at once.
			// Otherwise the user must confirm: OK runs the same switch in onActivityResult under
			// CHANGE_TYPE, and cancel restores the previous tab.
			if (StringUtils.isNullOrEmpty(mMessageBlastTemplate.getTitle())
					&& mMessageBlastTemplate.getImage() == null
					&& mMessageBlastTemplate.getRecipients() == null
					&& mMessageBlastTemplate.getAutomatedCampaign() == null) {

				NotificationType type = NotificationType.fromValue(mBlastTemplateTypeTabLayout.getSelectedTab());
				mMessageBlastTemplate = mMessageBlastTemplateView.getTemplate();
				if (mMessageBlastTemplate != null) {
					mMessageBlastTemplate.setType(type);
					mMessageBlastTemplate.setImage(null);
					mMessageBlastTemplate.setTitle(null);
					mMessageBlastTemplate.setRecipients(null);
					mMessageBlastTemplate.setAutomatedCampaign(null);
					mMessageBlastTemplateView.setTemplate(mMessageBlastTemplate);

					updateSelectedTab();
				}

			} else {
				mCurrentConfirmationType = ConfirmationType.CHANGE_TYPE;
				onConfirmDialogRequested(true, getContextString(R.string.message_blast_template_change_type_confirm_title), getContextString(R.string.message_blast_template_change_type_confirm_information), getContextString(R.string.ok), getContextString(R.string.cancel), false);
			}
		}

		@Override
		public void onTabUnselected(TabLayout.Tab tab) {
		}

		@Override
		public void onTabReselected(TabLayout.Tab tab) {
		}
	};

	private View.OnClickListener mOnEditImageListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// The chosen image comes back through onActivityResult as an image_url and image_id.
			getViewManager().onMessageBlastChooseImageRequested();
		}
	};

	private View.OnClickListener mOnAutomatedCampaignHintClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			onHintDialogRequested(getContextString(R.string.message_blast_template_automated_campaign_hint));
		}
	};

	private FilterItemView.OnCustomersFilterItemListener mOnAudienceViewClickListener = new FilterItemView.OnCustomersFilterItemListener() {

		@Override
		public void itemClicked(FilterItemView view) {
			if (mMessageBlastTemplate != null) {
				// Tapping the item or its arrow opens the same customers filter with the current
				// type and recipients.
				getViewManager().onMessageBlastTemplateDetailsCustomersFilterRequested(mMessageBlastTemplate.getType(), mMessageBlastTemplate.getRecipients());
			}
		}

		@Override
		public void onArrowClicked(FilterItemView view) {
			if (mMessageBlastTemplate != null) {
				getViewManager().onMessageBlastTemplateDetailsCustomersFilterRequested(mMessageBlastTemplate.getType(), mMessageBlastTemplate.getRecipients());
			}
		}

		@Override
		public void onHelpClicked(FilterItemView view) {
			onHintDialogRequested(getContextString(R.string.message_blast_customers_gdpr_hint));
		}
	};

	private View.OnClickListener mOnAutomatedCampaignClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			if (mMessageBlastTemplate != null) {
				// Highlights the campaign row while the picker is open, with the current type
				// preselected, or null when there is no campaign; updateSelectedTab clears the
				// highlight, for example when the picker is cancelled.
				mMessageBlastTemplateView.setAutomaticCampaignViewSelected(true);
				AutomatedCampaignType currentType = mMessageBlastTemplate.getAutomatedCampaign() != null ? mMessageBlastTemplate.getAutomatedCampaign().getAutomatedCampaignType() : null;
				onPickerRequested(REQUEST_PICKER_AUTOMATED_CAMPAIGN_TYPE, getContextString(R.string.message_blast_automated_campaign_header), mAutomatedCampaignTypes, currentType, getContextResources().getDimensionPixelSize(R.dimen.font_med));
			}
		}
	};

	private View.OnClickListener mOnRangeClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// Opens the start/end dialog, prefilled from an existing range or with both dates
			// null; without a campaign it does nothing.
			if (mMessageBlastTemplate != null && mMessageBlastTemplate.getAutomatedCampaign() != null) {
				Calendar calendarFrom = null;
				Calendar calendarTill = null;

				if(mMessageBlastTemplate.getAutomatedCampaign().getSelectedRanges() != null) {
					calendarFrom = mMessageBlastTemplate.getAutomatedCampaign().getSelectedRanges().getFrom();
					calendarTill = mMessageBlastTemplate.getAutomatedCampaign().getSelectedRanges().getTill();
				}

				onStartAndEndDateDialogRequested(calendarFrom, calendarTill);
			}
		}
	};

	private View.OnClickListener mOnRangeRemoveClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// Removing the range drops the whole automated campaign, not only its dates.
			if (mMessageBlastTemplate != null && mMessageBlastTemplate.getAutomatedCampaign() != null) {
				mMessageBlastTemplate.setAutomatedCampaign(null);
				mMessageBlastTemplateView.setTemplate(mMessageBlastTemplate);
			}
		}
	};

	private View.OnClickListener mOnDatesAddNewDateClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			if (mMessageBlastTemplate != null && mMessageBlastTemplate.getAutomatedCampaign() != null) {
				// Passes the already selected dates so the calendar opens with them marked.
				getViewManager().onCalendarWithMultiselectRequested(mMessageBlastTemplate.getAutomatedCampaign().getSelectedDatesAsCalendarList());
			}
		}
	};

	private View.OnClickListener onSendTestClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			requestSendTestBlast();
		}
	};

	private View.OnClickListener onSaveClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onSaveTemplateClicked();
		}
	};
	
	private View.OnClickListener onDeleteClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The type is recorded before the dialog opens, so the OK result in onActivityResult
			// runs the delete.
			mCurrentConfirmationType = ConfirmationType.DELETE;
			onConfirmDialogRequested(false, getContextString(R.string.message_blast_template_delete_confirm_title), null, getContextString(R.string.cancel), getContextString(R.string.delete), true);
		}
	};

	private TextHeaderView.OnHeaderStatusListener mOnHeaderListener = new TextHeaderView.OnHeaderStatusListener() {

		@Override
		public void onRightObjClicked() {
			// The header's right action saves exactly like the save button; the left action closes
			// without saving.
			onSaveTemplateClicked();
		}

		@Override
		public void onLeftObjClicked() {
			closeWithResult(Activity.RESULT_CANCELED);
		}
	};

	private MessageBlastTemplateView.OnTemplateChangedListener mOnTemplateChangedListener = new MessageBlastTemplateView.OnTemplateChangedListener() {

		@Override
		public void onTemplateChanged() {
			// Savable needs a template, a body accepted by isBodyLengthCorrect and not empty, a
			// title or (for a non-email type) a name, recipients, and valid campaign dates. For
			// example, an SMS with a body and name but no recipients stays disabled until an
			// audience is picked.
			mMessageBlastTemplate = mMessageBlastTemplateView.getTemplate();
			updateSelectedTab();

			boolean isSavable = mMessageBlastTemplate != null
					&& mMessageBlastTemplate.isBodyLengthCorrect()
					&& !StringUtils.isNullOrEmpty(mMessageBlastTemplate.getBody())
					&& ((!isType(NotificationType.EMAIL) && !isNameEmpty()) || isTitleNotEmpty())
					&& mMessageBlastTemplate.getRecipients() != null
					&& areAutomatedCampaignDatesCorrect();

			mSaveButton.setEnabled(isSavable);
			mHeaderView.setRightObjectEnabled(isSavable);

		}

		// Only reached after the null check earlier in isSavable, so mMessageBlastTemplate is
		// non-null here. No campaign passes; SELECTED_DATES needs at least one date and
		// SELECTED_RANGES needs a range object, while other types pass.
		private boolean areAutomatedCampaignDatesCorrect() {
			if(mMessageBlastTemplate.getAutomatedCampaign() == null) {
				return true;
			}

			if(AutomatedCampaignType.SELECTED_DATES.equals(mMessageBlastTemplate.getAutomatedCampaign().getAutomatedCampaignType())) {
				return mMessageBlastTemplate.getAutomatedCampaign().getSelectedDates() != null && mMessageBlastTemplate.getAutomatedCampaign().getSelectedDates().size() > 0;
			} else if(AutomatedCampaignType.SELECTED_RANGES.equals(mMessageBlastTemplate.getAutomatedCampaign().getAutomatedCampaignType())) {
				return mMessageBlastTemplate.getAutomatedCampaign().getSelectedRanges() != null;
			}

			return true;
		}
	};

	private RequestResultListener onSendMailRequestResult = new RequestResultListener() {

		@Override
		public void onRequestResultReady(final BaseResponse response) {

			// Moves to the UI thread before showing toasts; a null response shows nothing.
			getContextActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (response != null) {
						if (response.hasException()) {
							UiUtils.showToastFromException(getContextActivity(), response);
						} else {
							UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.message_blast_customers_filter_send_message_ok));
						}
					}
				}
			});
		}
	};

	private RequestResultListener onUpdateTemplateRequestResult = response ->
			getContextActivity().runOnUiThread(() -> {
				if (response != null) {
					if (response.hasException()) {
						boolean isToastVisible = true;

						// A RequestConnectionException whose first error is on the "title" field
						// gets one toast with the title label and that error's description; any
						// other failure gets the generic exception toast.
						if(response.getException() instanceof RequestConnectionException) {
							RequestConnectionException e = (RequestConnectionException)response.getException();

							if(e.getErrors() != null && e.getErrors().size() > 0 && "title".equals(e.getErrors().get(0).getField())) {
								UiUtils.showErrorToast(getContextActivity(), getContextString(R.string.message_template_email_title) + ": " + e.getErrors().get(0).getDescription());
								isToastVisible = false;
							}
						}

						if(isToastVisible) {
							UiUtils.showToastFromException(getContextActivity(), response);
						}
					} else {
						UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.message_blast_template_save));
						// Success closes the screen with RESULT_OK and the saved template.
						closeWithResult(Activity.RESULT_OK);
					}
				}
			});

	/**
	 * Handles a failed or successful create the same way onUpdateTemplateRequestResult handles an
	 * update.
	 */
	private RequestResultListener onPostTemplateRequestResult = response -> getContextActivity().runOnUiThread(() -> {
                if (response != null) {
                    if (response.hasException()) {
						boolean isToastVisible = true;

						if(response.getException() instanceof RequestConnectionException) {
							RequestConnectionException e = (RequestConnectionException)response.getException();

							if(e.getErrors() != null && e.getErrors().size() > 0 && "title".equals(e.getErrors().get(0).getField())) {
								UiUtils.showErrorToast(getContextActivity(), getContextString(R.string.message_template_email_title) + ": " + e.getErrors().get(0).getDescription());
								isToastVisible = false;
							}
						}

						if(isToastVisible) {
							UiUtils.showToastFromException(getContextActivity(), response);
						}
                    } else {
                        UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.message_blast_template_save));
                        closeWithResult(Activity.RESULT_OK);
                    }
                }

			});

	private RequestResultListener onDeleteTemplateRequestResult = new RequestResultListener() {

		@Override
		public void onRequestResultReady(final BaseResponse response) {

			getContextActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (response != null) {
						if (response.hasException()) {
							UiUtils.showToastFromException(getContextActivity(), response);
						} else {
							// A successful delete closes with RESULT_OK, still passing the current
							// template.
							UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.message_blast_template_delete));
							closeWithResult(Activity.RESULT_OK);
						}
					}
				}
			});
		}
	};

	private RequestResultListener mCountCustomersRequestResultListener = new RequestResultListener() {

		@Override
		public void onRequestResultReady(final BaseResponse response) {

			getContextActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// The progress dialog is hidden before the response is checked, so it closes
					// on success, on failure and on a null response alike.
					hideProgressDialog();

					if (response != null) {
						if (response.hasException()) {
							UiUtils.showToastFromException(getContextActivity(), response);
						} else {
							// The response comes from the CountCustomersRequest and is cast to
							// CountCustomersResponse for the count lookup.
							CountCustomersResponse countResponse = (CountCustomersResponse) response;
							setCounterAfterSuccessResponse(countResponse);
						}
					}
				}
			});
		}
	};

	@Override
	public boolean onBackRequested() {
		// Back closes the screen with RESULT_CANCELED, the same as the header's left action.
		closeWithResult(Activity.RESULT_CANCELED);
		return false;
	}

}
