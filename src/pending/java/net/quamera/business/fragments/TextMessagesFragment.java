/*
 * Shows and edits a business's SMS settings: an on/off switch, an eco-mode switch, the current
 * paid and free monthly limits, and usage for the current and previous periods. onCreateView binds
 * and wires the views, then fetches the settings from the server. The fetched response is kept in
 * mGetSmsManagementResponse, and updateViewState redraws every view from it. A switch change or
 * plan choice sends an update request; on success that request starts a fresh fetch, so the screen
 * redraws from server data rather than from local edits. On phones, the limit field opens a
 * separate plans screen whose choice comes back through onActivityResult, while on tablets the
 * plans list is embedded in a RecyclerView.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.TextMessagesPlansAdapter;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.GetSmsManagementRequest;
import net.quamera.business.lib.connection.request.business.UpdateSmsCurrentLimitPaid;
import net.quamera.business.lib.connection.request.business.UpdateSmsPriorityTypeRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.GetSmsManagementResponse;
import net.quamera.business.lib.data.business.CurrentLimitPaid;
import net.quamera.business.lib.data.business.SmsPlan;
import net.quamera.business.lib.data.business.SmsPriority;
import net.quamera.business.lib.data.business.SmsPriorityType;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.lib.views.EditTextWithExtrasInterface;
import net.quamera.business.utils.TelephoneUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.ContactUsView;
import net.quamera.business.views.CustomSwitchView;
import net.quamera.business.views.SectionView;
import net.quamera.business.views.header.SimpleHeaderStatusListener;
import net.quamera.business.views.header.TextHeaderView;

public class TextMessagesFragment extends BaseFragment {
	private TextHeaderView mHeader;
	private CustomSwitchView mEnableSwitchView;
	private View mEnableEcoLayoutView;
	private CustomSwitchView mEnableEcoSwitchView;
	private View mEnableEcoHintView;
	private View mCurrentPlanLayout;
	private View mCurrentUsageLayout;
	private EditTextInterface mCurrentUsageThisView;
	private EditTextInterface mCurrentUsageLastView;
	private ContactUsView mContactUsView;
	private View mEnableHintView;
	private EditTextWithExtrasInterface mCurrentLimitView;
	private EditTextInterface mFreeView;
	private SectionView mCurrentLimitSectionView;
	private View mTabletHeaderView;
	private RecyclerView mTabletRecyclerView;
	private TextMessagesPlansAdapter mTabletPlansAdapter;
	private View mTabletVerticalLine;
	/**
	 * Last successful fetch result, null until the first fetch succeeds. updateViewState,
	 * getSelectedPlan and updateSmsLimitIfNeeded dereference it unchecked, so they must only run
	 * once it is set; the listeners check it for null before use.
	 */
	GetSmsManagementResponse mGetSmsManagementResponse;

	public static TextMessagesFragment newInstance() {
		TextMessagesFragment fragment = new TextMessagesFragment();
		// Stores request code 142 without a target fragment.
		fragment.setTargetFragment(null, 142);
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 143 is the request code of TextMessagesPlansFragment
		if (requestCode == 143 && resultCode == Activity.RESULT_OK) {
			// The plans screen enables its save button only when a plan is chosen, so the extra
			// holds a non-null plan, which updateSmsLimitIfNeeded dereferences.
			SmsPlan plan = (SmsPlan)data.getSerializableExtra("current_plan");
			updateSmsLimitIfNeeded(plan);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_text_messages, container, false);
		findViews(v);
		confViews();

		// The fetch starts only after the views are found and wired, because its callback calls
		// updateViewState, which touches them.
		getSmsManagementData();

		return v;
	}

	@Override
	public boolean onBackRequested() {
		// Back is handled exactly as a press of the header's left button.
		mSimpleHeaderStatusListener.onLeftObjClicked();
		return false;
	}

	private void findViews(View v) {
		mHeader = (TextHeaderView) v.findViewById(R.id.textMessagesHeader);
		mEnableSwitchView = (CustomSwitchView) v.findViewById(R.id.textMessagesEnableSwitchView);
		mEnableEcoLayoutView = v.findViewById(R.id.textMessagesEnableEcoLayout);
		mEnableEcoSwitchView = (CustomSwitchView) v.findViewById(R.id.textMessagesEnableEcoSwitchView);
		mEnableEcoHintView = v.findViewById(R.id.textMessagesEnableEcoHintView);
		mCurrentPlanLayout = v.findViewById(R.id.textMessagesCurrentPlanLayout);
		mCurrentUsageLayout = v.findViewById(R.id.textMessagesCurrentUsageLayout);
		mCurrentUsageThisView = (EditTextInterface) v.findViewById(R.id.textMessagesCurrentUsageThisView);
		mCurrentUsageLastView = (EditTextInterface) v.findViewById(R.id.textMessagesCurrentUsageLastView);

		// The phone layout has the contact, hint, limit and free views, while the tablet layout
		// has a RecyclerView, with the section view in a separately inflated header. Fields of the
		// other branch stay null, so later code must test the same mobile flag before using them.
		if (getContextResources().getBoolean(R.bool.is_mobile)) {
			mContactUsView = (ContactUsView)v.findViewById(R.id.textMessagesContactUsView);
			mEnableHintView = v.findViewById(R.id.textMessagesEnableHintView);
			mCurrentLimitView = (EditTextWithExtrasInterface) v.findViewById(R.id.textMessagesCurrentLimitView);
			mFreeView = (EditTextInterface) v.findViewById(R.id.textMessagesFreeView);
			mCurrentLimitSectionView = (SectionView) v.findViewById(R.id.textMessagesCurrentPlanSectionView);
		} else {
			mTabletRecyclerView = (RecyclerView)v.findViewById(R.id.textMessagesRecyclerView);

			// Inflated without a parent and handed to the plans adapter in confViews.
			mTabletHeaderView = LayoutInflater.from(getContextActivity()).inflate(R.layout.view_text_messages_tablet_recycler_header, null);
			mCurrentLimitSectionView = (SectionView)mTabletHeaderView.findViewById(R.id.textMessagesCurrentPlanSectionView);
			mTabletVerticalLine = v.findViewById(R.id.textMessagesVerticalLine);
		}
	}

	private void confViews() {
		mHeader.setOnHeaderStatusListener(mSimpleHeaderStatusListener);
		mEnableSwitchView.setOnCheckedChangeListener(mOnSwitchesChangeListener);
		mEnableEcoSwitchView.setOnCheckedChangeListener(mOnSwitchesChangeListener);
		mEnableEcoHintView.setOnClickListener(mOnHintsClickedListener);
		mCurrentLimitSectionView.setSectionHintListener(mSectionHintListener);

		// This uses UiUtils.isMobile while findViews reads R.bool.is_mobile. The two must agree,
		// or fields left null by findViews are dereferenced here.
		if (UiUtils.isMobile(getContextActivity())) {
			mEnableHintView.setOnClickListener(mOnHintsClickedListener);
			mCurrentLimitView.setOnClickListener(mOnCurrentPlanClickListener);
			mCurrentLimitView.setOnEditTextWithExtrasListener(mOnEditTextWithExtrasListener);
			// Both the limit and free fields open the plans screen, and the listener ignores
			// clicks from non-paid accounts.
			mFreeView.setOnClickListener(mOnCurrentPlanClickListener);

			mContactUsView.setActivity(getContextActivity());
			mContactUsView.setContactUsListener(new ContactUsView.ContactUsListener() {
				@Override
				public void onContactByPhoneRequested(String businessPhone) {
					TelephoneUtils.contactByPhone(getContextActivity(), businessPhone);
				}
			});
		} else {
			WideLinearLayoutManager layoutManager = new WideLinearLayoutManager(getContextActivity());
			mTabletRecyclerView.setLayoutManager(layoutManager);

			mTabletPlansAdapter = new TextMessagesPlansAdapter(getContextActivity(), mTabletHeaderView, mPlansListener);
			mTabletRecyclerView.setAdapter(mTabletPlansAdapter);
		}
	}

	/**
	 * Redraws all views from mGetSmsManagementResponse, which must be non-null.
	 * setCheckedWithoutNotification keeps the switch listener from firing, so a redraw never sends
	 * another update request.
	 */
	private void updateViewState() {
		// The main switch counts as on for both ON and ECO, and the eco row is shown only in those
		// cases.
		if (SmsPriorityType.PRIORITY_ON.equals(mGetSmsManagementResponse.getPriority()) || SmsPriorityType.PRIORITY_ECO.equals(mGetSmsManagementResponse.getPriority())) {
			mEnableSwitchView.setCheckedWithoutNotification(true);
			mEnableEcoLayoutView.setVisibility(View.VISIBLE);
		} else {
			mEnableSwitchView.setCheckedWithoutNotification(false);
			mEnableEcoLayoutView.setVisibility(View.GONE);
		}

		if (UiUtils.isMobile(getContextActivity())) {
			mContactUsView.setVisibility(SmsPriorityType.PRIORITY_OFF.equals(mGetSmsManagementResponse.getPriority()) ? View.GONE : View.VISIBLE);
		}

		if (SmsPriorityType.PRIORITY_ECO.equals(mGetSmsManagementResponse.getPriority())) {
			mEnableEcoSwitchView.setCheckedWithoutNotification(true);
		} else {
			mEnableEcoSwitchView.setCheckedWithoutNotification(false);
		}

		if (UiUtils.isMobile(getContextActivity())) {
			SmsPlan plan = getSelectedPlan();

			// Uses the one-line template with the raw paid limit when no plan matches the current
			// limits or the matched plan has no formatted cost. For example, a paid limit of 1000
			// with no match is shown through that template as "1,000" in an English locale.
			if (plan == null || StringUtils.isNullOrEmpty(plan.getCostFormatted())) {
				mCurrentLimitView.setText(String.format(getContextString(R.string.text_messages_monthly_limit_template),
						NumberFormat.getNumberInstance().format(mGetSmsManagementResponse.getCurrentLimitPaid())));
			} else {
				mCurrentLimitView.setText(String.format(getContextString(R.string.text_messages_monthly_limit_template_full_two_lines),
						NumberFormat.getNumberInstance().format(plan.getPaidLimit()), plan.getCostFormatted()));
			}

			mFreeView.setText(String.format(getContextString(R.string.text_messages_monthly_free_template),
					NumberFormat.getNumberInstance().format(mGetSmsManagementResponse.getCurrentLimitFree())));

			// The extra image, whose click opens the plans screen, appears only for paid accounts.
			if (mGetSmsManagementResponse.getPaidAccount()) {
				mCurrentLimitView.showExtraImage();
			} else {
				mCurrentLimitView.hideExtraImage();
			}
		} else {
			// On tablets, the plan area is disabled and drawn at half opacity for non-paid
			// accounts; mPlansListener also ignores their plan taps.
			if (mGetSmsManagementResponse.getPaidAccount()) {
				mCurrentPlanLayout.setEnabled(true);
				mCurrentPlanLayout.setAlpha(1f);
			} else {
				mCurrentPlanLayout.setEnabled(false);
				mCurrentPlanLayout.setAlpha(0.50f);
			}

			mTabletPlansAdapter.setPlans(mGetSmsManagementResponse.getSmsPlans(), getSelectedPlan());

			mTabletVerticalLine.setVisibility(SmsPriorityType.PRIORITY_OFF.equals(mGetSmsManagementResponse.getPriority()) ? View.GONE : View.VISIBLE);
		}

		if (SmsPriorityType.PRIORITY_OFF.equals(mGetSmsManagementResponse.getPriority())) {
			// When SMS is off, the plan area is GONE on phones but INVISIBLE on tablets, so it
			// still takes its space in the tablet layout.
			mCurrentPlanLayout.setVisibility(UiUtils.isMobile(getContextActivity()) ? View.GONE : View.INVISIBLE);
			mCurrentUsageLayout.setVisibility(View.GONE);
		} else {
			mCurrentPlanLayout.setVisibility(View.VISIBLE);
			mCurrentUsageLayout.setVisibility(View.VISIBLE);
		}

		// Entry 0 fills the current-usage view and entry 1 the previous one. With one entry the
		// previous row hides, and with none the whole usage section hides even when SMS is
		// enabled.
		if (mGetSmsManagementResponse.getSmsSummaryItemsList() != null && !mGetSmsManagementResponse.getSmsSummaryItemsList().isEmpty()) {
			mCurrentUsageThisView.setText(String.format(getContextString(R.string.text_messages_current_usage_template),
					NumberFormat.getNumberInstance().format(mGetSmsManagementResponse.getSmsSummaryItemsList().get(0).getCountFree()),
					NumberFormat.getNumberInstance().format(mGetSmsManagementResponse.getSmsSummaryItemsList().get(0).getCountPaid())));

			if (mGetSmsManagementResponse.getSmsSummaryItemsList().size() > 1) {
				mCurrentUsageLastView.setVisibility(View.VISIBLE);
				mCurrentUsageLastView.setText(String.format(getContextString(R.string.text_messages_current_usage_template),
						NumberFormat.getNumberInstance().format(mGetSmsManagementResponse.getSmsSummaryItemsList().get(1).getCountFree()),
						NumberFormat.getNumberInstance().format(mGetSmsManagementResponse.getSmsSummaryItemsList().get(1).getCountPaid())));
			} else {
				mCurrentUsageLastView.setVisibility(View.GONE);
			}
		} else {
			mCurrentUsageLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns the first plan whose paid and free limits both equal the account's current limits.
	 * Plans with a null limit never match, and the result is null for a null or empty list or when
	 * nothing matches. For example, current limits of 500 paid and 100 free match only a plan with
	 * exactly 500 and 100.
	 */
	private SmsPlan getSelectedPlan() {
		if (mGetSmsManagementResponse.getSmsPlans() != null && !mGetSmsManagementResponse.getSmsPlans().isEmpty()) {
			int currentPaidLimit = mGetSmsManagementResponse.getCurrentLimitPaid();
			int currentFreeLimit = mGetSmsManagementResponse.getCurrentLimitFree();

			for (SmsPlan plan : mGetSmsManagementResponse.getSmsPlans()) {
				if (plan.getPaidLimit() != null && plan.getFreeLimit() != null && plan.getPaidLimit().intValue() == currentPaidLimit
						&& plan.getFreeLimit().intValue() == currentFreeLimit) {
					return plan;
				}
			}
		}
		return null;
	}

	/**
	 * Clicking the extra image acts like clicking the field; the view passed in is not read by
	 * that listener.
	 */
	private EditTextWithExtrasInterface.OnEditTextWithExtrasListener mOnEditTextWithExtrasListener = new EditTextWithExtrasInterface.OnEditTextWithExtrasListener() {
		@Override
		public void onExtraImageClicked() {
			mOnCurrentPlanClickListener.onClick(mCurrentPlanLayout);
		}
	};

	private TextMessagesPlansAdapter.ItemsListener mPlansListener = new TextMessagesPlansAdapter.ItemsListener() {
		@Override
		public void itemSelected(SmsPlan plan) {
			// Tablet plan taps are ignored until data has loaded and for non-paid accounts.
			if (mGetSmsManagementResponse != null && mGetSmsManagementResponse.getPaidAccount()) {
				updateSmsLimitIfNeeded(plan);
			}
		}
	};

	private CustomSwitchView.OnCheckedChangeListener mOnSwitchesChangeListener = new CustomSwitchView.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CustomSwitchView switchView, boolean checked) {
			// Switches are told apart by id, and any switch other than the main one is treated as
			// the eco switch. Unchecking eco falls back to ON, not OFF, because the eco row is
			// visible only while SMS is enabled.
			if (switchView.getId() == mEnableSwitchView.getId()) {
				updateSmsPriority(checked ? SmsPriorityType.PRIORITY_ON : SmsPriorityType.PRIORITY_OFF);
			} else {
				updateSmsPriority(checked ? SmsPriorityType.PRIORITY_ECO : SmsPriorityType.PRIORITY_ON);
			}
		}
	};

	private void getSmsManagementData() {
		// The dialog stays up until onSmsManagementRequestResult hides it.
		showProgressDialog();
		GetSmsManagementRequest request = QuameraApplication.getRetrofit().create(GetSmsManagementRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId()), onSmsManagementRequestResult);
	}

	private void updateSmsPriority(SmsPriorityType smsPriorityType) {
		showProgressDialog();
		UpdateSmsPriorityTypeRequest request = QuameraApplication.getRetrofit().create(UpdateSmsPriorityTypeRequest.class);
		// Both update requests report to onSmsUpdateRequestResult, which on success chains a new
		// fetch, so the progress dialog stays up across both requests.
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(QuameraApplication.getBusinessId(), new SmsPriority(smsPriorityType)), onSmsUpdateRequestResult);
	}

	private void updateSmsLimit(SmsPlan plan) {
		showProgressDialog();
		UpdateSmsCurrentLimitPaid request = QuameraApplication.getRetrofit().create(UpdateSmsCurrentLimitPaid.class);
		// Only the paid limit is sent, even though updateSmsLimitIfNeeded also compares the free
		// limit.
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(QuameraApplication.getBusinessId(), new CurrentLimitPaid(plan.getPaidLimit())), onSmsUpdateRequestResult);
	}

	/**
	 * Sends an update only when the plan's paid or free limit differs from the current one, and a
	 * null limit counts as unchanged. Otherwise it just redraws, which also moves the tablet
	 * list's selection back to the current plan. Requires mGetSmsManagementResponse to be
	 * non-null.
	 */
	private void updateSmsLimitIfNeeded(SmsPlan plan) {
		if ((plan.getPaidLimit() != null && plan.getPaidLimit().intValue() != mGetSmsManagementResponse.getCurrentLimitPaid())
				|| (plan.getFreeLimit() != null && plan.getFreeLimit().intValue() != mGetSmsManagementResponse.getCurrentLimitFree())) {
			updateSmsLimit(plan);
		} else {
			updateViewState();
		}
	}

	private RequestResultListener onSmsUpdateRequestResult = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse response) {
			// Views are touched only after posting to the UI thread, since the result may arrive
			// on another thread.
			getContextActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (response != null) {
						// On failure, the last fetched data is redrawn so the switches snap back
						// to the server state. On success the dialog is left showing, and the
						// chained fetch's listener hides it.
						if (response.hasException()) {
							hideProgressDialog();
							UiUtils.showToastFromException(getContextActivity(), response);
							if (mGetSmsManagementResponse != null) {
								updateViewState();
							}
						} else {
							getSmsManagementData();
						}
					} else {
						hideProgressDialog();
					}
				}
			});
		}
	};

	private RequestResultListener onSmsManagementRequestResult = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse requestResponse) {
			getContextActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideProgressDialog();
					if (requestResponse != null) {
						if (requestResponse.hasException()) {
							UiUtils.showToastFromException(getContextActivity(), requestResponse);
						} else {
							// The cast relies on the fetch request yielding a
							// GetSmsManagementResponse.
							mGetSmsManagementResponse = (GetSmsManagementResponse) requestResponse;
							updateViewState();
						}
					}
				}
			});
		}
	};

	private View.OnClickListener mOnHintsClickedListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Two hint views share this listener, and any view other than the enable hint shows
			// the eco-mode text.
			if (v.getId() == R.id.textMessagesEnableHintView) {
				onHintDialogRequested(getContextString(R.string.text_messages_enable_hint_desc));
			} else {
				onHintDialogRequested(getContextString(R.string.sms_eco_mode_dialog_text));
			}
		}
	};

	private SectionView.SectionHintListener mSectionHintListener = new SectionView.SectionHintListener() {
		@Override
		public void hintClickedOfSection(View v) {
			onHintDialogRequested(getContextString(R.string.text_messages_current_desc));
		}
	};

	private View.OnClickListener mOnCurrentPlanClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Passes the matched plan, which may be null, and the flag for whether extending the
			// limit is blocked.
			if (mGetSmsManagementResponse != null && mGetSmsManagementResponse.getPaidAccount()) {
				getViewManager().onTextMessagesPlansRequested(mGetSmsManagementResponse.getSmsPlans(), getSelectedPlan(), mGetSmsManagementResponse.isSmsLimitExtendBlocked());
			}
		}
	};

	private SimpleHeaderStatusListener mSimpleHeaderStatusListener = new SimpleHeaderStatusListener(this) {
		@Override
		public void onRightObjClicked() {
			// The right header button only shows a "saved" toast, because changes are sent as soon
			// as they are made.
			UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
		}
	};
}
