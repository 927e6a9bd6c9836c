/*
 * Shows the business's current subscription plan and its billing actions, loading them from the
 * server's subscription history and routing the user to plan selection, billing details, invoices
 * or a purchase restore. The history load starts in onActivityCreated; its listener stores the
 * payment source, subscriptions, trial info, business status and web URL in fields, then
 * setupViews picks a layout by business status. For UNKNOWN or GOOGLE_PLAY sources, setupViews
 * binds the superclass's billing service, and its callback decides whether the header shows the
 * restore button. Launch flags read from the arguments in onCreateView control back navigation and
 * a one-time automatic opening of plan selection after the first load. A returned selection, a
 * chosen restore or a purchase each ends with the history being loaded again.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.fragments.dialogs.ChooseOptionDialogFragment;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.AuthTokenRequest;
import net.quamera.business.lib.connection.request.business.GetSubscriptionsHistoryRequest;
import net.quamera.business.lib.connection.request.business.RestoreSubscriptionRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.AuthTokenResponse;
import net.quamera.business.lib.connection.response.business.GetSubscriptionsHistoryResponse;
import net.quamera.business.lib.data.BusinessStatus;
import net.quamera.business.lib.data.business.GoogleSubscriptionParams;
import net.quamera.business.lib.data.business.PaymentSource;
import net.quamera.business.lib.data.business.Subscription;
import net.quamera.business.lib.data.business.TrialInfo;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.FragmentUtils;
import net.quamera.business.utils.GooglePlayUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.MindBushUtils;
import net.quamera.business.utils.NavigationUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.ClickableSpanTextView;
import net.quamera.business.views.SectionView;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.SimpleHeaderStatusListener;
import net.quamera.business.views.header.TextHeaderView;

/**
 * Fragment with information of quamera for business subscription.
 */
public class SubscriptionFragment extends SubscriptionServiceFragment {

	/**
	 * Request codes that onActivityResult matches: the first for the choose-option dialog, the
	 * second for the subscription selection screen.
	 */
	private static final int CHOOSE_OPTION_DIALOG_REQUEST_CODE = 152;
	private static final int SUBSCRIPTION_SELECTION_REQUEST_CODE = 125;

	private TextHeaderView mHeader;
	private ProximaView mCurrentPlanView;
	private ProximaView mCurrentPlanExtraInfoFirstView;
	private ClickableSpanTextView mCurrentPlanExtraInfoSecondView;
	private View mSelectButton;
	private View mConfirmedLayout;
	private ProximaView mConfirmedPlanTextView;
	private SectionView mCurrentPlanSectionView;
	private View mBillingInformationHint;
	private View mBillingInformationButton;
	private View mPastInvoicesButton;
	private ClickableSpanTextView mSubscriptionTypeTextView;
	/**
	 * Null means the server sent no trial limit; setupTrialEndViews then shows the unlimited-trial
	 * text.
	 */
	private TrialInfo mTrialInfo;
	/**
	 * URL from the history response, passed with an auth token when plan selection goes through
	 * the web flow.
	 */
	private String mindBushUrl;

	/**
	 * Element 0 is treated as the current subscription, both by getCurrentSubscription and by the
	 * paid and overdue views.
	 */
	private ArrayList<Subscription> mSubscriptions;
	private BusinessStatus mBusinessStatus;
	/**
	 * Set on a purchase or a successful selection result; it shows the confirmed layout in
	 * setupPaidViews and changes where back navigation goes.
	 */
	private boolean mSubscriptionPurchased;
	private boolean mStartedFromBusinessBlockingView;
	/**
	 * Promo and offer ids come from the arguments and are used only for the automatic selection,
	 * then cleared to null.
	 */
	protected Integer offerId;
	protected Integer promoId;
	/**
	 * Read from the started_from_marketplace_almost_there_view argument; when true, a purchase
	 * closes this screen with RESULT_OK.
	 */
	private boolean mShouldGoBackAfterPurchase;

	/**
	 * One-shot flag: after the first history load it opens selection, unless the payment source is
	 * QUAMERA_BILLING.
	 */
	private boolean mGoToSelection;

	private SectionView.SectionHintListener mSectionHintListener = new SectionView.SectionHintListener() {

		@Override
		public void hintClickedOfSection(View section) {
			onHintDialogRequested(getContextString(R.string.subscription_your_current_plan_hint));
		}
	};

	/**
	 * Receives the restore request result on a background thread and moves its handling to the UI
	 * thread.
	 */
	private RequestResultListener onRestoreSubscriptionRequestResult = new RequestResultListener() {

		@Override
		public void onRequestResultReady(final BaseResponse response) {

			// Handle result of request in main thread.
			getContextActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {

					// The progress dialog is hidden first, so it closes even when the response is
					// null.
					hideProgressDialog();

					if (response != null) {

						if (response.hasException()) {

							// A 409 or 400 status is reported as an already-owned subscription,
							// with the business name inserted into the message; any other error
							// shows a toast.
							if (response.getHttpStatusCode() == 409 || response.getHttpStatusCode() == 400) {
								// Show an error dialog if user
								// is trying to restore already owned subscription.

								NavigationUtils.showInfoDialog(getContextActivity(), R.string.subscription_already_owned_title, -1, null, String.format(getContextString(R.string.subscription_already_owned), QuameraApplication.getBusinessDetails(getContextActivity()).getName()));
							} else {

								UiUtils.showToastFromException(getContextActivity(), response);
							}
						} else {

							// A successful restore reloads the history so the views show the
							// restored plan.
							getSubscriptionsHistory();
						}
					}
				}
			});
		}
	};

	/**
	 * Listener for a result of getting subscription history request.
	 */
	private RequestResultListener onSubscriptionsHistoryRequestResult = new RequestResultListener() {

		@Override
		public void onRequestResultReady(final BaseResponse response) {

			// Handle result of request in main thread.
			getContextActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {

					hideProgressDialog();

					if (response != null) {

						if (response.hasException()) {

							UiUtils.showToastFromException(getContextActivity(), response);
						} else {

							GetSubscriptionsHistoryResponse getSubscriptionsHistoryResponse = (GetSubscriptionsHistoryResponse) response;

							// A payment source passed in the arguments wins; the server's value is
							// used only when none was given.
							if (mPaymentSource == null) {

								mPaymentSource = getSubscriptionsHistoryResponse.getPaymentSource();
							}

							mSubscriptions = getSubscriptionsHistoryResponse.getSubscriptions();
							mTrialInfo = getSubscriptionsHistoryResponse.getTrialInfo();
							mBusinessStatus = getSubscriptionsHistoryResponse.getBusinessStatus();
							mindBushUrl = getSubscriptionsHistoryResponse.getMindBushUrl();

							// setupViews runs only after all fields above are assigned, because
							// its branches read each of them.
							setupViews();

							// Quamera billing always jumps to the billing screen and skips the
							// pending auto-selection. The auto-selection runs only for other
							// payment sources.
							if (PaymentSource.QUAMERA_BILLING.equals(mPaymentSource)) {

								getViewManager().onSubscriptionBillingRequested();
							} else if (mGoToSelection) {

								proceedWithProperSubscriptionSelectionFlow(promoId, offerId);
								// Clearing the flag and both ids keeps later reloads, such as
								// after returning from selection, from reopening selection or
								// reusing the promo.
								mGoToSelection = false;
								promoId = null;
								offerId = null;
							}
						}
					}
				}
			});
		}
	};

	/**
	 * Listener for clicking on static views.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Routes each clickable view registered in confViews to its action; unknown ids do
			// nothing.
			switch (v.getId()) {

				case R.id.subscriptionSelectPlanButton:
					proceedWithProperSubscriptionSelectionFlow(null, null);
					break;

				case R.id.subscriptionBillingInfoHint:
					onHintDialogRequested(getContextString(R.string.subscription_your_billing_info_hint));
					break;

				case R.id.subscriptionBillingInfoButton:
					getViewManager().onSubscriptionBillingInformationRequested();
					break;

				case R.id.subscriptionPastInvoicesButton:
					getViewManager().onSubscriptionInvoicesRequested();
					break;
			}
		}
	};

	/**
	 * Drives both the header back arrow and the system back through onBackRequested.
	 */
	private SimpleHeaderStatusListener mSimpleHeaderStatusListener = new SimpleHeaderStatusListener(this) {
		@Override
		public void onLeftObjClicked() {

			// Three cases: opened from the almost-there view, where a purchase closes with
			// RESULT_OK; not opened from the blocking view, where normal back runs; opened from
			// the blocking view, where a purchase goes to bookings and otherwise the back stack is
			// cleared and the blocking status opens.
			if (mShouldGoBackAfterPurchase) {

				if (mSubscriptionPurchased) {
					getViewManager().onCloseWithResult(SubscriptionFragment.this, Activity.RESULT_OK, null);
				} else {
					super.onLeftObjClicked();
				}
			} else if (!mStartedFromBusinessBlockingView) {

				super.onLeftObjClicked();
			} else {

				if (mSubscriptionPurchased) {

					getViewManager().onBookingsRequested(QuameraApplication.getBusinessId(), null, null, null, null, null, false, true, true);
				} else {

					FragmentUtils.clearBackStack(getContextActivity());
					getViewManager().onBusinessBlockingStatusRequested();
				}
			}
		}

		// The right button is shown only when restore data exists; it offers a single Restore
		// option whose id is its string resource id, which onActivityResult compares.
		@Override
		public void onRightObjClicked() {

			ArrayList<ChooseOptionDialogFragment.Option> options = new ArrayList<ChooseOptionDialogFragment.Option>();
			options.add(new ChooseOptionDialogFragment.Option(getContextString(R.string.subscription_restore), R.string.subscription_restore));

			onChooseOptionDialogRequested(mHeader.getTitle(), null, options);
		}
	};

	/**
	 * Packs the launch flags and ids into arguments that initData reads; promoId and
	 * seasonalOfferId may be null and are stored as Serializable Integers.
	 */
	public static SubscriptionFragment newInstance(boolean startedFromBusinessBlockingView, boolean startedFromMarketplaceAlmostThereView, boolean goToSelection, PaymentSource paymentSource, Integer promoId, Integer seasonalOfferId) {

		SubscriptionFragment fragment = new SubscriptionFragment();

		fragment.setTargetFragment(null, 124);

		Bundle bundle = new Bundle();
		bundle.putBoolean("started_from_business_blocking_view", startedFromBusinessBlockingView);
		bundle.putBoolean("started_from_marketplace_almost_there_view", startedFromMarketplaceAlmostThereView);
		bundle.putBoolean("go_to_selection", goToSelection);
		bundle.putSerializable("payment_source", paymentSource);
		bundle.putSerializable("promo_id", promoId);
		bundle.putSerializable("offer_id", seasonalOfferId);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == CHOOSE_OPTION_DIALOG_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

			// The dialog returns the chosen option's id, which is the string resource id given in
			// onRightObjClicked.
			if (data.hasExtra("selected_option")) {

				int selectedOption = data.getIntExtra("selected_option", 0);

				if (selectedOption == R.string.subscription_restore) {

					tryRestoreSubscription();
				}
			}
		} else if (requestCode == SUBSCRIPTION_SELECTION_REQUEST_CODE) {

			// RESULT_OK from selection counts as a purchase; it either closes this screen or
			// reloads the history to show the new plan.
			if (resultCode == Activity.RESULT_OK) {

				mSubscriptionPurchased = true;

				if (mShouldGoBackAfterPurchase) {

					getViewManager().onCloseWithResult(this, Activity.RESULT_OK, null);
				} else {
					// Reload data after return from subscription selection fragment.
					getSubscriptionsHistory();
				}
			} else {

				// A cancelled selection reloads only while the auto-selection flag is still set.
				if (mGoToSelection) {

					getSubscriptionsHistory();
				}
			}
		} else if (requestCode == 416) {

			// A result for this request code takes the same path as the back button.
			onBackRequested();
		}
	}

	/*
	* BASE FRAGMENT METHODS
	*/

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflate view bindings.
		View view = inflater.inflate(R.layout.fragment_subscription, container, false);

		// onCreateView reads the arguments, finds the views and wires the listeners before
		// onActivityCreated starts the load, whose listener reads those flags and views.
		getViewManager().onSetDownMenuVisibility(View.GONE);

		// Init data
		initData();

		// Find views.
		findViews(view);

		// Configure views.
		confViews();

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		// The history load starts here, after onCreateView has created the views that setupViews
		// fills.
		super.onActivityCreated(savedInstanceState);

		// Load subscription history.
		getSubscriptionsHistory();
	}

	@Override
	public boolean onBackRequested() {

		// Back goes through the header's left-button logic; the return value is always false.
		mSimpleHeaderStatusListener.onLeftObjClicked();
		return false;
	}

	/**
	* SubscriptionServiceFragment methods
	* */

	@Override
	protected void onServiceConnected() {

		// Runs when the billing service bound in setupViews connects: it loads owned purchases,
		// then sets the restore button from mRestoreData and mRestoreSignature.
		getOwnedSubscriptionsList();
		checkRestoreOptionVisibility();
	}

	@Override
	protected void onServiceDisconnected() {
	}

	@Override
	protected void onProductListReceived(List<ValuePickerView.ValuePickerData> data, Integer selectedElementId) {
	}

	@Override
	protected void onProductPurchased() {

		// Marking the purchase before the reload makes setupPaidViews show the confirmed layout.
		mSubscriptionPurchased = true;
		// Reload data after purchase.
		getSubscriptionsHistory();
	}

	@Override
	protected Subscription getCurrentSubscription() {

		// Returns the first subscription, or null when the list is null or empty.
		if (mSubscriptions != null && !mSubscriptions.isEmpty()) {
			return mSubscriptions.get(0);
		}

		return null;
	}

	/*
	* PRIVATE METHODS
	*/

	/**
	 * Initialize data.
	 */
	private void initData() {

		// With no arguments, every flag stays false and the payment source and ids stay null.
		if (getArguments() == null)
			return;

		mStartedFromBusinessBlockingView = getArguments().getBoolean("started_from_business_blocking_view");
		mShouldGoBackAfterPurchase = getArguments().getBoolean("started_from_marketplace_almost_there_view");
		mGoToSelection = getArguments().getBoolean("go_to_selection");
		// May be null; the history response then supplies the payment source.
		mPaymentSource = (PaymentSource) getArguments().getSerializable("payment_source");
		promoId = (Integer) getArguments().getSerializable("promo_id");
		offerId = (Integer) getArguments().getSerializable("offer_id");
	}

	/**
	 * Find views.
	 *
	 * @param view
	 */
	private void findViews(View view) {

		mHeader = (TextHeaderView) view.findViewById(R.id.subscriptionHeader);
		mCurrentPlanView = (ProximaView) view.findViewById(R.id.subscriptionCurrentPlan);
		mCurrentPlanExtraInfoFirstView = (ProximaView) view.findViewById(R.id.subscriptionCurrentPlanExtraInfoFirst);
		mCurrentPlanExtraInfoSecondView = (ClickableSpanTextView) view.findViewById(R.id.subscriptionCurrentPlanExtraInfoSecond);
		mSelectButton = view.findViewById(R.id.subscriptionSelectPlanButton);
		mConfirmedLayout = view.findViewById(R.id.subscriptionConfirmedLayout);
		mConfirmedPlanTextView = (ProximaView) view.findViewById(R.id.subscriptionConfirmedPlan);
		mCurrentPlanSectionView = (SectionView) view.findViewById(R.id.subscriptionCurrentPlanSectionView);
		mBillingInformationHint = view.findViewById(R.id.subscriptionBillingInfoHint);
		mBillingInformationButton = view.findViewById(R.id.subscriptionBillingInfoButton);
		mPastInvoicesButton = view.findViewById(R.id.subscriptionPastInvoicesButton);
		mSubscriptionTypeTextView = (ClickableSpanTextView) view.findViewById(R.id.subscriptionTypeText);
	}

	/**
	 * Configure views.
	 */
	private void confViews() {

		// The restore button starts hidden and is shown only once checkRestoreOptionVisibility
		// finds restore data.
		mHeader.setOnHeaderStatusListener(mSimpleHeaderStatusListener);

		mSelectButton.setOnClickListener(mOnClickListener);

		mCurrentPlanSectionView.setSectionHintListener(mSectionHintListener);

		mBillingInformationHint.setOnClickListener(mOnClickListener);
		mBillingInformationButton.setOnClickListener(mOnClickListener);
		mPastInvoicesButton.setOnClickListener(mOnClickListener);

		mHeader.hideRightButton();

		// The span id subscription_cancel opens a Google Play help page in a web view, with the
		// app locale's language code added as a parameter.
		mSubscriptionTypeTextView.setOnSpanClickedListener((view, id) -> {
			if (id.equals("subscription_cancel")) {
				String url = "https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid&hl=" + QuameraApplication.getLocale().getLanguage();
				getViewManager().onWebViewRequested(url, null);
			}
		});

		mCurrentPlanExtraInfoSecondView.setOnSpanClickedListener((view, id) -> {
			// The span id subscription_google opens the Play subscription deep link in an outside
			// activity via ACTION_VIEW.
			if (id.equals("subscription_google")) {
				Intent myIntent = new Intent(Intent.ACTION_VIEW);
				myIntent.setData(Uri.parse(GooglePlayUtils.getSubscriptionDeepLink()));
				getContextActivity().startActivity(myIntent);
			}
		});
	}

	/**
	 * Setup specific views.
	 */
	private void setupViews() {

		// BLOCKED_PAYMENT_OVERDUE, CHURNED and PAYMENT_OVERDUE all use the overdue layout;
		// TRIAL_BLOCKED uses the forced trial end; any other status, including null, uses the
		// trial layout.
		if (BusinessStatus.PAID.equals(mBusinessStatus)) {

			setupPaidViews();
		} else if (BusinessStatus.BLOCKED_PAYMENT_OVERDUE.equals(mBusinessStatus)
				|| BusinessStatus.CHURNED.equals(mBusinessStatus)) {

			setupPaymentOverdueViews();
		} else if (BusinessStatus.PAYMENT_OVERDUE.equals(mBusinessStatus)) {

			setupPaymentOverdueViews();
		} else if (BusinessStatus.TRIAL_BLOCKED.equals(mBusinessStatus)) {

			setupForcedTrialEndViews();
		} else {

			setupTrialEndViews();
		}

		// Only UNKNOWN and GOOGLE_PLAY sources query the billing service; if it is not yet bound,
		// onServiceConnected runs the same two calls later.
		if (PaymentSource.UNKNOWN.equals(mPaymentSource)
				|| PaymentSource.GOOGLE_PLAY.equals(mPaymentSource)) {

			if (!isConnected()) {

				connectWithService();
			} else {

				getOwnedSubscriptionsList();
				checkRestoreOptionVisibility();
			}
		}

		// The billing info button is hidden for every source except BRAINTREE; nothing here sets
		// it back to visible.
		if (!PaymentSource.BRAINTREE.equals(mPaymentSource)) {

			mBillingInformationButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Setup views if trial has been blocked.
	 */
	private void setupForcedTrialEndViews() {

		mCurrentPlanView.setText(getContextString(R.string.subscription_trial_end));

		mCurrentPlanExtraInfoFirstView.setVisibility(View.VISIBLE);
		mCurrentPlanExtraInfoFirstView.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.label_text_red));
		mCurrentPlanExtraInfoFirstView.setText(getContextString(R.string.subscription_select_plan_hint));

		mCurrentPlanExtraInfoSecondView.setVisibility(View.GONE);
	}

	/**
	 * Setup views for trial period.
	 */
	private void setupTrialEndViews() {

		// Trial states: null means unlimited; getLeft() of zero or more means running, e.g. 0
		// still shows the total and expiry date; a negative value means the trial ended.
		if (mTrialInfo == null) {

			mCurrentPlanView.setText(R.string.subscription_trial_unlimited);

			mCurrentPlanExtraInfoFirstView.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.font_gray_dark));
			mCurrentPlanExtraInfoFirstView.setVisibility(View.GONE);
		} else if (mTrialInfo.getLeft() >= 0) {

			mCurrentPlanView.setText(String.format(getContextString(R.string.subscription_trial), mTrialInfo.getTotal()));

			mCurrentPlanExtraInfoFirstView.setVisibility(View.VISIBLE);
			mCurrentPlanExtraInfoFirstView.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.label_text_red));
			mCurrentPlanExtraInfoFirstView.setText(getContextString(R.string.subscription_trial_expires) + " "
					+ LocalizationHelper.formatMediumDate(mTrialInfo.getTillAsDate()));
		} else {

			mCurrentPlanView.setText(getContextString(R.string.subscription_trial_end));

			mCurrentPlanExtraInfoFirstView.setVisibility(View.VISIBLE);
			mCurrentPlanExtraInfoFirstView.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.label_text_red));
			mCurrentPlanExtraInfoFirstView.setText(getContextString(R.string.subscription_select_plan_hint));

			mCurrentPlanExtraInfoSecondView.setVisibility(View.GONE);
		}
	}

	/**
	 * Setup views if subscription is paid and running.
	 */
	private void setupPaidViews() {

		// Both reads of element 0 expect the PAID status to come with a non-empty subscription
		// list.
		if (mSubscriptionPurchased) {

			mConfirmedLayout.setVisibility(View.VISIBLE);
			mConfirmedPlanTextView.setText(String.format(getContextString(R.string.subscription_confirmed_desc), mSubscriptions.get(0).getSubscriptionModel().getName()));
		}

		mCurrentPlanView.setText(mSubscriptions.get(0).getSubscriptionModel().getName());

		mCurrentPlanExtraInfoFirstView.setVisibility(View.GONE);
		mCurrentPlanExtraInfoSecondView.setVisibility(View.GONE);

		// The cancel text with the plan's display price is shown only for GOOGLE_PLAY, whose
		// cancel span opens the help page.
		if (PaymentSource.GOOGLE_PLAY.equals(mPaymentSource)) {

			mSubscriptionTypeTextView.setSpannableText(String.format(getContextString(R.string.subscription_cancel_description), mSubscriptions.get(0).getSubscriptionModel().getDisplayPrice()), null);
		}
	}

	/**
	 * Setup views if payment is overdue.
	 */
	private void setupPaymentOverdueViews() {

		// Without any subscription, the overdue status falls back to the same trial-ended text as
		// setupForcedTrialEndViews.
		if (mSubscriptions != null && mSubscriptions.size() > 0) {

			mCurrentPlanView.setText(mSubscriptions.get(0).getSubscriptionModel().getName());

			mCurrentPlanExtraInfoFirstView.setVisibility(View.VISIBLE);
			mCurrentPlanExtraInfoFirstView.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.label_text_red));
			mCurrentPlanExtraInfoFirstView.setText(getContextString(R.string.subscription_payment_overdue));

			mCurrentPlanExtraInfoSecondView.setVisibility(View.VISIBLE);
			mCurrentPlanExtraInfoSecondView.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.font_gray_dark));

			if (PaymentSource.GOOGLE_PLAY.equals(mPaymentSource)) {

				mCurrentPlanExtraInfoSecondView.setSpannableText(getContextString(R.string.subscription_update_payment_form_hint_google), null);
			} else {

				mCurrentPlanExtraInfoSecondView.setText(getContextString(R.string.subscription_select_plan_hint));
			}
		} else {

			mCurrentPlanView.setText(getContextString(R.string.subscription_trial_end));

			mCurrentPlanExtraInfoFirstView.setVisibility(View.VISIBLE);
			mCurrentPlanExtraInfoFirstView.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.label_text_red));
			mCurrentPlanExtraInfoFirstView.setText(getContextString(R.string.subscription_select_plan_hint));

			mCurrentPlanExtraInfoSecondView.setVisibility(View.GONE);
		}
	}

	/**
	 * Get all subscriptions for current business.
	 */
	private void getSubscriptionsHistory() {

		// The progress dialog shown here is hidden by onSubscriptionsHistoryRequestResult on every
		// path.
		showProgressDialog();

		GetSubscriptionsHistoryRequest getSubscriptionsHistoryRequest = QuameraApplication.getRetrofit().create(GetSubscriptionsHistoryRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(getSubscriptionsHistoryRequest.get(QuameraApplication.getBusinessId(), 1, false, false), onSubscriptionsHistoryRequestResult);
	}

	/**
	 * Checks if restore option is available.
	 */
	private void checkRestoreOptionVisibility() {

		// Restore needs both the data list and the signature list to be non-null and non-empty.
		boolean isRestoreOptionAvailable = (mRestoreData != null && !mRestoreData.isEmpty() && mRestoreSignature != null && !mRestoreSignature.isEmpty());

		if (isRestoreOptionAvailable) {
			mHeader.showRightButton();
		} else {
			mHeader.hideRightButton();
		}
	}

	/**
	 * Try to restore subscription.
	 */
	private void tryRestoreSubscription() {

		// Each restore data string is encoded as UTF-8 and then Base64 to form a receipt, paired
		// with the signature at the same index when the signature list is no longer than the data
		// list; otherwise the signature stays empty.
		try {

			ArrayList<GoogleSubscriptionParams> googleSubscriptionParamsArrayList = new ArrayList<GoogleSubscriptionParams>();

			for (int i = 0; i < mRestoreData.size(); i++) {

				String receipt = Base64.encodeToString(mRestoreData.get(i).getBytes("UTF-8"), Base64.DEFAULT);
				String signature = "";

				if (mRestoreSignature.size() <= mRestoreData.size()) {

					signature = mRestoreSignature.get(i);
				}

				GoogleSubscriptionParams params = new GoogleSubscriptionParams.Builder()
						.receipt(receipt)
						.signature(signature)
						.build();

				googleSubscriptionParamsArrayList.add(params);
			}

			RestoreSubscriptionRequest restoreSubscriptionRequest = QuameraApplication.getRetrofit().create(RestoreSubscriptionRequest.class);
			QuameraApplication.getConnectionHandlerAsync().addRequest(restoreSubscriptionRequest.post(QuameraApplication.getBusinessId(), googleSubscriptionParamsArrayList), onRestoreSubscriptionRequestResult);
		} catch (Exception e) {

			// Any exception while building the parameters stops the request: the stack trace is
			// printed and the progress dialog hidden.
			e.printStackTrace();
			hideProgressDialog();
		}
	}

	/**
	 * Proceeds with selection flow.
	 *
	 * @param promoId
	 * @param seasonalOfferId
	 */
	private void proceedWithProperSubscriptionSelectionFlow(Integer promoId, Integer seasonalOfferId) {
		// BRAINTREE goes to the web flow with the ids; any other source opens the selection screen
		// with only the payment source, so the ids are not passed on.
		if (PaymentSource.BRAINTREE.equals(mPaymentSource)) {
			requestAuthTokenAndForwardToWeb(promoId, seasonalOfferId);
		} else {
			getViewManager().onSubscriptionSelectionRequested(mPaymentSource);
		}
	}

	/**
	 * Fetches an auth token, then on the UI thread forwards mindBushUrl, the token and both ids to
	 * the web; a null response only hides the progress dialog.
	 */
	private void requestAuthTokenAndForwardToWeb(Integer promoId, Integer seasonalOfferId) {
		showProgressDialog();

		AuthTokenRequest authTokenRequest = QuameraApplication.getRetrofit().create(AuthTokenRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(authTokenRequest.get(), (response) -> getContextActivity().runOnUiThread(() -> {
			hideProgressDialog();

			if (response != null) {
				if (response.hasException()) {
					UiUtils.showToastFromException(getContextActivity(), response);
				} else {
					String authToken = ((AuthTokenResponse) response).getAuthToken();
					MindBushUtils.forwardToWebWithLink(getContextActivity(), mindBushUrl, authToken, promoId, seasonalOfferId);
				}
			}
		}));
	}
}
