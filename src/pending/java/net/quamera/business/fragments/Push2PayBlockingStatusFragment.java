/*
 * Shows a full-screen subscription prompt for a business whose trial is running or has ended and
 * been blocked, letting owners buy the first offered plan and anyone restore purchases, log out or
 * contact support. Each resume runs a chain: staff count (locally when there is one staffer,
 * otherwise by request), then business details, then, for TRIAL_BLOCKED only, expected profit. In
 * parallel, owners load subscription plans through the superclass's billing callbacks. The screen
 * is rendered by updateViewState only once both the details chain and the plans have finished,
 * using the mBusinessDetailsUpdated and mSubscriptionPlansReceived flags so whichever side
 * finishes second triggers it. Any status other than TRIAL or TRIAL_BLOCKED sends the user to
 * bookings instead.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.fragments.dialogs.ChooseOptionDialogFragment;
import net.quamera.business.intercom.SupportHelper;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.GetBusinessDetailsRequest;
import net.quamera.business.lib.connection.request.business.GetExpectedProfitRequest;
import net.quamera.business.lib.connection.request.business.ResourceListRequest;
import net.quamera.business.lib.connection.request.business.RestoreSubscriptionRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.ExpectedProfitResponse;
import net.quamera.business.lib.connection.response.business.GetBusinessDetailsResponse;
import net.quamera.business.lib.connection.response.business.ResourceResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.BusinessStatus;
import net.quamera.business.lib.data.business.AccessLevel;
import net.quamera.business.lib.data.business.GoogleSubscription;
import net.quamera.business.lib.data.business.GoogleSubscriptionParams;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.business.Subscription;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.receivers.QuameraWidgetProvider;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.NavigationUtils;
import net.quamera.business.utils.StaffersAndAppliancesUtils;
import net.quamera.business.utils.TelephoneUtils;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.ValuePickerView;

/**
 * Relies on the superclass for mRestoreData, mRestoreSignature, mSelectedGoogleSubscription, the
 * progress dialog and getSubscriptionNonce, and overrides its billing service callbacks to feed
 * the plan list into the render gate.
 */
public class Push2PayBlockingStatusFragment extends SubscriptionServiceFragment {

	/**
	 * Option ids put into the choose-option dialog and compared against the "selected_option"
	 * extra; the extra's fallback of 0 matches neither, so a missing extra does nothing.
	 */
	private static final int OPTION_RESTORE = 1;
	private static final int OPTION_LOGOUT = 2;

	/**
	 * Where the screen was opened from; newInstance stores it in the arguments and initData reads
	 * it back under the same key.
	 */
	public enum EntranceSource {
		CALENDAR,
		MENU,
		APPOINTMENT,
		NOTIFICATIONS,
	}

	private View mRootLayout;
	private View mTopLayout;
	private View mOwnerLayout;
	private View mNotOwnerLayout;
	private View mCloseButton;
	private ProximaView mTitleTextView;
	private ProximaView mDescriptionTextView;
	private View mMoreButton;
	private ProximaView mPlanNameView;
	private ProximaView mPlanCostView;
	private ProximaView mBuyButton;
	private ProximaView mContactButton;
	private ProximaView mFirstTextView;

	private EntranceSource mEntranceSource;
	private TrialTillTimer mTrialTillTimer;
	/**
	 * True from initData until the end of the first updateViewState, which clears it.
	 */
	private boolean mInitialRefresh;
	/**
	 * Null until known; while null the plan name is hidden rather than showing a wrong count.
	 */
	private Integer mStaffCount;
	/**
	 * Set once the business details (and, when blocked, the profit) response has been handled;
	 * read by onProductListReceived to decide whether it must render.
	 */
	private boolean mBusinessDetailsUpdated;
	/**
	 * Set when plans arrive, or straight away for non-owners who never load plans, so the details
	 * listeners know they may render.
	 */
	private boolean mSubscriptionPlansReceived;

	// Profit
	private Integer mExpectedProfitValue;
	/**
	 * Both values stay null unless the profit response says the display minimum was reached;
	 * updateViewState picks the profit variant only when both are non-null.
	 */
	private Integer mExpectedProfitViews;

	/**
	 * New instance.
	 * @param entranceSource Entrance source.
	 * @return Fragment.
	 */
	public static Push2PayBlockingStatusFragment newInstance(final EntranceSource entranceSource) {
		// instantiate fragment
		final Push2PayBlockingStatusFragment pushPayBlockingFragment = new Push2PayBlockingStatusFragment();
		pushPayBlockingFragment.setTargetFragment(null, 169);

		// set arguments
		final Bundle arguments = new Bundle();
		// This key must match the one read in initData.
		arguments.putSerializable("push_2_pay_entrance_source", entranceSource);
		pushPayBlockingFragment.setArguments(arguments);

		return pushPayBlockingFragment;
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 152: choose option dialog
		if (requestCode == 152 && resultCode == Activity.RESULT_OK) {
			// Restore turns every stored restore entry into receipt and signature params and posts
			// them in one request.
			if (data.getIntExtra("selected_option", 0) == OPTION_RESTORE) {
				// RESTORE

				try {
					final ArrayList<GoogleSubscriptionParams> googleSubscriptionParams = new ArrayList<>();
					for (int i = 0; i < mRestoreData.size(); i++) {
						// Each receipt is sent as Base64 of its UTF-8 bytes; the signature at the
						// same index is paired with it.
						final String receipt = Base64.encodeToString(mRestoreData.get(i).getBytes("UTF-8"), Base64.DEFAULT);
						// When there are more signatures than receipts, an empty signature is sent
						// instead of the indexed one.
						final String signature = mRestoreSignature.size() > mRestoreData.size()? "" : mRestoreSignature.get(i);
						final GoogleSubscriptionParams googleSubscriptionParam = new GoogleSubscriptionParams.Builder()
								.receipt(receipt)
								.signature(signature)
								.build();
						googleSubscriptionParams.add(googleSubscriptionParam);
					}
					// The dialog stays up until the restore listener hides it on failure or the
					// business details chain it starts on success finishes.
					showProgressDialog();
					final RestoreSubscriptionRequest restoreSubscriptionRequest = QuameraApplication.getRetrofit().create(RestoreSubscriptionRequest.class);
					QuameraApplication.getConnectionHandlerAsync().addRequest(restoreSubscriptionRequest.post(QuameraApplication.getBusinessId(), googleSubscriptionParams), onRestoreSubscriptionRequestResult);
				} catch (Exception e) {
					// Any exception while encoding or queuing the request ends here, and the
					// dialog shown above is hidden so it does not stay on screen.
					e.printStackTrace();
					hideProgressDialog();
				}

			} else {
				// LOGOUT

				if (data.getIntExtra("selected_option", 0) == OPTION_LOGOUT) {
					// Logout is only reachable from the menu when the business is TRIAL_BLOCKED.
					NavigationUtils.RequestLogout(getContextActivity());
				}
			}

		// 253: contact dialog, 1 = support, 2 = phone
		} else if (requestCode == 253) {
			// Here the choice arrives in the result code itself rather than in an extra.
			if (resultCode == 1) {
				SupportHelper.openSupport(getContextActivity());
			} else if (resultCode == 2) {
				// Dials the customer service number taken from the app config.
				TelephoneUtils.contactByPhone(getContextActivity(), QuameraApplication.getConfig().getCustomerServicePhone().getCallNumber());
			}
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_push_2_pay_blocking_status, container, false);

		// Arguments are read first, then views are found, and only then can listeners be attached
		// to them.
		initData();
		findViews(view);
		confViews();

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Cancelling stops further ticks from writing into the title view after the fragment is
		// gone.
		if (mTrialTillTimer != null) {
			mTrialTillTimer.cancel();
		}
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Only owners can buy, so only they load plans; others mark plans as received so rendering
		// waits on business details alone.
		if (AccessLevel.OWNER.equals(QuameraApplication.getAccessLevel())) {
			getAvailableSubscriptions(true);
		}
		else {
			mSubscriptionPlansReceived = true;
		}

		// Update widget
		QuameraWidgetProvider.updateWidget(getContextActivity());
	}

	@Override
	public void onResume() {
		super.onResume();

		// Running on every resume re-fetches staff count and status, so coming back after a
		// purchase or outside change redraws or redirects the screen.
		getStaffersCount();
	}

	@Override
	public boolean onBackRequested() {

		// Check business status
		final BusinessDetails businessDetails = QuameraApplication.getBusinessDetails(getContextActivity());
		// Back is swallowed when no details are cached or the trial is blocked, so a blocked
		// business cannot leave this screen that way.
		if (businessDetails == null || BusinessStatus.TRIAL_BLOCKED.equals(businessDetails.getStatus())) {
			return false;
		}

		// When the superclass allows going back, the screen closes itself with RESULT_CANCELED;
		// every branch returns false.
		if (super.onBackRequested()) {
			getViewManager().onCloseWithResult(Push2PayBlockingStatusFragment.this, Activity.RESULT_CANCELED, null);
		}

		return false;
	}

	/**
	 * Initialize data.
	 */
	private void initData() {
		// initial refresh flag
		mInitialRefresh = true;

		// fragment arguments
		final Bundle arguments = getArguments();
		// Expects the fragment to come from newInstance; without arguments getArguments would be
		// null here.
		mEntranceSource = (EntranceSource) arguments.getSerializable("push_2_pay_entrance_source");
	}

	/**
	 * Find views.
	 * @param view Fragment's view.
	 */
	private void findViews(final View view) {
		mRootLayout = view.findViewById(R.id.push2PayBlockingStatusRootLayout);
		mTopLayout = view.findViewById(R.id.push2PayBlockingStatusTopLayout);
		mOwnerLayout = view.findViewById(R.id.push2payBlockingStatusOwnerLayout);
		mNotOwnerLayout = view.findViewById(R.id.push2payBlockingStatusNotOwnerLayout);
		mCloseButton = view.findViewById(R.id.push2PayBlockingStatusCloseIconView);
		mMoreButton = view.findViewById(R.id.push2PayBlockingStatusMoreIconView);
		mTitleTextView = (ProximaView) view.findViewById(R.id.push2PayBlockingStatusTitleTextView);
		mDescriptionTextView = (ProximaView) view.findViewById(R.id.push2PayBlockingStatusDescriptionTextView);
		mPlanNameView = (ProximaView) view.findViewById(R.id.push2PayBlockingStatusPlanNameView);
		mPlanCostView = (ProximaView) view.findViewById(R.id.push2PayBlockingStatusPlanCostView);
		mBuyButton = (ProximaView) view.findViewById(R.id.push2PayBlockingStatusBuyButton);
		mContactButton = (ProximaView) view.findViewById(R.id.push2PayBlockingStatusContactButton);
		mFirstTextView = (ProximaView) view.findViewById(R.id.push2payBlockingStatusFirstTextView);
	}

	/**
	 * Configure views.
	 */
	private void confViews() {
		mCloseButton.setOnClickListener(mOnClickListener);
		mMoreButton.setOnClickListener(mOnClickListener);
		// Stays disabled until updateViewState finds that restore or logout is available.
		mMoreButton.setEnabled(false);
		mBuyButton.setOnClickListener(mOnClickListener);
		mContactButton.setOnClickListener(mOnClickListener);
	}

	/**
	 * Get staffers count.
	 */
	private void getStaffersCount() {
		// A single staffer needs no request, so the chain goes straight to business details.
		if (StaffersAndAppliancesUtils.hasOnlyOneStaffer()) {
			mStaffCount = 1;
			handleStaffersCountObtain();
		} else {
			showProgressDialog();
			final ResourceListRequest resourceListRequest = QuameraApplication.getRetrofit().create(ResourceListRequest.class);
			// Only the total resources count from the response is used;
			// mStaffCountResponseListener continues the chain.
			QuameraApplication.getConnectionHandlerAsync().addRequest(resourceListRequest.get(QuameraApplication.getBusinessId(), ResourceType.STAFF_MEMBER, 1, 0),
					mStaffCountResponseListener);
		}
	}

	/**
	 * Handle staffers count obtain.
	 */
	private void handleStaffersCountObtain() {
		// The next step after a known staff count is always a fresh business details fetch.
		getBusinessDetails();
	}

	/**
	 * Get business details in order to refresh them.
	 */
	private void getBusinessDetails() {
		// The dialog may already be showing from the staff count request; the details or profit
		// listener hides it.
		showProgressDialog();
		final GetBusinessDetailsRequest getBusinessDetailsRequest = QuameraApplication.getRetrofit().create(GetBusinessDetailsRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(getBusinessDetailsRequest.get(QuameraApplication.getBusinessId()), mGetBusinessDetailsResponse);
	}

	/**
	 * Update view state.
	 */
	private void updateViewState() {
		// The root is made visible only once real data is rendered.
		mRootLayout.setVisibility(View.VISIBLE);

		// plan name
		if (mStaffCount == null) {
			mPlanNameView.setVisibility(View.INVISIBLE);

		} else if (mStaffCount == 1) {
			// With one staffer a fixed one-staffer plan label is shown.
			mPlanNameView.setVisibility(View.VISIBLE);
			mPlanNameView.setText(R.string.push_2_pay_one_staffer_plan);
		} else {
			mPlanNameView.setVisibility(View.VISIBLE);
			// The plural gets the count minus one, so a staff count of 4 formats the staffers
			// plural with quantity 3.
			mPlanNameView.setText(String.format(getContextString(R.string.push_2_pay_you_and_staffers), getContextResources().getQuantityString(R.plurals.plural_staffers, mStaffCount - 1, mStaffCount - 1)));
		}

		// trial till
		if (BusinessStatus.TRIAL.equals(QuameraApplication.getBusinessDetails(getContextActivity()).getStatus())) {
			// -----------------------------------
			// trial till day
			// -----------------------------------
			mTopLayout.setBackgroundResource(R.drawable.push_2_pay_trial_end);

			// trial till timer
			if (mTrialTillTimer == null) {
				// The timer is created once per fragment, so repeated refreshes do not stack
				// timers; each tick writes the remaining days:hours:minutes:seconds into the
				// title.
				mTrialTillTimer = TrialTillTimer.createTimer(getContextActivity(), new TrialTillTimer.TrialTillTimerListener() {
					@Override
					public void onTickUpdate(final String tillString) {
						mTitleTextView.setText(String.format(getContextString(R.string.push_2_pay_trial_will_end), tillString));
					}
				});
				mTrialTillTimer.start();
			}

			final Date now = CalendarUtils.getCalendarInstance().getTime();
			// Days left run from now to the trial end date and feed the day plural in the
			// description.
			final int days = DateUtils.daysBetweenRounded(now, QuameraApplication.getBusinessDetails(getContextActivity()).getTrialTillAsDate());
			mDescriptionTextView.setText(String.format(getContextString(R.string.push_2_pay_trial_ends_enjoy), getContextResources().getQuantityString(R.plurals.plural_day, days, days)));
			mFirstTextView.setText(R.string.push_2_pay_trial_ends_charge);
			// During a running trial the user may close the screen.
			mCloseButton.setVisibility(View.VISIBLE);
			mCloseButton.setEnabled(true);

		} else if (BusinessStatus.TRIAL_BLOCKED.equals(QuameraApplication.getBusinessDetails(getContextActivity()).getStatus())) {
			// -----------------------------------
			// trial till day blocked
			// -----------------------------------
			mCloseButton.setVisibility(View.INVISIBLE);
			// While blocked, the close button is hidden and disabled, and onClick also ignores it
			// for this status.
			mCloseButton.setEnabled(false);

			// The profit variant needs both the amount and the view count; otherwise the generic
			// blocked texts are used.
			if (mExpectedProfitValue != null && mExpectedProfitViews != null) {
				// Profit
				mTopLayout.setBackgroundResource(R.drawable.push_2_pay_trial_end_blocked_profit);
				mFirstTextView.setText(R.string.push_2_pay_subscribe_to_profit);

				// Days since the trial ended, never less than one, so the title always shows at
				// least one day.
				final int days = getDaysSinceTrialEndBlockedStarted();

				mTitleTextView.setText(String.format(getContextString(R.string.push_2_pay_profit_title),
						getContextResources().getQuantityString(R.plurals.plural_day, days, days),
						TextUtils.translatePrice((double) mExpectedProfitValue, true)));
				mDescriptionTextView.setText(String.format(getContextString(R.string.push_2_pay_profit_description),
						getContextResources().getQuantityString(R.plurals.plural_clients, mExpectedProfitViews, mExpectedProfitViews)));

			} else {
				// No Profit
				mTopLayout.setBackgroundResource(R.drawable.push_2_pay_trial_end_blocked);
				mFirstTextView.setText(R.string.push_2_pay_subscribe_to_unlock);
				mTitleTextView.setText(R.string.push_2_pay_trial_end_blocked);
				mDescriptionTextView.setText(R.string.push_2_pay_trial_end_blocked_profit);
			}

		} else {
			// -----------------------------------
			// Other status, redirect user
			// -----------------------------------
			getViewManager().onBookingsRequested(QuameraApplication.getBusinessId(), null, null, null, null, null, false, true, true);
		}

		// owner/not owner layout
		if (AccessLevel.OWNER.equals(QuameraApplication.getAccessLevel())) {
			// Owners see the plan and a buy button; other access levels see the non-owner layout
			// and no buy button.
			mOwnerLayout.setVisibility(View.VISIBLE);
			mNotOwnerLayout.setVisibility(View.GONE);
			mBuyButton.setVisibility(View.VISIBLE);

			// Set buy text and price according to currently checked plan
			if (mSelectedGoogleSubscription != null) {
				// The price is shown only once a plan is selected; before that the views keep
				// their layout text.
				mPlanCostView.setText(mSelectedGoogleSubscription.getPrice());
				mBuyButton.setText(String.format(getContextString(R.string.push_2_pay_buy), mSelectedGoogleSubscription.getPrice()));
			}

		} else {
			mOwnerLayout.setVisibility(View.GONE);
			mNotOwnerLayout.setVisibility(View.VISIBLE);
			mBuyButton.setVisibility(View.GONE);
		}

		// "..." - shown when restore or logout is available
		final boolean showRestore = mRestoreData != null && !mRestoreData.isEmpty() && mRestoreSignature != null && !mRestoreSignature.isEmpty();
		// Uses the unchecked details getter and tests for null, so a missing cache just hides
		// logout.
		final boolean showLogout = QuameraApplication.getBusinessDetailsWithoutCheck() != null && BusinessStatus.TRIAL_BLOCKED.equals(QuameraApplication.getBusinessDetailsWithoutCheck().getStatus());
		if (showRestore || showLogout) {
			mMoreButton.setEnabled(true);
			mMoreButton.setVisibility(View.VISIBLE);
		} else {
			mMoreButton.setEnabled(false);
			mMoreButton.setVisibility(View.INVISIBLE);
		}

		// Marks the first full render as done.
		mInitialRefresh = false;
	}

	/**
	 * Counts days from the trial end to now; a result of zero or less is raised to 1, so a trial
	 * that just ended still reads as one day.
	 */
	private int getDaysSinceTrialEndBlockedStarted() {
		final Date trialEnd = QuameraApplication.getBusinessDetails(getContextActivity()).getTrialTillAsDate();
		final Date now = CalendarUtils.getCalendarInstance().getTime();

		int days = DateUtils.daysBetweenRounded(trialEnd, now);
		if (days < 1) {
			days = 1;
		}

		return days;
	}

	/* ---------------------------------------------------------------- */
	/* Override for SubscriptionServiceFragment                         */
	/* ---------------------------------------------------------------- */

	@Override
	protected void onServiceConnected() {
		// Owned subscriptions are requested before the product list once the billing service is
		// bound.
		getOwnedSubscriptionsList();
		getProductList();
	}

	@Override
	protected void onServiceDisconnected() {
		// Hides the dialog so a lost connection does not leave the screen stuck behind it.
		hideProgressDialog();
	}

	@Override
	protected void onProductListReceived(final List<ValuePickerView.ValuePickerData> productList, final Integer skippedPlan) {
		if (productList != null && !productList.isEmpty()) {
			// The first product becomes the plan shown and bought; a null or empty list keeps the
			// previous selection.
			mSelectedGoogleSubscription = (GoogleSubscription) productList.get(0).getValue();
		}

		// Locks on the fragment while checking the details flag and setting the plans flag.
		synchronized (Push2PayBlockingStatusFragment.this) {
			// If business details already received, handle it here
			final BusinessStatus status = QuameraApplication.getBusinessDetailsWithoutCheck() == null ? null : QuameraApplication.getBusinessDetailsWithoutCheck().getStatus();
			// Renders here only when the details side already finished and the status is one this
			// screen draws; otherwise the details listeners render later.
			if (mBusinessDetailsUpdated && (BusinessStatus.TRIAL.equals(status) || BusinessStatus.TRIAL_BLOCKED.equals(status))) {
				updateViewState();
				hideProgressDialog();
			}
			// Set after the check so a details response arriving afterwards sees it and renders.
			mSubscriptionPlansReceived = true;
		}
	}

	@Override
	protected void onProductPurchased() {
		// A finished purchase closes the screen with RESULT_OK.
		getViewManager().onCloseWithResult(this, Activity.RESULT_OK, null);
	}

	@Override
	protected Subscription getCurrentSubscription() {
		// Push2PayBlockingStatusFragment == trial
		return null;
	}

	/* ------------------------------------------------------------------------------ */
	/* Results listeners                                                               */
	/* ------------------------------------------------------------------------------ */

	private RequestResultListener onRestoreSubscriptionRequestResult = new RequestResultListener() {
		@Override
		public void onRequestResultReady(BaseResponse response) {
			// A null response only hides the dialog; an error response is also reported on the UI
			// thread, and success refreshes business details to pick up the new status.
			if (response == null || response.hasException()) {
				hideProgressDialog();
				if (response != null && response.hasException()) {

					getContextActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Show friendly message when code == 409 or 400
							if (response.getHttpStatusCode() == 409 || response.getHttpStatusCode() == 400) {
								// Status 409 or 400 is shown as an already-owned dialog naming the
								// business; other errors become a toast.
								NavigationUtils.showInfoDialog(getContextActivity(), R.string.subscription_already_owned_title, -1, null, String.format(getContextString(R.string.subscription_already_owned), QuameraApplication.getBusinessDetails(getContextActivity()).getName()));
							} else {
								UiUtils.showToastFromException(getContextActivity(), response);
							}
						}
					});
				}

			} else {
				// Refresh business details
				getBusinessDetails();
			}
		}
	};

	/**
	 * Handles the staff count response and continues the chain.
	 */
	private RequestResultListener mStaffCountResponseListener = new RequestResultListener() {

		@Override
		public void onRequestResultReady(final BaseResponse response) {
			if (response == null || response.hasException()) {
				// On failure the chain stops here: no business details fetch follows and the
				// screen is not rendered.
				hideProgressDialog();
				return;
			}

			final ResourceResponse resourceResponse = (ResourceResponse) response;
			// The resources count becomes the staff count used for the plan name.
			mStaffCount = resourceResponse.getResourcesCount();

			handleStaffersCountObtain();
		}
	};

	/**
	 * Stores fresh business details, then renders, fetches profit, or redirects depending on the
	 * status.
	 */
	private RequestResultListener mGetBusinessDetailsResponse = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse response) {

			// A null response ends the chain with no further action.
			if (response == null) {
				return;
			}

			if (response.hasException()) {
				// Errors are shown on the UI thread since this callback may arrive on another
				// thread.
				getContextActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						hideProgressDialog();
						UiUtils.showToastFromException(getContextActivity(), response);
					}
				});

			} else {
				final GetBusinessDetailsResponse getBusinessDetailsResponse = (GetBusinessDetailsResponse) response;
				final BusinessDetails businessDetails = getBusinessDetailsResponse.getBusinessDetails();
				// Details and current staffer are saved globally first, because updateViewState
				// and the click handler read them back through QuameraApplication.
				QuameraApplication.setBusinessDetails(businessDetails);
				QuameraApplication.setCurrentStaffer(getBusinessDetailsResponse.getCurrentStaffer());

				// Check if trial blocked, if so, refresh expected profit
				if (BusinessStatus.TRIAL_BLOCKED.equals(businessDetails.getStatus())) {
					// For a blocked trial, rendering waits for the profit response, which then
					// plays the same gate role as the TRIAL branch below.
					final GetExpectedProfitRequest expectedProfitRequest = QuameraApplication.getRetrofit().create(GetExpectedProfitRequest.class);
					QuameraApplication.getConnectionHandlerAsync().addRequest(expectedProfitRequest.get(QuameraApplication.getBusinessId()), mExpectedProfitListener);

				} else {
					getContextActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							synchronized (this) {
								if (BusinessStatus.TRIAL.equals(businessDetails.getStatus())) {
									// Renders now only if plans already arrived; the flag set next
									// lets onProductListReceived render later otherwise.
									if (mSubscriptionPlansReceived) {
										hideProgressDialog();
										updateViewState();
									}
									mBusinessDetailsUpdated = true;

								} else {
									// Any status other than TRIAL or TRIAL_BLOCKED leaves this
									// screen for bookings.
									getViewManager().onBookingsRequested(QuameraApplication.getBusinessId(), null, null, null, null, null, false, true, true);
								}
							}
						}
					});
				}
			}
		}
	};

	/**
	 * Records expected profit for a blocked trial and then passes the render gate like the TRIAL
	 * branch does.
	 */
	private RequestResultListener mExpectedProfitListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse response) {

			// Runs on the UI thread even on failure, so the gate below is still passed and the
			// screen can render.
			getContextActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// A failed response keeps any profit values from earlier, so the variant shown
					// depends on the last successful result.
					if (response != null && !response.hasException()) {
						final ExpectedProfitResponse expectedProfitResponse = (ExpectedProfitResponse) response;
						// Below the display minimum both values are cleared, which selects the
						// no-profit texts.
						if (expectedProfitResponse.isMinProfitToDisplayAchieved()) {
							mExpectedProfitValue = expectedProfitResponse.getExpectedProfit();
							mExpectedProfitViews = expectedProfitResponse.getProfileViews();

						} else {
							mExpectedProfitValue = null;
							mExpectedProfitViews = null;
						}
					}

					synchronized (this) {
						// Renders only when plans are in; otherwise setting the flag lets
						// onProductListReceived render.
						if (mSubscriptionPlansReceived) {
							hideProgressDialog();
							updateViewState();
						}
						mBusinessDetailsUpdated = true;
					}
				}
			});
		}
	};

	/* ---------------------------------------------------------------- */
	/* Listeners for views                                              */
	/* ---------------------------------------------------------------- */

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			// Clicks are ignored until business details are cached, since every branch below reads
			// the status.
			if (QuameraApplication.getBusinessDetails(getContextActivity()) == null) {
				return;
			}

			if (v.getId() == mCloseButton.getId()) {
				// Closing is refused while the trial is blocked.
				if (!BusinessStatus.TRIAL_BLOCKED.equals(QuameraApplication.getBusinessDetails(getContextActivity()).getStatus())) {
					getViewManager().onCloseWithResult(Push2PayBlockingStatusFragment.this, Activity.RESULT_CANCELED, null);
				}

			} else if (v.getId() == mMoreButton.getId()) {
				final ArrayList<ChooseOptionDialogFragment.Option> options = new ArrayList<>();

				// Restore needs both receipts and signatures; logout needs a blocked status,
				// matching the rule updateViewState uses to show this button.
				final boolean showRestore = mRestoreData != null && !mRestoreData.isEmpty() && mRestoreSignature != null && !mRestoreSignature.isEmpty();
				final boolean showLogout = 	BusinessStatus.TRIAL_BLOCKED.equals(QuameraApplication.getBusinessDetails(getContextActivity()).getStatus());

				if (showRestore) {
					options.add(new ChooseOptionDialogFragment.Option(getContextString(R.string.subscription_restore), OPTION_RESTORE));
				}
				if (showLogout) {
					final ChooseOptionDialogFragment.Option option = new ChooseOptionDialogFragment.Option(getContextString(R.string.profile_menu_logout), OPTION_LOGOUT);
					option.setTextColorResId(R.color.label_text_red);
					options.add(option);
				}

				// The option ids given here are the values onActivityResult compares the selected
				// option against.
				onChooseOptionDialogRequested(getContextString(R.string.options), null, options);

			} else if (v.getId() == mBuyButton.getId()) {
				// Buying starts through the superclass's nonce step and only when a plan has been
				// selected.
				if (mSelectedGoogleSubscription != null) {
					getSubscriptionNonce();
				}

			} else if (v.getId() == mContactButton.getId()) {
				// The contact choice comes back as result code 1 or 2 in onActivityResult.
				onPush2PayContactDialogFragment();
			}
		}
	};

	/**
	 * Counts down to the trial end in one-second ticks and hands each formatted remaining time to
	 * its listener.
	 */
	public static class TrialTillTimer extends CountDownTimer {

		/**
		 * Days, hours, minutes and seconds, each padded to two digits.
		 */
		private static final String TIMER_FORMAT_STRING = "%02d:%02d:%02d:%02d";

		private TrialTillTimerListener mTrialTillTimerListener;
		/**
		 * Recomputed from the remaining millis on each tick.
		 */
		long mSeconds;
		long mMinutes;
		long mHours;
		long mDays;

		/**
		 * Private so instances come from createTimer, which computes the duration.
		 */
		private TrialTillTimer(final long millisInFuture, final long countDownInterval, final TrialTillTimerListener trialTillTimerListener) {
			super(millisInFuture, countDownInterval);
			mTrialTillTimerListener = trialTillTimerListener;
		}

		/**
		 * Duration is trial end minus now; with no listener, details or trial date it returns
		 * null. A trial end already passed gives a zero or negative duration, which CountDownTimer
		 * finishes at once after start.
		 */
		public static TrialTillTimer createTimer(final Context context, final TrialTillTimerListener listener) {
			if (listener != null && QuameraApplication.getBusinessDetails(context)!= null && QuameraApplication.getBusinessDetails(context).getTrialTillAsDate() != null) {
				final Calendar now = CalendarUtils.getCalendarInstance();
				return new TrialTillTimer(QuameraApplication.getBusinessDetails(context).getTrialTillAsDate().getTime() - now.getTimeInMillis(), 1000, listener);

			// not properly configured
			} else {
				return null;
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Splits the remaining time: 90061000 ms gives 90061 s, 1501 min, 25 h and 1 day, then
			// the remainders make 1 s, 1 min, 1 h, formatted as "01:01:01:01".
			mSeconds = millisUntilFinished / 1000;
			mMinutes = mSeconds / 60;
			mHours = mMinutes / 60;
			mDays = mHours / 24;
			mSeconds = mSeconds % 60;
			mMinutes = mMinutes % 60;
			mHours = mHours % 24;
			mTrialTillTimerListener.onTickUpdate(String.format(Locale.US, TIMER_FORMAT_STRING, mDays, mHours, mMinutes, mSeconds));
		}

		@Override
		public void onFinish() {
			// At the end the listener gets all zeros, since no final tick reports zero.
			mTrialTillTimerListener.onTickUpdate(String.format(Locale.US, TIMER_FORMAT_STRING, 0, 0, 0, 0));
		}
		
		/**
		 * Receives each formatted remaining-time string, both per tick and on finish.
		 */
		public interface TrialTillTimerListener {
			public void onTickUpdate(String tillString);
		}
		
	}

}
