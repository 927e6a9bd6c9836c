/*
 * Shows the receipt of the last transaction in a series as a RecyclerView list, with an overlay
 * that shows awaiting, success or failed status for payments whose outcome arrives later. assign
 * stores the series, selects its last transaction and rebinds the adapter. When the first receipt
 * is not settled, assign shows the incomplete status, and for pay-by-app transactions it also
 * starts a Timer whose task requests the last receipt every five seconds; the answer is posted
 * back to the UI thread to update the overlay or stop polling. Polling pauses when the view is
 * hidden or loses focus, resumes when it returns, and ends on detach or a finalized status. The
 * header's receipt picker changes the selected transaction and receipt index that every adapter
 * method reads. Button clicks are forwarded to the single OnReceiptViewListener.
 */
package net.quamera.business.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.pos.GetPosTransactionLastReceiptRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.pos.PosTransactionLastReceiptResponse;
import net.quamera.business.lib.data.business.CustomerMultiMode;
import net.quamera.business.lib.data.business.CustomerMultiModeType;
import net.quamera.business.lib.data.business.pos.PosPaymentRow;
import net.quamera.business.lib.data.business.pos.PosTransaction;
import net.quamera.business.lib.data.business.pos.PosTransactionAction;
import net.quamera.business.lib.data.business.pos.PosTransactionReceipt;
import net.quamera.business.lib.data.business.pos.PosTransactionReceiptNoteType;
import net.quamera.business.lib.data.business.pos.PosTransactionRow;
import net.quamera.business.lib.data.business.pos.PosTransactionStatusType;
import net.quamera.business.lib.data.business.pos.PosTransactionType;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.data.config.Currency;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.lib.views.ViewOutsideClickRelativeLayout;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.UiUtils;

/**
 * Owns all state for one shown series; the adapter, the holders, the listeners and the timer task
 * are inner classes reading the same fields, so changing a field changes what the next bind or
 * poll uses.
 */
public class PosTransactionReceiptView extends LinearLayout {

	// flag if the selected transaction is paid by app or with Square, so its status may still change
	private boolean mWatingForCallback;

	/**
	 * Default currency from the app config, read once in init; it stays null when no config exists
	 * and is passed as is to each payment row.
	 */
	private Currency mCurrency;

	// transaction series list
	private List<PosTransaction> mTransactionSeries;
	// pointed transaction in the series - based on this view is showing data
	private PosTransaction mSelectedTransaction;
	// index of the receipt which is currently shown
	private int mSelectedReceiptsIndex;
	// flag indicates if receipts picker was opened or closed
	private boolean mSelectedReceiptPickerOpened;

	// flags so that each status view is set up only once
	private boolean mSuccessAnimationPlayed;
	/**
	 * Reset by the awaiting, success and hide paths, so a failed overlay can be built again after
	 * any of them.
	 */
	private boolean mFailedAnimationPlayed;
	// keeps the status layout visible on the next assign
	private boolean mNotHideStatusLayout;
	/**
	 * True while the awaiting overlay is up, so a repeated awaiting call only refreshes the text;
	 * cleared by the success, failed and hide paths.
	 */
	private boolean mAwaitingAnimationInProgress;

	// polling was paused and should be resumed when the view is visible or focused again
	private boolean mTimerToResume;
	// whether the timer should be polling the status of the transaction
	private boolean mTimerScheduled;

	/**
	 * Set in assign when the selected first receipt was not settled and never cleared in this
	 * class, so later assigns can show the success overlay even when showStatusOverlays is false.
	 */
	private boolean mStartedWithIncompleteTransaction;
	/**
	 * Status of the first receipt when the incomplete flow began; isStatusChanged compares the
	 * current first receipt against it.
	 */
	private PosTransactionStatusType mInitialTransactionStatus;

	private ViewOutsideClickRelativeLayout mRootLayout;
	private RecyclerView mRecyclerView;
	private TransactionAdapter mTransactionAdapter;
	private PosTransactionReceiptHeaderView mPosTransactionReceiptHeaderView;
	private View mStatusLayout;
	private View mStatusMessageLayout;
	private ImageView mStatusImageView;
	private ProximaView mStatusTextView;
	private ProximaView mStatusHint1TextView;
	private ProximaView mStatusHint2TextView;
	private View mStatusTopLayout;
	private ProximaView mStatusMainBottomButton;
	private ProximaView mStatusThirdBottomButton;
	private ProximaView mBackToCalendarButton;
	private ProximaView mStatusLeftButton;
	private ProximaView mStatusRightButton;
	private View mStatusButtonsLayout;
	/**
	 * Progress ring: visible while awaiting, filled from 0 to 100 by mSuccessRunnable or set full
	 * for success, and made invisible for failed.
	 */
	private ProgressBar mClockAnimationTransactionInProgress;

	private OnReceiptViewListener mOnReceiptViewListener;
	/**
	 * Replaced by a new Timer whenever polling restarts, because a cancelled java.util.Timer
	 * cannot schedule further tasks.
	 */
	private Timer mTimer;
	private PollingTimerTask mPollingTimerTask;
	/**
	 * Current fill of the success ring, stepped by 2 every 10 ms until it passes 100.
	 */
	private int mProgress;
	/**
	 * Bound to the looper of the thread that calls showSuccessStatusView, so the ring animation
	 * runs there.
	 */
	private Handler mSuccessHandler;

	// constants
	private final int POLL_REFRESH_TIME = 5000;
	private final int SUCCESS_ANIMATION_DURATION = 500;

	/**
	 * All three constructors call init, so inflation and wiring are the same whether the view is
	 * built in code or from XML.
	 */
	public PosTransactionReceiptView(Context context) {
		super(context);
		init();
	}

	public PosTransactionReceiptView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PosTransactionReceiptView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * Order matters: the layout must be inflated before findViews looks up its children, and
	 * confViews needs the views that were found.
	 */
	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_pos_transaction_receipt, this, true);
		initData();
		findViews();
		confViews();
	}

	private void initData() {
		final Config config = QuameraApplication.getConfig();
		if (config != null) {
			mCurrency = config.getDefaultCurrency();
		}
	}

	private void findViews() {
		mRootLayout = (ViewOutsideClickRelativeLayout) findViewById(R.id.root);
		mRecyclerView = findViewById(R.id.posTransactionRecyclerView);
		mStatusLayout = findViewById(R.id.statusLayout);
		mStatusMessageLayout = findViewById(R.id.statusMessageLayout);
		mStatusImageView = (ImageView) findViewById(R.id.statusImage);
		mStatusTextView = (ProximaView) findViewById(R.id.statusText);
		mStatusHint1TextView = (ProximaView) findViewById(R.id.statusTextHint1);
		mStatusHint2TextView = (ProximaView) findViewById(R.id.statusTextHint2);
		mStatusTopLayout = findViewById(R.id.statusButtonsTopLayout);
		mStatusMainBottomButton = (ProximaView) findViewById(R.id.bottomMainStatusButton);
		mStatusThirdBottomButton = (ProximaView) findViewById(R.id.bottomThirdStatusButton);
		mBackToCalendarButton = (ProximaView) findViewById(R.id.backToCalendarStatusButton);
		mStatusLeftButton = (ProximaView) findViewById(R.id.statusLeftButton);
		mStatusRightButton = (ProximaView) findViewById(R.id.statusRightButton);
		mStatusButtonsLayout = findViewById(R.id.statusButtonsLayout);
		mClockAnimationTransactionInProgress = (ProgressBar) findViewById(R.id.clock_circle);
	}

	private void confViews() {
		// Outside clicks on the root close the receipt picker; the observed and excluded views are
		// added later, when the header holder is created.
		mRootLayout.setViewOutsideClickInterface(mViewOutsideClickListener);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		mTransactionAdapter = new TransactionAdapter();
		mRecyclerView.setAdapter(mTransactionAdapter);
		((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
		// First timer; assign and the resume paths may replace it.
		mTimer = new Timer();
		// The left, right and back-to-calendar buttons share one listener that chooses the action
		// by view id; the main bottom button gets its listener per status instead.
		mStatusLeftButton.setOnClickListener(mOnStatusSuccessButtonsClickListener);
		mStatusRightButton.setOnClickListener(mOnStatusSuccessButtonsClickListener);
		mBackToCalendarButton.setOnClickListener(mOnStatusSuccessButtonsClickListener);
		// The third bottom button sends the cancel-payment action and is shown on the awaiting and
		// failed overlays when the transaction allows it.
		mStatusThirdBottomButton.setOnClickListener(mOnStatusAwaitingButtonsClickListener);
		mClockAnimationTransactionInProgress.setInterpolator(new AccelerateDecelerateInterpolator());
	}

	// interface to notify the parent view
	public interface OnReceiptViewListener {
		void onStatusShown();

		void onStatusHidden();

		void onRequestSendMail(final String email, final int posTransactionId);

		void onOpenSquareApp();

		void onCloseClicked();

		void onRequestTransactionAction(int transactionId, PosTransactionAction posTransactionAction);

		/**
		 * Every call in this view passes countRequest as false.
		 */
		void onRequestTransaction(int posTransactionId, boolean countRequest);

		void onEditTransactionClicked(PosTransaction posTransaction);

		void onEditCommissionsClicked(PosTransaction posTransaction);

		void onRefundClicked(PosPaymentRow paymentRow);

		void onStatusBackToSalesClicked();

		void onStatusScheduleNextAppointmentClicked(CustomerMultiMode customerMultiMode);

		void onBackToCalendarClicked();
	}

	// watch for visibility change of the view to manage timers
	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// On becoming visible, polling resumes only if it was paused while active; a new Timer is
		// created because the old one was cancelled.
		if (visibility == VISIBLE) {
			if (mTimerToResume) {
				mTimerToResume = false;
				mTimer = new Timer();
				mPollingTimerTask = new PollingTimerTask();
				// The first poll runs at once, then one every five seconds.
				mTimer.schedule(mPollingTimerTask, 0, POLL_REFRESH_TIME);
			}
		} else {
			// When hidden, both the task and the timer stop; polling is marked for resume only if
			// it was still wanted.
			if (mPollingTimerTask != null) {
				mPollingTimerTask.cancel();
			}
			if (mTimer != null) {
				mTimer.cancel();
			}
			if (mTimerScheduled) {
				mTimerToResume = true;
			}
		}
	}

	// same as with visibility change but in this case it's about focus change
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		// Same pause and resume rule as the visibility handler, so losing window focus also stops
		// network polling.
		if (hasWindowFocus) {
			// Because mTimerToResume is cleared here, a visibility gain followed by a focus gain
			// creates only one new timer.
			if (mTimerToResume) {
				mTimerToResume = false;
				mTimer = new Timer();
				mPollingTimerTask = new PollingTimerTask();
				mTimer.schedule(mPollingTimerTask, 0, POLL_REFRESH_TIME);
			}
		} else {
			if (mPollingTimerTask != null) {
				mPollingTimerTask.cancel();
			}
			if (mTimer != null) {
				mTimer.cancel();
			}
			if (mTimerScheduled) {
				mTimerToResume = true;
			}
		}
	}

	// cancel all timers if any was running when the view is being removed from view hierarchy
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (mPollingTimerTask != null) {
			mPollingTimerTask.cancel();
		}
		if (mTimer != null) {
			mTimer.cancel();
		}
		// With the flag cleared, a tick already running sends no request, and later hide or
		// focus-loss events no longer mark polling for resume.
		mTimerScheduled = false;
	}

	// setter for notifying the parent view
	public void setOnChangeReceiptClickListener(OnReceiptViewListener onReceiptViewListener) {
		// Only one listener is kept; a later call replaces the earlier one.
		mOnReceiptViewListener = onReceiptViewListener;
	}

	// Shows the status overlay for status awaiting
	public void showAwaitingStatusView(final PosTransactionReceipt posTransactionReceipt) {
		// The text is set on every call before the early return, so a poll that moves from
		// call-for-payment to another awaiting status still updates the message.
		if (PosTransactionStatusType.CALL_FOR_PAYMENT.equals(posTransactionReceipt.getStatusType())) {
			mStatusTextView.setText(R.string.pos_transaction_awaiting_customer_approval);
		} else {
			mStatusTextView.setText(R.string.pos_transaction_awaiting_payment_processing);
		}
		// The rest of the set-up runs once per awaiting episode.
		if (mAwaitingAnimationInProgress) {
			return;
		}
		// Lets the failed overlay be built again if the payment fails after this wait.
		mFailedAnimationPlayed = false;
		mAwaitingAnimationInProgress = true;
		mStatusLayout.setVisibility(VISIBLE);
		mClockAnimationTransactionInProgress.setVisibility(VISIBLE);
		mStatusImageView.setImageResource(R.drawable.pos_status_awaiting);
		mStatusTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.label_text_yellow));
		mStatusTopLayout.setVisibility(GONE);
		mStatusMainBottomButton.setVisibility(GONE);
		mStatusThirdBottomButton.setVisibility(GONE);
		mStatusHint1TextView.setVisibility(GONE);
		mStatusHint2TextView.setVisibility(GONE);
		mBackToCalendarButton.setVisibility(GONE);
		// Reads mSelectedTransaction, not the receipt argument, so the cancel button follows the
		// actions of the selected transaction.
		if (mSelectedTransaction.getActions().getCancelPayment()) {
			mStatusThirdBottomButton.setVisibility(VISIBLE);
		}
		if (mOnReceiptViewListener != null) {
			mOnReceiptViewListener.onStatusShown();
		}
	}

	// Shows the status overlay for status success - a bit more complicated than awaiting and failed as we need to
	// show the status with progressbar animation which moves to the next step (show all buttons)
	public void showSuccessStatusView(boolean showWithAnimation) {
		// This flag is set here and cleared nowhere in this class, so the success overlay is built
		// at most once per view instance.
		if (mSuccessAnimationPlayed) {
			return;
		}
		mSuccessAnimationPlayed = true;
		mStatusMessageLayout.clearAnimation();
		mAwaitingAnimationInProgress = false;
		mFailedAnimationPlayed = false;
		mStatusLayout.setVisibility(VISIBLE);
		mStatusImageView.setImageResource(R.drawable.pos_status_success);
		mStatusTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.label_text_green));
		mStatusTopLayout.setVisibility(View.VISIBLE);
		mClockAnimationTransactionInProgress.setVisibility(View.VISIBLE);
		mProgress = 0;
		mStatusThirdBottomButton.setVisibility(GONE);
		mStatusHint1TextView.setVisibility(GONE);
		mStatusHint2TextView.setVisibility(GONE);
		mStatusMainBottomButton.setText(R.string.pos_transaction_schedule_next);
		// Determinate mode, so setProgress drives how much of the ring is filled.
		mClockAnimationTransactionInProgress.setIndeterminate(false);
		// Animated path: the buttons are INVISIBLE and keep their space until mSuccessRunnable
		// reaches 100; the light transparent background marks the wait.
		if (showWithAnimation) {
			mSuccessHandler = new Handler();
			mSuccessHandler.post(mSuccessRunnable);
			mStatusTextView.setText(R.string.pos_transaction_payment_completed_wait);
			mStatusMainBottomButton.setVisibility(INVISIBLE);
			mStatusLeftButton.setVisibility(INVISIBLE);
			mStatusRightButton.setVisibility(INVISIBLE);
			mBackToCalendarButton.setVisibility(INVISIBLE);
			mStatusButtonsLayout.setBackgroundResource(R.color.white_light_transparent_background);
		} else {
			// Without animation the ring is full and all buttons show at once.
			mClockAnimationTransactionInProgress.setProgress(100);
			mStatusMainBottomButton.setVisibility(VISIBLE);
			mStatusLeftButton.setVisibility(VISIBLE);
			mStatusRightButton.setVisibility(VISIBLE);
			mBackToCalendarButton.setVisibility(VISIBLE);
			mStatusButtonsLayout.setBackgroundResource(R.color.background_gray_section);
			mStatusTextView.setText(R.string.pos_transaction_payment_completed);
		}
		// The main button's listener is set again here because the failed Square path points it at
		// opening the Square app.
		mStatusMainBottomButton.setOnClickListener(mOnStatusSuccessButtonsClickListener);
		if (mOnReceiptViewListener != null) {
			mOnReceiptViewListener.onStatusShown();
		}
	}

	// runnable needed for the success animation
	private Runnable mSuccessRunnable = new Runnable() {
		@Override
		public void run() {
			// Each tick draws the current value and then adds 2: from 0 it draws 0, 2, up to 100;
			// after drawing 100 the value is 102, so the else branch reveals the buttons. That is
			// 51 ticks 10 ms apart, about half a second.
			mClockAnimationTransactionInProgress.setProgress(mProgress);
			mProgress = mProgress + 2;
			if (mProgress <= 100) {
				mSuccessHandler.postDelayed(mSuccessRunnable, 10);
			} else {
				mStatusMainBottomButton.setVisibility(VISIBLE);
				mStatusLeftButton.setVisibility(VISIBLE);
				mStatusRightButton.setVisibility(VISIBLE);
				mBackToCalendarButton.setVisibility(VISIBLE);
				mStatusButtonsLayout.setBackgroundResource(R.color.background_gray_section);
				mStatusTextView.setText(R.string.pos_transaction_payment_completed);
			}
		}
	};

	// Show the failed status overlay - hints depend on deposit, Square payment and reject reason note
	public void showFailedStatusView(final PosTransaction posTransaction, final PosTransactionReceipt posTransactionReceipt, final String hint) {
		// Built once until the awaiting, success or hide path clears the flag.
		if (mFailedAnimationPlayed) {
			return;
		}
		mAwaitingAnimationInProgress = false;
		mStatusLayout.setVisibility(VISIBLE);
		mClockAnimationTransactionInProgress.setVisibility(INVISIBLE);
		mStatusImageView.setImageResource(R.drawable.pos_status_failed);
		mStatusTextView.setText(R.string.pos_transaction_payment_failed);
		mStatusTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.label_text_red));
		mStatusMainBottomButton.setVisibility(GONE);
		mBackToCalendarButton.setVisibility(View.VISIBLE);
		mStatusHint1TextView.setVisibility(VISIBLE);
		mStatusHint2TextView.setVisibility(VISIBLE);
		// Deposit hints come first; for deposits the hint argument is not used.
		if (PosTransactionType.DEPOSIT.equals(posTransaction.getTransactionType())) {
			mStatusHint1TextView.setText(R.string.pos_transaction_deposit_failed_hint_1);
			mStatusHint2TextView.setText(R.string.pos_transaction_deposit_failed_hint_2);
		} else {
			// Default second hint, replaced below for Square payments or by a non-empty caller
			// hint.
			mStatusHint2TextView.setText(R.string.pos_transaction_payment_failed_hint_2);
			// Square failures swap the back-to-calendar button for a retry button that opens the
			// Square app.
			if (posTransaction.isSquare()) {
				mStatusHint1TextView.setText(R.string.pos_transaction_payment_square_failed_hint_1);
				mStatusHint2TextView.setText(R.string.pos_transaction_payment_square_failed_hint_2);
				mStatusMainBottomButton.setText(R.string.pos_transaction_try_again_with_square);
				mStatusMainBottomButton.setVisibility(VISIBLE);
				mStatusMainBottomButton.setOnClickListener(mOnOpenSquareClickListener);
				mBackToCalendarButton.setVisibility(GONE);
			} else {
				// A reject-reason note puts the server message in the first hint and hides the
				// second; any other note, or none, uses the generic first hint.
				if (posTransactionReceipt.getNote() != null && PosTransactionReceiptNoteType.REJECT_REASON.equals(posTransactionReceipt.getNote().getType())) {
					mStatusHint1TextView.setText(posTransactionReceipt.getNote().getMessage());
					mStatusHint2TextView.setVisibility(GONE);
				} else {
					mStatusHint1TextView.setText(R.string.pos_transaction_payment_failed_hint_1);
				}
			}
			// A non-empty caller hint overrides whichever second hint was set, the Square one
			// included.
			if (!StringUtils.isNullOrEmpty(hint)) {
				mStatusHint2TextView.setText(hint);
			}
		}
		mStatusMessageLayout.clearAnimation();
		mFailedAnimationPlayed = true;
		mStatusTopLayout.setVisibility(View.GONE);
		mStatusThirdBottomButton.setVisibility(GONE);
		// The cancel button follows the actions of the selected transaction, not the
		// posTransaction argument.
		if (mSelectedTransaction != null && mSelectedTransaction.getActions().getCancelPayment()) {
			mStatusThirdBottomButton.setVisibility(VISIBLE);
		}
		if (mOnReceiptViewListener != null) {
			mOnReceiptViewListener.onStatusShown();
		}
	}

	// hides the status overlay and notifies the listener
	public void hideStatusView() {
		// mSuccessAnimationPlayed is not reset, so later success calls do not rebuild a hidden
		// success overlay; the listener is notified even when the overlay was already hidden.
		mStatusMessageLayout.clearAnimation();
		mStatusLayout.setVisibility(GONE);
		mAwaitingAnimationInProgress = false;
		mFailedAnimationPlayed = false;
		if (mOnReceiptViewListener != null) {
			mOnReceiptViewListener.onStatusHidden();
		}
	}

	// method needs to be invoked every time the view should update data
	public void assign(List<PosTransaction> posTransactionSeries, boolean showStatusOverlays, boolean cashNoSuccess, String hint) {
		// A null series leaves the selection, the timers and the overlay unchanged.
		if (posTransactionSeries != null) {
			mTransactionSeries = posTransactionSeries;
			// the last transaction in the series is selected
			mSelectedTransaction = posTransactionSeries.get(posTransactionSeries.size() - 1);
			mWatingForCallback = mSelectedTransaction.isPayByApp() || mSelectedTransaction.isSquare();
			// mNotHideStatusLayout works once: set when polling sees SUCCESS, it keeps that
			// overlay through the next assign and is then cleared.
			if (!mNotHideStatusLayout) {
				hideStatusView();
			} else {
				mNotHideStatusLayout = false;
			}
			// Polling state is reset on each assign and armed again below only when still needed.
			mTimerScheduled = false;
			mTimerToResume = false;
			// The old task is cancelled, but the timer is kept unless the restart branch below
			// replaces it.
			if (mPollingTimerTask != null) {
				mPollingTimerTask.cancel();
			}
			// first receipt is selected by default
			mSelectedReceiptsIndex = 0;
			// Rebinds the adapter with the new selection and receipt index 0 and scrolls to the
			// header.
			loadSelectedReceipt(true);
			// The status is read from receipt 0, which the polling listener compares by id with
			// the last receipt from the server. SUCCESS, CHARGED, AUTHORIZED and CANCELLED count
			// as settled; any other status starts the incomplete flow.
			if (mWatingForCallback &&
					mSelectedTransaction.getReceipts().get(0).getStatusType() != PosTransactionStatusType.SUCCESS &&
					mSelectedTransaction.getReceipts().get(0).getStatusType() != PosTransactionStatusType.CHARGED &&
					mSelectedTransaction.getReceipts().get(0).getStatusType() != PosTransactionStatusType.AUTHORIZED &&
					mSelectedTransaction.getReceipts().get(0).getStatusType() != PosTransactionStatusType.CANCELLED) {
				// restart the timer so no earlier polling overlaps
				if (mTimer != null) {
					mTimer.cancel();
					// purge removes cancelled tasks from the queue; the timer is then replaced
					// because a cancelled timer takes no new tasks.
					mTimer.purge();
					mTimer = new Timer();
				}
				mStartedWithIncompleteTransaction = true;
				mInitialTransactionStatus = mSelectedTransaction.getReceipts().get(0).getStatusType();
				// Square payments get the overlay but are not polled here; only pay-by-app starts
				// the timer.
				if (mSelectedTransaction.isPayByApp()) {
					mTimerScheduled = true;
					mPollingTimerTask = new PollingTimerTask();
					mTimer.schedule(mPollingTimerTask, 0, POLL_REFRESH_TIME);
				}
				// Shows awaiting or failed, or hides the overlay for any other status, and passes
				// the caller hint for failures.
				updateIncompletedStatusView(mSelectedTransaction.getReceipts().get(0), hint);
			}
			// Success needs three things: not a cash-no-success case, either overlays were asked
			// for or this view once saw the transaction incomplete, and receipt 0 is SUCCESS or
			// CHARGED. For example, a pay-by-app transaction first assigned as AWAITING and later
			// assigned as CHARGED shows the animated success even with showStatusOverlays false.
			if (!cashNoSuccess && (showStatusOverlays || mStartedWithIncompleteTransaction) &&
					(PosTransactionStatusType.SUCCESS.equals(mSelectedTransaction.getReceipts().get(0).getStatusType()) || PosTransactionStatusType.CHARGED.equals(mSelectedTransaction.getReceipts().get(0).getStatusType()))) {
				showSuccessStatusView(true);
			}
		}
	}

	// refresh the content on receipt shown and if needed scroll to top
	private void loadSelectedReceipt(boolean scrollToTop) {
		// Full refresh, because the item count and every view type depend on the selected
		// transaction and receipt index.
		mTransactionAdapter.notifyDataSetChanged();
		if (scrollToTop) {
			mRecyclerView.scrollToPosition(0);
		}
	}

	// request to the api for the last receipt of the given transaction
	private void requestTransactionStatus(final int selectedTransactionId) {
		// Builds the Retrofit request on each poll and queues it on the app's async connection
		// handler; the result goes to mGetTransactionLastReceiptResultListener.
		final GetPosTransactionLastReceiptRequest getTransactionStatusRequest = QuameraApplication.getRetrofit().create(GetPosTransactionLastReceiptRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(getTransactionStatusRequest.get(QuameraApplication.getBusinessId(), selectedTransactionId), mGetTransactionLastReceiptResultListener);
	}

	// listener to handle the response from the api from polling
	private RequestResultListener mGetTransactionLastReceiptResultListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse response) {
			// callback from the connection (thread) should be post to UI thread to be able to update UI
			post(new Runnable() {
				public void run() {
					// A null response is ignored; an error response shows a toast while the timer
					// keeps polling.
					if (response != null) {
						if (response.hasException()) {
							UiUtils.showToastFromException(getContext(), response);
						} else {
							PosTransactionLastReceiptResponse lastReceiptResponse = (PosTransactionLastReceiptResponse) response;
							// Finalized: show success or hide on cancel, ask the parent to reload,
							// and stop polling for good. Other final statuses keep the current
							// overlay.
							if (lastReceiptResponse.isFinalized()) {
								// successful status came - show success without hiding it on the next assign
								if (lastReceiptResponse.getReceipt().getStatusType() == PosTransactionStatusType.SUCCESS) {
									mNotHideStatusLayout = true;
									// No animation here: the ring is full and the buttons show at
									// once.
									showSuccessStatusView(false);
								} else if (lastReceiptResponse.getReceipt().getStatusType() == PosTransactionStatusType.CANCELLED) {
									// cancelled - just hide the current status
									hideStatusView();
								}
								if (mOnReceiptViewListener != null) {
									mOnReceiptViewListener.onRequestTransaction(mSelectedTransaction.getId(), false);
								}
								if (mPollingTimerTask != null) {
									mPollingTimerTask.cancel();
								}
								if (mTimer != null) {
									mTimer.cancel();
								}
								// With the flag cleared, pause events no longer mark polling for
								// resume.
								mTimerScheduled = false;
							} else {
								// update the incomplete status view with the received receipt
								updateIncompletedStatusView(lastReceiptResponse.getReceipt(), null);
								// and reload transaction data if the last receipt changed
								if (lastReceiptResponse.getReceipt().getId() != mSelectedTransaction.getReceipts().get(0).getId() && mOnReceiptViewListener != null) {
									// A last-receipt id that differs from receipt 0 means the
									// transaction has a new receipt, so the parent is asked to
									// reload it; polling continues.
									mOnReceiptViewListener.onRequestTransaction(mSelectedTransaction.getId(), false);
								}
							}
						}
					}
				}
			});
		}
	};

	/**
	 * True only when this view began with an incomplete transaction and receipt 0 now has another
	 * status; for example, an initial AWAITING and a current SUCCESS gives true, and missing data
	 * gives false.
	 */
	public boolean isStatusChanged() {
		if (mStartedWithIncompleteTransaction && mInitialTransactionStatus != null && mSelectedTransaction != null && mSelectedTransaction.getReceipts() != null && !mSelectedTransaction.getReceipts().isEmpty()) {
			return !mInitialTransactionStatus.equals(mSelectedTransaction.getReceipts().get(0).getStatusType());
		}
		return false;
	}

	// adapter is responsible for showing all the rows for the payment receipt header, rows per category, summary, etc.
	private class TransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		/**
		 * Item order: header at 0, one item per transaction row, the summary, one item per payment
		 * row of the selected receipt, the optional business note, and the footer last.
		 */
		private final int TYPE_HEADER = 0;
		private final int TYPE_TRANSACTION_ROW = 1;
		private final int TYPE_SUMMARY = 2;
		private final int TYPE_PAYMENT_ROW = 3;
		private final int TYPE_CUSTOM_BUSINESS_NOTE = 4;
		private final int TYPE_FOOTER = 5;

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// The header view is kept in a field so the outside-click listener can read the picker
			// state; its picker is watched for outside clicks and its excluded view is ignored by
			// them.
			if (viewType == TYPE_HEADER) {
				mPosTransactionReceiptHeaderView = new PosTransactionReceiptHeaderView(getContext());
				mPosTransactionReceiptHeaderView.setPosTransactionReceiptHeaderListener(mPosTransactionReceiptHeaderListener);
				mRootLayout.addObservedView(mPosTransactionReceiptHeaderView.getPickerView());
				mRootLayout.addExcludedView(mPosTransactionReceiptHeaderView.getExcludedView());
				return new TransactionReceiptHeaderViewHolder(mPosTransactionReceiptHeaderView);
			}
			if (viewType == TYPE_SUMMARY) {
				final PosTransactionReceiptSummaryView posTransactionReceiptSummaryView = new PosTransactionReceiptSummaryView(getContext());
				return new SummaryViewHolder(posTransactionReceiptSummaryView);
			}
			if (viewType == TYPE_TRANSACTION_ROW) {
				final PosTransactionReceiptItemView posTransactionReceiptItemView = new PosTransactionReceiptItemView(getContext());
				return new TransactionRowViewHolder(posTransactionReceiptItemView);
			}
			if (viewType == TYPE_PAYMENT_ROW) {
				final PosTransactionReceiptPaymentRowView posTransactionReceiptPaymentRowView = new PosTransactionReceiptPaymentRowView(getContext());
				posTransactionReceiptPaymentRowView.setPosTransactionReceiptPaymentRowListener(mPosTransactionReceiptPaymentRowListener);
				return new PaymentRowViewHolder(posTransactionReceiptPaymentRowView);
			}
			// The note text comes from the transaction selected when the holder is created;
			// onBindViewHolder does not update it.
			if (viewType == TYPE_CUSTOM_BUSINESS_NOTE) {
				final LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				textParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.offset_large);
				textParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.offset_large);
				final ProximaView businessCommentView = new ProximaView(getContext());
				ContextUtils.setBackgroundResource(businessCommentView, R.drawable.top_line_background);
				ContextUtils.setTextAppearance(businessCommentView, getContext(), R.style.TextRegSmall);
				businessCommentView.setLayoutParams(textParams);
				businessCommentView.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.offset_large), 0, getResources().getDimensionPixelOffset(R.dimen.offset_large));
				businessCommentView.setTextColor(ContextCompat.getColor(getContext(), R.color.font_gray_dark));
				businessCommentView.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_reg_small));
				businessCommentView.setGravity(Gravity.CENTER);
				final String footerLine1 = mSelectedTransaction.getFooterLine1();
				// The lines are joined with a newline only when both are non-empty: line1 "A" with
				// an empty line2 gives "A", and "A" with "B" gives "A" and "B" on two lines.
				final StringBuilder textBuilder = new StringBuilder(footerLine1 != null ? footerLine1 : "");
				if (!StringUtils.isNullOrEmpty(mSelectedTransaction.getFooterLine1()) && !StringUtils.isNullOrEmpty(mSelectedTransaction.getFooterLine2())) {
					textBuilder.append("\n");//add "\n" only if both texts are not empty
				}
				if (mSelectedTransaction.getFooterLine2() != null) {
					textBuilder.append(mSelectedTransaction.getFooterLine2());
				}
				businessCommentView.setText(textBuilder);
				return new BusinessCustomNoteViewHolder(businessCommentView);
			} else {
				final PosTransactionReceiptFooterView posTransactionReceiptFooterView = new PosTransactionReceiptFooterView(getContext());
				posTransactionReceiptFooterView.setOnSendReceiptClickListener(mOnSendReceiptsClickListener);
				return new FooterViewHolder(posTransactionReceiptFooterView);
			}
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			if (getItemViewType(position) == TYPE_TRANSACTION_ROW) {
				// Transaction rows are offset by one for the header, so position 1 binds row 0.
				final PosTransactionReceipt posTransactionReceipt = mSelectedTransaction.getReceipts().get(mSelectedReceiptsIndex);
				final PosTransactionRow posTransactionRow = mSelectedTransaction.getTransactionRows().get(position - 1);
				((TransactionRowViewHolder) holder).mView.assignTransactionRow(mSelectedTransaction, posTransactionReceipt, posTransactionRow);
			} else if (getItemViewType(position) == TYPE_HEADER) {
				((TransactionReceiptHeaderViewHolder) holder).mView.assignTransaction(mSelectedTransaction, mSelectedReceiptsIndex, mSelectedReceiptPickerOpened, mTransactionSeries);
			} else if (getItemViewType(position) == TYPE_SUMMARY) {
				((SummaryViewHolder) holder).mView.assignTransaction(mSelectedTransaction, mSelectedReceiptsIndex);
			} else if (getItemViewType(position) == TYPE_PAYMENT_ROW) {
				final PosTransactionReceipt posTransactionReceipt = mSelectedTransaction.getReceipts().get(mSelectedReceiptsIndex);
				// Payment rows follow the header and the summary: with 3 transaction rows,
				// position 5 gives 5 - 1 - 3 - 1 = 0, the first payment row.
				final int rowPosition = position - 1 - mSelectedTransaction.getTransactionRows().size() - 1;
				((PaymentRowViewHolder) holder).mView.assign(mCurrency, mSelectedTransaction, posTransactionReceipt.getPaymentRows().get(rowPosition), mSelectedReceiptsIndex);
			} else if (getItemViewType(position) == TYPE_FOOTER) {
				((FooterViewHolder) holder).mView.assignTransaction(mSelectedTransaction, mSelectedReceiptsIndex);
			}
		}

		@Override
		public int getItemViewType(int position) {
			if (position == 0) {
				return TYPE_HEADER;
			}
			// -1 for header
			int transactionRowPosition = position - 1;
			if (transactionRowPosition < mSelectedTransaction.getTransactionRows().size()) {
				return TYPE_TRANSACTION_ROW;
			} else if (transactionRowPosition == mSelectedTransaction.getTransactionRows().size()) {
				return TYPE_SUMMARY;
			}

			// After the summary the last item is the footer, and when a custom footer exists the
			// item before it is the note; everything between is a payment row. With 2 rows, 1
			// payment and a note the count is 4 + 2 + 1 = 7: 0 header, 1 and 2 rows, 3 summary, 4
			// payment, 5 note, 6 footer.
			if (doesReceiptContainCustomFooter() && position == getItemCount() - 2) {
				return TYPE_CUSTOM_BUSINESS_NOTE;
			} else if (position == getItemCount() - 1) {
				return TYPE_FOOTER;
			} else {
				return TYPE_PAYMENT_ROW;
			}
		}

		@Override
		public int getItemCount() {
			// Without a selection there are no items, so the list is empty before the first
			// assign.
			if (mSelectedTransaction == null) {
				return 0;
			}
			// The fixed items are header, summary and footer, plus the note when either footer
			// line is non-empty.
			final int additionalMarginPositions = doesReceiptContainCustomFooter() ? 4 : 3;
			int amount = additionalMarginPositions + mSelectedTransaction.getTransactionRows().size() + mSelectedTransaction.getReceipts().get(mSelectedReceiptsIndex).getPaymentRows().size();
			return amount;
		}
	}

	/**
	 * Looks only at the two footer lines of the selected transaction, not at the receipt index.
	 */
	private boolean doesReceiptContainCustomFooter() {
		return mSelectedTransaction != null && (!StringUtils.isNullOrEmpty(mSelectedTransaction.getFooterLine1()) || !StringUtils.isNullOrEmpty(mSelectedTransaction.getFooterLine2()));
	}

	/**
	 * Each holder keeps its typed view so onBindViewHolder can reach that view's assign methods.
	 */
	private class TransactionReceiptHeaderViewHolder extends RecyclerView.ViewHolder {

		private PosTransactionReceiptHeaderView mView;

		private TransactionReceiptHeaderViewHolder(PosTransactionReceiptHeaderView posTransactionReceiptHeaderView) {
			super(posTransactionReceiptHeaderView);
			mView = posTransactionReceiptHeaderView;
		}
	}

	private class SummaryViewHolder extends RecyclerView.ViewHolder {

		private PosTransactionReceiptSummaryView mView;

		private SummaryViewHolder(PosTransactionReceiptSummaryView posTransactionReceiptSummaryView) {
			super(posTransactionReceiptSummaryView);
			mView = posTransactionReceiptSummaryView;
		}
	}

	private class TransactionRowViewHolder extends RecyclerView.ViewHolder {

		private PosTransactionReceiptItemView mView;

		private TransactionRowViewHolder(PosTransactionReceiptItemView posTransactionReceiptItemView) {
			super(posTransactionReceiptItemView);
			mView = posTransactionReceiptItemView;
		}
	}

	private class PaymentRowViewHolder extends RecyclerView.ViewHolder {

		private PosTransactionReceiptPaymentRowView mView;

		private PaymentRowViewHolder(PosTransactionReceiptPaymentRowView posTransactionReceiptPaymentRowView) {
			super(posTransactionReceiptPaymentRowView);
			mView = posTransactionReceiptPaymentRowView;
		}
	}

	private class BusinessCustomNoteViewHolder extends RecyclerView.ViewHolder {

		private ProximaView mView;

		private BusinessCustomNoteViewHolder(ProximaView proximaView) {
			super(proximaView);
			mView = proximaView;
		}
	}

	private class FooterViewHolder extends RecyclerView.ViewHolder {

		private PosTransactionReceiptFooterView mView;

		private FooterViewHolder(PosTransactionReceiptFooterView posTransactionReceiptFooterView) {
			super(posTransactionReceiptFooterView);
			mView = posTransactionReceiptFooterView;
		}
	}

	// closes the receipt picker on a click outside of it
	private ViewOutsideClickRelativeLayout.ViewOutsideClickListener mViewOutsideClickListener = new ViewOutsideClickRelativeLayout.ViewOutsideClickListener() {
		@Override
		public void onOutsideObservedViewsClicked() {
			// Closing the picker takes its current choice when it has one (position not -1),
			// otherwise keeps the earlier selection, then rebinds and scrolls to the top.
			if (mSelectedReceiptPickerOpened) {
				mSelectedReceiptPickerOpened = false;
				if (mPosTransactionReceiptHeaderView != null && mPosTransactionReceiptHeaderView.getPickerCurrentPosition() != -1) {
					mSelectedTransaction = mPosTransactionReceiptHeaderView.getCurrentTransaction();
					mSelectedReceiptsIndex = mPosTransactionReceiptHeaderView.getCurrentReceiptIndex();
				}
				loadSelectedReceipt(true);
			}
		}
	};

	// header listener so methods gets called one row level up
	private PosTransactionReceiptHeaderView.PosTransactionReceiptHeaderListener mPosTransactionReceiptHeaderListener = new PosTransactionReceiptHeaderView.PosTransactionReceiptHeaderListener() {
		@Override
		public void onSelectReceiptClicked(boolean showPicker) {
			// Opening or closing the picker rebinds the list; it scrolls to the header only when
			// opening.
			mSelectedReceiptPickerOpened = showPicker;
			loadSelectedReceipt(showPicker);
		}

		@Override
		public void onPickerSelected(PosTransaction posTransaction, int position) {
			// Picks made while the picker is closed are ignored; a pick swaps the transaction and
			// index that every adapter method reads, without scrolling.
			if (mSelectedReceiptPickerOpened) {
				mSelectedTransaction = posTransaction;
				mSelectedReceiptsIndex = position;
				loadSelectedReceipt(false);
			}
		}

		@Override
		public void onEditClicked() {
			if (mOnReceiptViewListener != null) {
				mOnReceiptViewListener.onEditTransactionClicked(mSelectedTransaction);
			}
		}

		@Override
		public void onCommissionsClicked() {
			if (mOnReceiptViewListener != null) {
				mOnReceiptViewListener.onEditCommissionsClicked(mSelectedTransaction);
			}
		}
	};

	// listener to add up one row level to handle the refund
	private PosTransactionReceiptPaymentRowView.PosTransactionReceiptPaymentRowListener mPosTransactionReceiptPaymentRowListener = new PosTransactionReceiptPaymentRowView.PosTransactionReceiptPaymentRowListener() {
		@Override
		public void onRefundClicked(PosPaymentRow posPaymentRow) {
			if (mOnReceiptViewListener != null) {
				mOnReceiptViewListener.onRefundClicked(posPaymentRow);
			}
		}
	};

	// listener to add up one row level
	private PosTransactionReceiptFooterView.OnPosTransactionReceiptFooterListener mOnSendReceiptsClickListener = new PosTransactionReceiptFooterView.OnPosTransactionReceiptFooterListener() {
		@Override
		public void onSendReceiptClicked(String email) {
			// Uses the transaction selected now, which the picker may have changed from the last
			// one in the series.
			mOnReceiptViewListener.onRequestSendMail(email, mSelectedTransaction.getId());
		}

		@Override
		public void onSendReceiptEmailEditionClicked() {
		}
	};


	// shows the awaiting or failed status for the receipt, hides the status otherwise
	private void updateIncompletedStatusView(PosTransactionReceipt posTransactionReceipt, String hint) {
		// CALL_FOR_PAYMENT, AWAITING and PENDING map to awaiting, FAILED maps to failed, and any
		// other status only hides the overlay.
		if (PosTransactionStatusType.CALL_FOR_PAYMENT.equals(posTransactionReceipt.getStatusType()) || PosTransactionStatusType.AWAITING.equals(posTransactionReceipt.getStatusType()) || PosTransactionStatusType.PENDING.equals(posTransactionReceipt.getStatusType())) {
			showAwaitingStatusView(posTransactionReceipt);
		} else if (PosTransactionStatusType.FAILED.equals(posTransactionReceipt.getStatusType())) {
			showFailedStatusView(mSelectedTransaction, posTransactionReceipt, hint);
		} else {
			hideStatusView();
		}
	}

	// generic listener for the buttons in the status view, the action is chosen by the clicked view id
	private OnClickListener mOnStatusSuccessButtonsClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Right dismisses the overlay; left and back-to-calendar are handed to the parent.
			switch (v.getId()) {
				case R.id.statusRightButton:
					hideStatusView();
					break;
				case R.id.statusLeftButton:
					if (mOnReceiptViewListener != null) {
						mOnReceiptViewListener.onStatusBackToSalesClicked();
					}
					break;
				case R.id.bottomMainStatusButton:
					if (mOnReceiptViewListener != null && mSelectedTransaction != null) {
						// Customer mode: a card id gives CUSTOMER_CARD; without one, empty
						// customer data gives WALK_IN and any text gives MANUAL. The builder gets
						// the id and the name as they are, null included.
						CustomerMultiModeType customerMultiModeType = CustomerMultiModeType.CUSTOMER_CARD;
						if (mSelectedTransaction.getCustomerCardId() == null) {
							customerMultiModeType = StringUtils.isNullOrEmpty(mSelectedTransaction.getCustomerData()) ? CustomerMultiModeType.WALK_IN : CustomerMultiModeType.MANUAL;
						}
						final CustomerMultiMode.Builder builder = new CustomerMultiMode.Builder().id(mSelectedTransaction.getCustomerCardId()).name(mSelectedTransaction.getCustomerData()).customerMultiModeType(customerMultiModeType);
						mOnReceiptViewListener.onStatusScheduleNextAppointmentClicked(builder.build());
					}
					break;
				case R.id.backToCalendarStatusButton:
					if (mOnReceiptViewListener != null) {
						mOnReceiptViewListener.onBackToCalendarClicked();
					}
					break;

			}
		}
	};

	// listener added for the awaiting payment status view
	private OnClickListener mOnStatusAwaitingButtonsClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Sends CANCEL_PAYMENT for the selected transaction; the overlay stays until a later
			// assign or poll changes it.
			if (mOnReceiptViewListener != null) {
				mOnReceiptViewListener.onRequestTransactionAction(mSelectedTransaction.getId(), PosTransactionAction.CANCEL_PAYMENT);
			}
		}
	};

	// listener for the failed status screens
	private OnClickListener mOnOpenSquareClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mOnReceiptViewListener != null) {
				mOnReceiptViewListener.onOpenSquareApp();
			}
		}
	};

	// listener for the failed status screens
	private OnClickListener mOnStatusFailedButtonsClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			mOnReceiptViewListener.onRequestTransactionAction(mSelectedTransaction.getId(), PosTransactionAction.CANCEL_PAYMENT);
		}
	};

	// polls the status of the selected transaction while polling is active
	private class PollingTimerTask extends TimerTask {
		@Override
		public void run() {
			// Runs on the Timer's own thread; the flag check means a tick that fires after polling
			// stopped sends no request, and mSelectedTransaction is read at tick time, so a later
			// assign changes which id is polled.
			if (mTimerScheduled) {
				requestTransactionStatus(mSelectedTransaction.getId());
			}
		}
	}
}
