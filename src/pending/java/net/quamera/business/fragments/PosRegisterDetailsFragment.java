/*
 * Shows one point-of-sale register: its header details, a paged list of its operations, and a
 * summary table of expected, counted and difference amounts per payment type. It also lets the
 * user close, reopen or send the register. onCreateView reads the arguments, binds the views and
 * requests the register details; the details listener stores the register and asks for page 1 of
 * operations, and the operations listener fills the list and calls updateViewState, which redraws
 * everything from mRegister. Closing is a local mode entered through confForClosingRegister, which
 * seeds mCloseParamsBuilder and mSummaryMap from the register; counted-value edits come back
 * through onActivityResult and are posted by the confirm button. Exits go through the view manager
 * with a result code that depends on mRegisterStateChanged and mCashOperationDone.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.SimpleRecyclerAdapter;
import net.quamera.business.fragments.dialogs.ChooseOptionDialogFragment;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.pos.GetPosRegisterDetailsRequest;
import net.quamera.business.lib.connection.request.business.pos.GetPosRegisterOperationsRequest;
import net.quamera.business.lib.connection.request.business.pos.PosRegisterCloseRequest;
import net.quamera.business.lib.connection.request.business.pos.PosRegisterReopenRequest;
import net.quamera.business.lib.connection.request.business.pos.PosRegisterSendRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.pos.PosRegisterDetailsResponse;
import net.quamera.business.lib.connection.response.business.pos.PosRegisterOperationsResponse;
import net.quamera.business.lib.data.business.AccessLevel;
import net.quamera.business.lib.data.business.pos.PosCloseRegisterParams;
import net.quamera.business.lib.data.business.pos.PosRegisterBaseSummary;
import net.quamera.business.lib.data.business.pos.PosRegisterCashSummary;
import net.quamera.business.lib.data.business.pos.PosRegisterDetails;
import net.quamera.business.lib.data.business.pos.PosRegisterOperation;
import net.quamera.business.lib.data.business.pos.PosRegisterSummary;
import net.quamera.business.lib.data.business.pos.PosSettings;
import net.quamera.business.lib.data.business.pos.PosTransaction;
import net.quamera.business.lib.data.config.Currency;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.FragmentUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.DateTileView;
import net.quamera.business.views.OptionSelectorView;
import net.quamera.business.views.PosSalesHistoryItemView;
import net.quamera.business.views.UpdateOnScrollRecyclerView;
import net.quamera.business.views.header.TwoTextHeaderView;

public class PosRegisterDetailsFragment extends BaseFragment {

	/**
	 * Option ids handed to the choose-option dialog and matched against the "selected_option"
	 * extra in onActivityResult request 152.
	 */
	private static final int OPTION_CLOSE = 1;
	private static final int OPTION_REOPEN = 2;
	private static final int OPTION_SEND = 3;

	private TwoTextHeaderView mHeader;
	private DateTileView mDateTileView;
	private ProximaView mOpenedView;
	private View mClosedLabel;
	private ProximaView mClosedView;
	private ProximaView mOpeningFloatView;
	private ProximaView mNoteView;
	private ProximaView mMoreView;
	/**
	 * Toggled by the more/less view; false means the note is limited to one line.
	 */
	private boolean mNoteExpanded;
	private ProximaView mStatusView;
	private OptionSelectorView mOptionSelectorView;
	private View mCloseButtonsLayout;
	private UpdateOnScrollRecyclerView mRecyclerView;
	private View mEmptyLayout;
	private ProximaView mEmptyTextView;
	private View mEmptyButton;
	private View mOperationButtonsLayout;
	private View mNewSaleButton;
	private View mCashButton;
	private View mOperationsLayout;
	private View mSummaryLayout;
	private TableLayout mTableLayout;
	private HorizontalScrollView mHorizontalScrollView;
	private ProximaView mCashOpeningFloatView;
	private ProximaView mCashPaymentsView;
	private ProximaView mCashInView;
	private ProximaView mCashOutView;
	private ProximaView mCashClosingExpectedView;
	private ProximaView mCashClosingCountedView;
	private ProximaView mCashClosingDiffView;
	private ProximaView mTotalExpectedView;
	private ProximaView mTotalCountedView;
	private ProximaView mTotalDiffView;
	private View mTapHintView;

	private View mCloseButton;
	private View mConfirmButon;
	private View mCancelButton;

	/**
	 * Set once from the arguments in initData and used as the id for every register request.
	 */
	private int mRegisterId;
	private Currency mCurrency;
	private PosSettings mPosSettings;
	/**
	 * Stays null until the first details response; updateViewState and the header menu return
	 * early while it is null.
	 */
	private PosRegisterDetails mRegister;
	/**
	 * Holds every operations page loaded so far; the operations listener either appends to it or
	 * replaces it.
	 */
	private List<PosRegisterOperation> mOperations;
	/**
	 * Counted value as a string, keyed by payment type code. confForClosingRegister seeds it from
	 * the register's summaries, edits to non-cash rows overwrite entries, and requestCloseRegister
	 * copies every entry into the close request.
	 */
	private Map<String, String> mSummaryMap;
	/**
	 * Differences of only the rows edited in the current closing session, keyed by payment type
	 * code. Their sum becomes the shown total difference, and cancelling clears the map.
	 */
	private Map<String, Double> mDiffMap;
	private double mTotalDiff;
	/**
	 * Number of summary rows that updateViewState inserted into the table starting at child 1. The
	 * next rebuild removes exactly that many rows. It is null before the first build, so nothing
	 * is removed that first time.
	 */
	private Integer mNotCashSummaryCount;
	private OperationsAdapter mOperationsAdapter;
	/**
	 * Taken from the arguments and used once: the first summary-table build enters closing mode
	 * when it is true, then clears it.
	 */
	private boolean mOpenWithClosingState;
	/**
	 * True while closing mode is active. It hides both the close and the reopen entries in the
	 * header options menu.
	 */
	private boolean mConfirmClosingState;
	/**
	 * Set after a successful close or reopen. It chooses the result code passed back on back press
	 * and on new sale.
	 */
	private boolean mRegisterStateChanged;
	/**
	 * Set after a cash in/out result; onBackRequested then adds register_id to its result intent.
	 */
	private boolean mCashOperationDone;
	/**
	 * Created only in confForClosingRegister. requestCloseRegister and the cash branch of request
	 * 213 dereference it, so closing mode must be entered before either runs.
	 */
	private PosCloseRegisterParams.Builder mCloseParamsBuilder;
	/**
	 * While true, the header menu does not offer reopen. The close listener may clear it depending
	 * on who opened the register.
	 */
	private boolean mAnyRegisterOpened;
	/**
	 * Set for closed registers when details arrive. updateViewState consumes it to switch to the
	 * summary tab.
	 */
	private boolean mForceShowSummary;
	/**
	 * Raised for 300 ms after the close button is tapped; confirm taps are ignored while it is up.
	 */
	private boolean mPreventDoubleClickFlagRaised;

	/**
	 * Position 0 shows the operations list and any other position shows the summary table. For a
	 * closed register the counted and difference columns are not collapsed, so the table is
	 * scrolled fully right after 500 ms, once layout has settled, to bring them into view.
	 */
	private OptionSelectorView.OptionSelectorListener mOptionSelectorListener = new OptionSelectorView.OptionSelectorListener() {

		@Override
		public void onOptionSelected(int position) {
			if (position == 0) {
				mOperationsLayout.setVisibility(View.VISIBLE);
				mSummaryLayout.setVisibility(View.GONE);
			} else {
				mOperationsLayout.setVisibility(View.GONE);
				mSummaryLayout.setVisibility(View.VISIBLE);

				if (mRegister != null && !mRegister.isOpen()) {
					mTableLayout.postDelayed(new Runnable() {
						@Override
						public void run() {
							mHorizontalScrollView.fullScroll(View.FOCUS_RIGHT);
						}
					}, 500);
				}
			}
		}
	};

	/**
	 * Shared by the new-sale button and the empty-state button. It always passes register_id, and
	 * closes with result code 2 when the register was closed or reopened here, otherwise with 1.
	 */
	private View.OnClickListener mOnNewSaleClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Intent intent = new Intent();
			intent.putExtra("register_id", mRegisterId);
			if (mRegisterStateChanged) {
				getViewManager().onCloseWithResult(PosRegisterDetailsFragment.this, 2, intent);
			} else {
				getViewManager().onCloseWithResult(PosRegisterDetailsFragment.this, 1, intent);
			}
		}
	};

	/**
	 * On success it stores the register and marks a closed register to open on the summary tab. It
	 * leaves the progress dialog up because getOperations(null, false) shows it again, and the
	 * operations listener hides it. Error and null responses hide the dialog on the UI thread; an
	 * error also shows a toast.
	 */
	private RequestResultListener mRegisterDetailsRequestResultListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse response) {
			if (response != null) {
				if (!response.hasException()) {
					// Casting to PosRegisterDetailsResponse relies on this listener being
					// registered only with the details request.
					mRegister = ((PosRegisterDetailsResponse) response).getRegister();
					mForceShowSummary = !mRegister.isOpen();
					getOperations(null, false);
				} else {
					getContextActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							hideProgressDialog();
							UiUtils.showToastFromException(getContextActivity(), response);
						}
					});
				}
			} else {
				getContextActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						hideProgressDialog();
					}
				});
			}
		}
	};

	/**
	 * Runs on the UI thread. It replaces mRegister with the server's closed copy, redraws, marks
	 * the state changed and leaves closing mode. A null response only hides the progress dialog.
	 */
	private RequestResultListener mCloseRegisterRequestResultListener = new RequestResultListener() {

		@Override
		public void onRequestResultReady(final BaseResponse response) {
			getContextActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideProgressDialog();

					if (response != null) {
						if (!response.hasException()) {
							mRegister = ((PosRegisterDetailsResponse) response).getRegister();
							updateViewState();
							mRegisterStateChanged = true;
							mConfirmClosingState = false;

							// mAnyRegisterOpened is cleared when the current staffer's id equals
							// the opener's id, when there is no current staffer, or when the
							// opener has a null id and the access level is OWNER. In every other
							// case it keeps its value, and reopen stays hidden.
							if ((mRegister.getOpenedBy() != null && QuameraApplication.getCurrentStaffer() != null && QuameraApplication.getCurrentStaffer().getId().equals(mRegister.getOpenedBy().getId()))
									|| QuameraApplication.getCurrentStaffer() == null) {
								mAnyRegisterOpened = false;
							} else if (mRegister.getOpenedBy() != null && mRegister.getOpenedBy().getId() == null && QuameraApplication.getAccessLevel() == AccessLevel.OWNER) {
								mAnyRegisterOpened = false;
							}

						} else {
							UiUtils.showToastFromException(getContextActivity(), response);
						}
					}
				}
			});
		}
	};

	/**
	 * On success endClosingRegister runs before updateViewState. This resets the buttons and the
	 * confirm flag, and updateViewState then collapses the counted and difference columns again
	 * because the register is now open.
	 */
	private RequestResultListener mReopenRegisterRequestResultListener = new RequestResultListener() {

		@Override
		public void onRequestResultReady(final BaseResponse response) {
			getContextActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideProgressDialog();

					if (response != null) {
						if (!response.hasException()) {
							mRegister = ((PosRegisterDetailsResponse) response).getRegister();
							endClosingRegister();
							updateViewState();
							mRegisterStateChanged = true;
						} else {
							UiUtils.showToastFromException(getContextActivity(), response);
						}
					}
				}
			});
		}
	};

	/**
	 * A successful send changes no state; it only shows a success toast.
	 */
	private RequestResultListener mSendRegisterRequestResultListener = new RequestResultListener() {

		@Override
		public void onRequestResultReady(final BaseResponse response) {
			getContextActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideProgressDialog();

					if (response != null) {
						if (!response.hasException()) {
							UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.sent));
						} else {
							UiUtils.showToastFromException(getContextActivity(), response);
						}
					}
				}
			});
		}
	};

	/**
	 * Loads the next page the recycler asks for. The silent flag keeps the progress dialog hidden,
	 * and a non-null page skips the paging reset.
	 */
	private UpdateOnScrollRecyclerView.UpdateOnScrollListener mUpdateOnScrollListener = new UpdateOnScrollRecyclerView.UpdateOnScrollListener() {

		@Override
		public void updateRequest(int nextPageNumber) {
			getOperations(nextPageNumber, true);
		}
	};

	/**
	 * Transactions open their receipt by transaction id. Register operations open the cash in/out
	 * operation dialog, with the opener's name or an empty string when the register has no opener.
	 */
	private PosSalesHistoryItemView.PosSalesHistoryItemListener mPosSalesHistoryItemListener = new PosSalesHistoryItemView.PosSalesHistoryItemListener() {

		@Override
		public void itemClicked(PosTransaction posTransaction, Integer posTransactionId, int position) {
			getViewManager().onPosTransactionReceiptWithTransactionIdRequested(posTransactionId);
		}

		@Override
		public void itemClicked(PosRegisterOperation posRegisterOperation, int position) {
			String openedBy = "";
			if (mRegister.getOpenedBy() != null) {
				openedBy = mRegister.getOpenedBy().getName();
			}

			onPosRegisterCashInOutOperationDialogRequested(posRegisterOperation, mRegisterId, openedBy);
		}

		@Override
		public void showCustomerCardClicked(int customerId) {
			getViewManager().onCustomerProfileRequested(customerId, false);
		}

		@Override
		public void showBookingClicked(int bookingId) {
			getViewManager().onBookingRequested(bookingId, false, false, false, FragmentUtils.SwapAnimationType.SLIDE_FROM_RIGHT);
		}
	};

	/**
	 * When the recycler is mid-paging (canAddMoreElements), the page is appended. Otherwise the
	 * list is replaced, or cleared if the response has none, and paging is reconfigured with the
	 * server's total count and the current size. In both cases the bottom loader is updated from
	 * the count and the whole view is redrawn.
	 */
	private RequestResultListener mPosRegisterOperationsRequestResultListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse response) {
			getContextActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideProgressDialog();

					if (response != null) {
						if (!response.hasException()) {
							PosRegisterOperationsResponse operationsResponse = (PosRegisterOperationsResponse) response;

							if (mRecyclerView.canAddMoreElements()) {
								mOperations.addAll(operationsResponse.getOperations());
								mRecyclerView.notifyItemsLoaded(mOperations.size());
							} else {
								if (operationsResponse.getOperations() == null) {
									mOperations.clear();
								} else {
									mOperations = operationsResponse.getOperations();
								}
								mRecyclerView.resetState();
								mRecyclerView.configureOnScrollUpdates(true, 3, operationsResponse.getCount(), mOperations.size(), mUpdateOnScrollListener);
							}

							mOperationsAdapter.setAddingLoaderToBottom(getContextActivity(), operationsResponse.getCount());
							updateViewState();
						} else {
							UiUtils.showToastFromException(getContextActivity(), response);
						}
					}
				}
			});
		}
	};

	/**
	 * Every argument stored here is read back in initData under the same keys. The target fragment
	 * is set to null with request code 212.
	 */
	public static PosRegisterDetailsFragment newInstance(int registerId, PosSettings posSettings, boolean openWithClosingState, boolean anyRegisterOpened) {
		PosRegisterDetailsFragment fragment = new PosRegisterDetailsFragment();
		fragment.setTargetFragment(null, 212);
		Bundle args = new Bundle();
		args.putInt("register_id", registerId);
		args.putSerializable("pos_settings", posSettings);
		args.putBoolean("open_with_closing_state", openWithClosingState);
		args.putBoolean("any_register_opened", anyRegisterOpened);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Order matters: initData must run before confViews so the adapter can bind with mCurrency,
	 * and findViews must run before confViews. The details request goes last so its callback finds
	 * the views ready.
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View rootView = inflater.inflate(R.layout.fragment_pos_register_details, container, false);
		initData();
		findViews(rootView);
		confViews();
		requestRegisterDetails(mRegisterId);

		return rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// cash in / cash out done
			case 214:
				if (resultCode == Activity.RESULT_OK) {
					// The paging state and list are reset before reloading. The details response
					// then requests operations from page 1, which replaces the list instead of
					// appending to it.
					mCashOperationDone = true;
					mRecyclerView.resetState();
					mOperations.clear();
					requestRegisterDetails(mRegisterId);
				}
				break;
			// option chosen in the register options dialog
			case 152:
				if (resultCode == Activity.RESULT_OK) {
					// Read as a serializable Integer. A missing extra gives null and is ignored.
					Integer selectedOption = (Integer) data.getSerializableExtra("selected_option");

					if (selectedOption != null) {
						if (selectedOption.equals(OPTION_CLOSE)) {
							// Close only enters the local closing mode. Nothing is sent until
							// confirm is tapped.
							confForClosingRegister();
						} else if (selectedOption.equals(OPTION_REOPEN)) {
							requestReopenRegister(mRegisterId);
						} else if (selectedOption.equals(OPTION_SEND)) {
							requestSendRegister(mRegisterId);
						}
					}
				}
				break;
			// counted value edited
			case 213:
				if (resultCode == Activity.RESULT_OK) {
					// index is the table child index passed out by the counted-cell click in
					// updateViewState; -1 means it was missing, and the result is dropped.
					int row = data.getIntExtra("index", -1);
					String paymentTypeCode = data.getStringExtra("payment_type_code");
					double counted = data.getDoubleExtra("value", 0);

					if (row < 0) {
						return;
					}

					// The cash row's counted value goes into the builder's countedCash; every
					// other payment type's value goes into mSummaryMap.
					if ("cash".equals(paymentTypeCode)) {
						mCloseParamsBuilder.countedCash(String.valueOf(counted));
					} else {
						mSummaryMap.put(paymentTypeCode, String.valueOf(counted));
					}

					// The row's cells are read by position: child 1 holds the expected amount as a
					// Double tag, child 2 the counted cell and child 3 the difference cell. This
					// matches the row layout built in updateViewState. For example, expected 100
					// and counted 95 give a diff of -5, shown in red.
					double expected = ((Double) ((ProximaView) ((ViewGroup) mTableLayout.getChildAt(row)).getChildAt(1)).getTag()).doubleValue();
					ProximaView countedView = (ProximaView) ((ViewGroup) mTableLayout.getChildAt(row)).getChildAt(2);
					countedView.setText(mCurrency.parseDouble(counted, false));
					countedView.setTag(counted);
					ProximaView diffView = (ProximaView) ((ViewGroup) mTableLayout.getChildAt(row)).getChildAt(3);
					double diff = counted - expected;
					// A zero difference blanks the cell but leaves its previous colour.
					if (diff == 0) {
						diffView.setText("");
					} else {
						if (diff > 0) {
							diffView.setText("+" + mCurrency.parseDouble(diff, false));
							diffView.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.label_text_green));
						} else {
							diffView.setText(mCurrency.parseDouble(diff, false));
							diffView.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.label_text_red));
						}
					}
					// Only rows edited in this session are summed. For example, cash edited to -5
					// and card edited to +2 give a total of -3.
					mDiffMap.put(paymentTypeCode, diff);
					double totalDiff = 0;
					for (Double value : mDiffMap.values()) {
						totalDiff += value.doubleValue();
					}

					if (totalDiff == 0) {
						mTotalDiffView.setText(mCurrency.parseDouble(totalDiff, false));
						mTotalDiffView.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.font_gray_very_dark));
					} else {
						if (totalDiff > 0) {
							mTotalDiffView.setText("+" + mCurrency.parseDouble(totalDiff, false));
							mTotalDiffView.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.label_text_green));
						} else {
							mTotalDiffView.setText(mCurrency.parseDouble(totalDiff, false));
							mTotalDiffView.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.label_text_red));
						}
					}
					// The counted total is derived as the server's expected total plus the summed
					// session differences. For example, an expected total of "500" with a total
					// diff of -3 shows 497. This assumes the total summary is present.
					double totalCounted = Double.valueOf(mRegister.getTotalSummary().getExpected()).doubleValue() + totalDiff;
					mTotalCountedView.setText(mCurrency.parseDouble(totalCounted, false));
				}
				break;
		}
	}

	/**
	 * Copies the arguments into fields and creates the empty collections. The currency comes from
	 * the application config's default only when a config exists.
	 */
	private void initData() {
		mRegisterId = getArguments().getInt("register_id");
		mPosSettings = (PosSettings) getArguments().getSerializable("pos_settings");
		mOpenWithClosingState = getArguments().getBoolean("open_with_closing_state");
		mAnyRegisterOpened = getArguments().getBoolean("any_register_opened");

		if (QuameraApplication.getConfig() != null) {
			mCurrency = QuameraApplication.getConfig().getDefaultCurrency();
		}

		mSummaryMap = new HashMap<>();
		mDiffMap = new HashMap<>();
		mOperations = new ArrayList<>();
	}

	private void findViews(View view) {
		mHeader = (TwoTextHeaderView) view.findViewById(R.id.header);
		mDateTileView = (DateTileView) view.findViewById(R.id.registerDateTile);
		mOpenedView = (ProximaView) view.findViewById(R.id.opened);
		mClosedLabel = view.findViewById(R.id.closedLabel);
		mClosedView = (ProximaView) view.findViewById(R.id.closed);
		mOpeningFloatView = (ProximaView) view.findViewById(R.id.openingFloat);
		mNoteView = (ProximaView) view.findViewById(R.id.note);
		mMoreView = (ProximaView) view.findViewById(R.id.noteMore);
		mStatusView = (ProximaView) view.findViewById(R.id.status);
		mOptionSelectorView = (OptionSelectorView) view.findViewById(R.id.registerOptions);
		mOperationsLayout = view.findViewById(R.id.operationsLayout);
		mRecyclerView = (UpdateOnScrollRecyclerView) view.findViewById(R.id.operationsRecyclerView);
		mEmptyLayout = view.findViewById(R.id.emptyLayout);
		mEmptyTextView = (ProximaView) view.findViewById(R.id.emptyText);
		mEmptyButton = view.findViewById(R.id.emptyButton);
		mOperationButtonsLayout = view.findViewById(R.id.operationButtonLayout);
		mNewSaleButton = view.findViewById(R.id.newSaleButton);
		mCashButton = view.findViewById(R.id.cashButton);
		mSummaryLayout = view.findViewById(R.id.summaryLayout);
		mHorizontalScrollView = (HorizontalScrollView) view.findViewById(R.id.horizontalScrollView);
		mTableLayout = (TableLayout) view.findViewById(R.id.tableLayout);
		mCashOpeningFloatView = (ProximaView) view.findViewById(R.id.cashOpeningFloat);
		mCashPaymentsView = (ProximaView) view.findViewById(R.id.cashPayments);
		mCashInView = (ProximaView) view.findViewById(R.id.cashIn);
		mCashOutView = (ProximaView) view.findViewById(R.id.cashOut);
		mCashClosingExpectedView = (ProximaView) view.findViewById(R.id.cashClosingFloatExpected);
		mCashClosingCountedView = (ProximaView) view.findViewById(R.id.cashClosingFloatCounted);
		mCashClosingDiffView = (ProximaView) view.findViewById(R.id.cashClosingFloatDiff);
		mTotalExpectedView = (ProximaView) view.findViewById(R.id.totalExpected);
		mTotalCountedView = (ProximaView) view.findViewById(R.id.totalCounted);
		mTotalDiffView = (ProximaView) view.findViewById(R.id.totalDiff);
		mCloseButtonsLayout = view.findViewById(R.id.closeButtonsLayout);
		mTapHintView = view.findViewById(R.id.tapHint);
		mCloseButton = view.findViewById(R.id.closeButton);
		mConfirmButon = view.findViewById(R.id.confirmButton);
		mCancelButton = view.findViewById(R.id.cancelButton);
	}

	/**
	 * Wires listeners and the adapter once per view creation. Option 0 is selected without
	 * notifying, so the selector listener does not fire during setup. The table is given at least
	 * screen width inside its horizontal scroll view.
	 */
	private void confViews() {
		mDateTileView.assignColor(ContextCompat.getColor(getContextActivity(), R.color.white));

		mTableLayout.setMinimumWidth(UiUtils.getScreenWidth(getContextActivity()));

		mOptionSelectorView.selectOptionWithoutNotify(0);
		mOptionSelectorView.setOptionSelectorListener(mOptionSelectorListener);

		mOperationsAdapter = new OperationsAdapter(getContextActivity());
		mRecyclerView.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));
		mRecyclerView.setAdapter(mOperationsAdapter);

		mHeader.setOnHeaderStatusListener(new TwoTextHeaderView.OnHeaderStatusListener() {
			@Override
			public void onLeftObjClicked() {
				onBackRequested();
			}

			// Does nothing until details have loaded. Close is offered when the register is open
			// and closing mode is off. Otherwise reopen is offered only if the POS settings allow
			// reopening, closing mode is off and no other register is flagged as open. Send is
			// always offered.
			@Override
			public void onRightObjClicked() {
				if (mRegister == null) {
					return;
				}

				String subtitle = LocalizationHelper.formatMediumDate(mRegister.getOpenedAtAsDate());
				if (mRegister.getOpenedBy() != null) {
					subtitle += ", " + mRegister.getOpenedBy().getName();
				}

				ArrayList<ChooseOptionDialogFragment.Option> options = new ArrayList<>();
				if (mRegister.isOpen() && !mConfirmClosingState) {
					options.add(new ChooseOptionDialogFragment.Option(getContextString(R.string.pos_cash_registers_register_close_no_cap), OPTION_CLOSE));
				} else if (mPosSettings.isRegistersReopening() && !mConfirmClosingState && !mAnyRegisterOpened) {
					options.add(new ChooseOptionDialogFragment.Option(getContextString(R.string.pos_cash_registers_register_reopen), OPTION_REOPEN));
				}
				options.add(new ChooseOptionDialogFragment.Option(getContextString(R.string.pos_cash_registers_register_send), OPTION_SEND));

				onChooseOptionDialogRequested(getContextString(R.string.pos_cash_registers_register_details), subtitle, options);
			}
		});

		mNewSaleButton.setOnClickListener(mOnNewSaleClickListener);
		mEmptyButton.setOnClickListener(mOnNewSaleClickListener);

		mCashButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getViewManager().onPosRegisterCashInOutRequested(mRegister);
			}
		});

		// Switches the note between one line and unlimited lines and updates the more/less label
		// to match.
		mMoreView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mNoteExpanded) {
					mNoteView.setMaxLines(1);
					mMoreView.setText(R.string.more);
				} else {
					mNoteView.setMaxLines(Integer.MAX_VALUE);
					mMoreView.setText(R.string.less);
				}
				mNoteExpanded = !mNoteExpanded;
			}
		});

		// Enters closing mode behind a progress dialog and raises the double-click flag. A Handler
		// posted to this thread clears both after 300 ms, so confirm taps arriving in that window
		// are ignored.
		mCloseButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPreventDoubleClickFlagRaised = true;
				showProgressDialog();
				confForClosingRegister();

				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						hideProgressDialog();
						mPreventDoubleClickFlagRaised = false;
					}
				}, 300);
			}
		});

		mConfirmButon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mPreventDoubleClickFlagRaised) {
					return;
				}
				requestCloseRegister(mRegisterId);
			}
		});

		// Leaves closing mode and drops the session's differences; updateViewState then redraws
		// the table from the register's server values. mSummaryMap and the builder are reseeded
		// the next time closing mode is entered.
		mCancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				endClosingRegister();
				mDiffMap.clear();
				updateViewState();
			}
		});
	}

	@Override
	public boolean onBackRequested() {
		Intent intent = new Intent();
		if (mCashOperationDone) {
			intent.putExtra("register_id", mRegisterId);
		}
		if (mRegisterStateChanged) {
			getViewManager().onCloseWithResult(this, Activity.RESULT_OK, intent);
		} else {
			getViewManager().onCloseWithResult(this, Activity.RESULT_CANCELED, intent);
		}
		return false;
	}

	/**
	 * Requires a loaded register with a cash summary and a summaries list, because both are
	 * dereferenced here. It seeds the builder with the server's counted cash and mSummaryMap with
	 * every summary's counted value, switches to the summary tab without notifying, shows the
	 * counted and difference columns, and scrolls them into view after 500 ms.
	 */
	private void confForClosingRegister() {
		mConfirmClosingState = true;
		mOptionSelectorView.selectOptionWithoutNotify(1);
		mOperationsLayout.setVisibility(View.GONE);
		mSummaryLayout.setVisibility(View.VISIBLE);

		mCloseParamsBuilder = new PosCloseRegisterParams.Builder();
		mCloseParamsBuilder.countedCash(mRegister.getCashSummary().getCounted());

		for (PosRegisterSummary summary : mRegister.getSummaries()) {
			mSummaryMap.put(summary.getPaymentTypeCode(), summary.getCounted());
		}

		mTapHintView.setVisibility(View.VISIBLE);
		mCloseButton.setVisibility(View.GONE);
		mConfirmButon.setVisibility(View.VISIBLE);
		mCancelButton.setVisibility(View.VISIBLE);

		mTableLayout.setColumnCollapsed(2, false);
		mTableLayout.setColumnCollapsed(3, false);
		mTableLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				mHorizontalScrollView.fullScroll(View.FOCUS_RIGHT);
			}
		}, 500);
	}

	/**
	 * Stays on the summary tab and restores the close button. The counted and difference columns
	 * are collapsed again only while the register is still open.
	 */
	private void endClosingRegister() {
		mConfirmClosingState = false;
		mOptionSelectorView.selectOptionWithoutNotify(1);
		mOperationsLayout.setVisibility(View.GONE);
		mSummaryLayout.setVisibility(View.VISIBLE);

		mTapHintView.setVisibility(View.GONE);
		mCloseButton.setVisibility(View.VISIBLE);
		mConfirmButon.setVisibility(View.GONE);
		mCancelButton.setVisibility(View.GONE);

		mTableLayout.setColumnCollapsed(2, mRegister.isOpen());
		mTableLayout.setColumnCollapsed(3, mRegister.isOpen());
	}

	/**
	 * Redraws every view from mRegister and mOperations, and rebuilds the dynamic summary rows of
	 * the table. It is called after each details, operations, close or reopen result and on
	 * cancel, so it must stay idempotent: earlier inserted rows are removed first, and click
	 * listeners are replaced.
	 */
	private void updateViewState() {
		if (mRegister == null) {
			return;
		}

		mOperationsAdapter.setItems(mOperations);
		// An empty operations list swaps the recycler for the empty layout. Its text and button
		// depend on whether the register is open.
		if (mOperations.size() == 0) {
			mRecyclerView.setVisibility(View.GONE);
			mEmptyLayout.setVisibility(View.VISIBLE);
		} else {
			mRecyclerView.setVisibility(View.VISIBLE);
			mEmptyLayout.setVisibility(View.GONE);
		}

		// Only hidden here. It is shown only by confForClosingRegister.
		if (!mRegister.isOpen()) {
			mTapHintView.setVisibility(View.GONE);
		}

		mDateTileView.assignDate(mRegister.getOpenedAtAsDate(), true, false);

		String openedBy = "";
		if (mRegister.getOpenedBy() != null) {
			openedBy = mRegister.getOpenedBy().getName();
		}
		String opened = LocalizationHelper.formatMediumDateWithShortTime(mRegister.getOpenedAtAsDate(), getContextActivity());
		if (!StringUtils.isNullOrEmpty(openedBy)) {
			opened += " - " + openedBy;
		}
		mOpenedView.setText(opened);

		// Assumes the status view's background is a GradientDrawable and recolours it in place:
		// green when open, gray when closed.
		GradientDrawable drawable = (GradientDrawable) mStatusView.getBackground();
		if (mRegister.isOpen()) {
			mOperationButtonsLayout.setVisibility(View.VISIBLE);
			mClosedLabel.setVisibility(View.GONE);
			mClosedView.setVisibility(View.GONE);

			mStatusView.setText(R.string.open);
			drawable.setColor(ContextCompat.getColor(getContextActivity(), R.color.label_background_green));
			mStatusView.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.label_text_green));

			mCloseButtonsLayout.setVisibility(View.VISIBLE);

			mEmptyTextView.setText(R.string.pos_cash_registers_register_no_sales_yet);
			mEmptyButton.setVisibility(View.VISIBLE);
		} else {
			mOperationButtonsLayout.setVisibility(View.GONE);
			mClosedLabel.setVisibility(View.VISIBLE);

			String closedBy = "";
			if (mRegister.getClosedBy() != null) {
				closedBy = mRegister.getClosedBy().getName();
			}
			String closed = LocalizationHelper.formatMediumDateWithShortTime(mRegister.getClosedAtAsDate(), getContextActivity());
			if (!StringUtils.isNullOrEmpty(closedBy)) {
				closed += " - " + closedBy;
			}
			mClosedView.setText(closed);
			mClosedView.setVisibility(View.VISIBLE);

			mStatusView.setText(R.string.closed);
			drawable.setColor(ContextCompat.getColor(getContextActivity(), R.color.label_background_gray));
			mStatusView.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.label_text_gray));

			mCloseButtonsLayout.setVisibility(View.GONE);

			mEmptyTextView.setText(R.string.pos_cash_registers_register_no_sales);
			mEmptyButton.setVisibility(View.GONE);
		}

		mOpeningFloatView.setText(String.format(getContextString(R.string.pos_cash_registers_register_opening_float), mCurrency.parseDouble(Double.valueOf(mRegister.getOpeningCash()), false)));

		if (!StringUtils.isNullOrEmpty(mRegister.getOpeningNote())) {
			mNoteView.setText(String.format(getContextString(R.string.pos_cash_registers_register_note), mRegister.getOpeningNote()));
			mNoteView.setVisibility(View.VISIBLE);

			// Posted so that the ellipsis check runs after the one-line note has been laid out.
			// The more/less view then appears only when the text is actually cut.
			mNoteView.post(new Runnable() {
				@Override
				public void run() {
					if (UiUtils.isTextEllipsized(mNoteView, String.format(getContextString(R.string.pos_cash_registers_register_note), mRegister.getOpeningNote()))) {
						mMoreView.setVisibility(View.VISIBLE);
					} else {
						mMoreView.setVisibility(View.GONE);
					}
				}
			});
		} else {
			mNoteView.setVisibility(View.GONE);
			mMoreView.setVisibility(View.GONE);
		}

		// Column 2 (counted) and column 3 (difference) are collapsed while the register is open
		// and shown once it is closed. Closing mode expands them again.
		mTableLayout.setColumnCollapsed(2, mRegister.isOpen());
		mTableLayout.setColumnCollapsed(3, mRegister.isOpen());

		// Summary rows are inserted starting at child 1, leaving child 0 in place. The previous
		// build's rows are removed by their stored count before new ones are added.
		int index = 1;
		if (mNotCashSummaryCount != null) {
			mTableLayout.removeViews(1, mNotCashSummaryCount);
		}

		if (mRegister.getSummaries() != null) {
			mNotCashSummaryCount = 0;
			// Each row has four cells in a fixed order: label, expected with a Double tag, counted
			// with a Double tag, and difference. Request 213 in onActivityResult reads them back
			// by these positions.
			for (final PosRegisterSummary summary : mRegister.getSummaries()) {
				TableRow row = new TableRow(getContextActivity());

				int smallOffset = getContextResources().getDimensionPixelSize(R.dimen.offset_default);
				int mediumOffset = getContextResources().getDimensionPixelSize(R.dimen.offset_medium);

				ProximaView label = new ProximaView(getContextActivity());
				label.setPadding(0, smallOffset, 0, smallOffset);
				label.setTextAppearance(getContextActivity(), R.style.TextRegSmall);
				label.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.font_gray_dark));
				label.setText(summary.getLabel());
				row.addView(label);

				ProximaView expected = new ProximaView(getContextActivity());
				expected.setPadding(mediumOffset, smallOffset, 0, smallOffset);
				expected.setTextAppearance(getContextActivity(), R.style.TextRegSmall);
				expected.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.font_gray_very_dark));
				expected.setGravity(Gravity.RIGHT);
				expected.setText(mCurrency.parseDouble(Double.valueOf(summary.getExpected()), false));
				expected.setTag(Double.valueOf(summary.getExpected()));
				row.addView(expected);

				final ProximaView countered = new ProximaView(getContextActivity());
				countered.setPadding(mediumOffset, smallOffset, 0, smallOffset);
				countered.setTextAppearance(getContextActivity(), R.style.TextRegSmall);
				if (mRegister.isOpen()) {
					countered.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.font_green));
				} else {
					countered.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.font_gray_very_dark));
				}
				countered.setGravity(Gravity.RIGHT);
				countered.setTag(Double.valueOf(summary.getCounted()));

				// Only countable rows get a counted text and a click handler. The click passes
				// this row's table index so the edit result can find the row again, and it is
				// ignored once the register is closed. Non-countable rows keep an empty counted
				// cell.
				if (summary.isCountable()) {
					countered.setText(mCurrency.parseDouble(Double.valueOf(summary.getCounted()), false));
					final int idx = index;
					countered.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if (!mRegister.isOpen()) {
								return;
							}
							getViewManager().onPosRegisterEditCountedRequested(idx, summary.getPaymentTypeCode(), (Double) countered.getTag(), mRegister, summary.getLabel());
						}
					});
				} else {
					countered.setOnClickListener(null);
				}
				row.addView(countered);

				ProximaView diff = new ProximaView(getContextActivity());
				diff.setPadding(mediumOffset, smallOffset, 0, smallOffset);
				diff.setTextAppearance(getContextActivity(), R.style.TextRegSmall);
				diff.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.font_gray_very_dark));
				diff.setGravity(Gravity.RIGHT);
				// A zero difference leaves the cell empty. A positive one gets a leading plus and
				// green, a negative one red.
				double diffValue = Double.valueOf(summary.getDiff());
				if (diffValue > 0) {
					diff.setText("+" + mCurrency.parseDouble(diffValue, false));
					diff.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.label_text_green));
				} else if (diffValue < 0) {
					diff.setText(mCurrency.parseDouble(diffValue, false));
					diff.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.label_text_red));
				}
				row.addView(diff);

				mTableLayout.addView(row, index);
				index++;

				mNotCashSummaryCount++;
			}

			// Closing mode requested through the arguments is entered only on the first build that
			// has summaries. The flag is cleared right after, so later redraws do not re-enter it.
			if (mOpenWithClosingState) {
				confForClosingRegister();
			}
			mOpenWithClosingState = false;
		}

		if (mRegister.getCashSummary() != null) {
			final PosRegisterCashSummary cashSummary = mRegister.getCashSummary();

			mCashOpeningFloatView.setText(mCurrency.parseDouble(Double.valueOf(cashSummary.getOpeningCash()), false));
			mCashPaymentsView.setText(mCurrency.parseDouble(Double.valueOf(cashSummary.getCashPaymentsTotal()), false));
			mCashInView.setText(mCurrency.parseDouble(Double.valueOf(cashSummary.getCashInTotal()), false));

			double cashOut = Double.valueOf(cashSummary.getCashOutTotal());
			mCashOutView.setText(mCurrency.parseDouble(cashOut, false));
			// A negative cash-out total is shown in red; any other value uses the default dark
			// gray.
			if (cashOut < 0) {
				mCashOutView.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.red_label));
			} else {
				mCashOutView.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.font_gray_very_dark));
			}

			mCashClosingExpectedView.setText(mCurrency.parseDouble(Double.valueOf(cashSummary.getExpected()), false));
			mCashClosingExpectedView.setTag(Double.valueOf(cashSummary.getExpected()));
			mCashClosingCountedView.setText(mCurrency.parseDouble(Double.valueOf(cashSummary.getCounted()), false));
			mCashClosingCountedView.setTag(Double.valueOf(cashSummary.getCounted()));

			if (mRegister.isOpen()) {
				mCashClosingCountedView.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.font_green));
			} else {
				mCashClosingCountedView.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.font_gray_very_dark));
			}

			double diffValue = Double.valueOf(cashSummary.getDiff());
			if (diffValue > 0) {
				mCashClosingDiffView.setText("+" + mCurrency.parseDouble(diffValue, false));
				mCashClosingDiffView.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.label_text_green));
			} else if (diffValue < 0) {
				mCashClosingDiffView.setText(mCurrency.parseDouble(diffValue, false));
				mCashClosingDiffView.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.label_text_red));
			}

			// After the loop, index is one past the last inserted summary row. The cash counted
			// row is taken as six children further. For example, with two summaries index is 3 and
			// the cash row index is 9. The 213 result then reads the expected Double tag from
			// child 1 of that row.
			index = index + 6;
			if (mRegister.isOpen()) {
				// The listener is attached only while the register is open and is removed
				// otherwise, so a closed register's cash count cannot be edited.
				final int idx = index;
				mCashClosingCountedView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						getViewManager().onPosRegisterEditCountedRequested(idx, cashSummary.getPaymentTypeCode(), (Double) mCashClosingCountedView.getTag(), mRegister, cashSummary.getLabel());
					}
				});
			} else {
				mCashClosingCountedView.setOnClickListener(null);
			}
		}

		if (mRegister.getTotalSummary() != null) {
			PosRegisterBaseSummary baseSummary = mRegister.getTotalSummary();

			mTotalExpectedView.setText(mCurrency.parseDouble(Double.valueOf(baseSummary.getExpected()), false));
			mTotalCountedView.setText(mCurrency.parseDouble(Double.valueOf(baseSummary.getCounted()), false));
			mTotalDiff = Double.valueOf(baseSummary.getDiff());

			// Unlike the per-row cells, a zero total still shows a formatted zero, in dark gray.
			if (mTotalDiff == 0) {
				mTotalDiffView.setText(mCurrency.parseDouble(mTotalDiff, false));
				mTotalDiffView.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.font_gray_very_dark));
			} else {
				if (mTotalDiff > 0) {
					mTotalDiffView.setText("+" + mCurrency.parseDouble(mTotalDiff, false));
					mTotalDiffView.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.label_text_green));
				} else if (mTotalDiff < 0) {
					mTotalDiffView.setText(mCurrency.parseDouble(mTotalDiff, false));
					mTotalDiffView.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.label_text_red));
				}
			}
		}

		String smallText = LocalizationHelper.formatMediumDate(mRegister.getOpenedAtAsDate());
		if (mRegister.getOpenedBy() != null) {
			smallText += ", " + mRegister.getOpenedBy().getName();
		}
		mHeader.setSmallText(smallText);

		// Selecting with notify makes the selector listener run too. For a closed register that
		// also scrolls the table right. The flag is cleared first so this happens once per details
		// load.
		if (mForceShowSummary) {
			mForceShowSummary = false;
			mOptionSelectorView.selectOptionWithNotify(1);
		}
	}

	/**
	 * Shows the progress dialog and queues the request asynchronously. The result arrives in
	 * mRegisterDetailsRequestResultListener.
	 */
	private void requestRegisterDetails(int registerId) {
		showProgressDialog();

		GetPosRegisterDetailsRequest request = QuameraApplication.getRetrofit().create(GetPosRegisterDetailsRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId(), registerId), mRegisterDetailsRequestResultListener);
	}

	/**
	 * The builder's summaries are cleared before copying every mSummaryMap entry, so a repeated
	 * confirm after a failed close does not send duplicate entries. Counted cash was already set
	 * on the builder separately.
	 */
	private void requestCloseRegister(int registerId) {
		showProgressDialog();

		mCloseParamsBuilder.clearSummaries();
		for (String key : mSummaryMap.keySet()) {
			mCloseParamsBuilder.addSummary(key, mSummaryMap.get(key));
		}

		PosRegisterCloseRequest request = QuameraApplication.getRetrofit().create(PosRegisterCloseRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), registerId, mCloseParamsBuilder.build()), mCloseRegisterRequestResultListener);
	}

	private void requestReopenRegister(int registerId) {
		showProgressDialog();

		PosRegisterReopenRequest request = QuameraApplication.getRetrofit().create(PosRegisterReopenRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), registerId), mReopenRegisterRequestResultListener);
	}

	private void requestSendRegister(int registerId) {
		showProgressDialog();

		PosRegisterSendRequest request = QuameraApplication.getRetrofit().create(PosRegisterSendRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), registerId), mSendRegisterRequestResultListener);
	}

	/**
	 * A null page means a fresh first load: paging is reset, page 1 is requested and the progress
	 * dialog is shown unless silent. Explicit pages never show the dialog. Pages hold 20
	 * operations.
	 */
	private void getOperations(Integer page, boolean silent) {
		boolean block = false;
		if (page == null) {
			block = !silent;
			page = 1;
			mRecyclerView.resetState();
		}

		if (block) {
			showProgressDialog();
		}

		GetPosRegisterOperationsRequest request = QuameraApplication.getRetrofit().create(GetPosRegisterOperationsRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId(), mRegisterId, page, 20), mPosRegisterOperationsRequestResultListener);
	}

	/**
	 * Each row view is created with the shared item listener, so taps reach the receipt,
	 * cash-operation, customer and booking handlers above. Binding passes the position and the
	 * fragment's currency.
	 */
	private class OperationsAdapter extends SimpleRecyclerAdapter<PosRegisterOperation, PosSalesHistoryItemView, PosSalesHistoryItemView> {

		public OperationsAdapter(Context context) {
			super(context, false, false);
		}

		@Override
		public PosSalesHistoryItemView createItem() {
			PosSalesHistoryItemView view = new PosSalesHistoryItemView(getContextActivity());
			view.setPosSalesHistoryItemListener(mPosSalesHistoryItemListener);
			return view;
		}

		@Override
		public void onBindItem(PosSalesHistoryItemView itemView, int position, PosRegisterOperation element) {
			itemView.assign(element, position, mCurrency);
		}
	}
}
