/*
 * Displays one point-of-sale transaction as a scrolling receipt and lets the user refund a payment
 * row, cancel a pending payment, archive the transaction or email the receipt. The transaction
 * comes either ready-made from the intent or by fetching a transaction series by id, and the last
 * transaction in that series is shown. Each user action first opens a dialog activity. Its result
 * comes back through onActivityResult and is dispatched by request code, and the shared fields
 * confirmModalReason, rowIdToRefund and rowToCancel must be set before the confirm dialog opens.
 * After a successful server action the series is fetched again and transactionChanged is set, so
 * leaving the screen then reports RESULT_OK to the caller.
 */
package net.quamera.business.activities.pos;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.data.intentbuilders.ChooseOptionDialogOldIntentBuilder;
import net.quamera.business.databinding.ActivityPosTransactionReceiptBinding;
import net.quamera.business.lib.connection.request.business.pos.DeletePosTransactionRequest;
import net.quamera.business.lib.connection.request.business.pos.PosTransactionActionRequest;
import net.quamera.business.lib.connection.request.business.pos.PosTransactionSendReceiptRequest;
import net.quamera.business.lib.connection.request.business.pos.PosTransactionSeriesRequest;
import net.quamera.business.lib.connection.request.business.pos.RefundPosPaymentRowRequest;
import net.quamera.business.lib.connection.request.business.stripe.StripePaymentIntentRequest;
import net.quamera.business.lib.connection.response.business.pos.PosTransactionSeriesResponse;
import net.quamera.business.lib.data.business.EmailParams;
import net.quamera.business.lib.data.business.pos.PosPaymentRow;
import net.quamera.business.lib.data.business.pos.PosTransaction;
import net.quamera.business.lib.data.business.pos.PosTransactionAction;
import net.quamera.business.lib.data.business.pos.PosTransactionActionParams;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.data.config.Currency;
import net.quamera.business.lib.data.stripe.StripePaymentIntentAction;
import net.quamera.business.lib.data.stripe.StripePaymentIntentActionParams;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.header.PosTransactionReceiptHeader;
import net.quamera.business.views.pos.PosTransactionReceiptFooterView;
import net.quamera.business.views.pos.PosTransactionReceiptHeaderView;
import net.quamera.business.views.pos.PosTransactionReceiptItemView;
import net.quamera.business.views.pos.PosTransactionReceiptPaymentRowView;
import net.quamera.business.views.pos.PosTransactionReceiptTotalView;
import net.quamera.business.views.pos.PosTransactionSummaryView;

public class PosTransactionReceiptActivity extends BaseActivity {

	/**
	 * Tells onActivityResult which request a positive answer from the shared confirm dialog should
	 * start; it is assigned just before each confirm dialog is opened.
	 */
	private enum ConfirmModalReason {
		REFUND, VOID_RECEIPT, CANCEL_CALL_FOR_PAYMENT
	}

	private ActivityPosTransactionReceiptBinding binding;
	private ReceiptAdapter receiptAdapter;

	/**
	 * Starts as the intent extra, or -1 when absent, and is replaced by the id of the last
	 * transaction of each fetched series, so later actions target that transaction.
	 */
	private int transactionId;
	private PosTransaction transaction;
	private Currency currency;

	/**
	 * Row chosen for a full refund; it is cleared after any confirm-dialog result, whether
	 * confirmed or dismissed.
	 */
	private Integer rowIdToRefund = null;
	/**
	 * Payment row whose pending payment should be cancelled; it decides which cancel endpoint
	 * requestCancelingPayment calls.
	 */
	private PosPaymentRow rowToCancel = null;

	/**
	 * Set after a successful refund, delete or cancel, so that back navigation finishes with
	 * RESULT_OK instead of the default behaviour.
	 */
	private boolean transactionChanged;
	private ConfirmModalReason confirmModalReason;

	// *************************************************************
	// ** ACTIVITY
	// *************************************************************

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// confirm dialog
		if (requestCode == 38) {
			// Any other result code only falls through to clearing rowIdToRefund below, so a
			// dismissed dialog sends no request.
			if (resultCode == RESULT_OK) {
				if (confirmModalReason == ConfirmModalReason.REFUND) {
					requestRefund(rowIdToRefund);
				}
				else if (confirmModalReason == ConfirmModalReason.VOID_RECEIPT) {
					requestDeleteTransaction();
				}
				else if (confirmModalReason == ConfirmModalReason.CANCEL_CALL_FOR_PAYMENT) {
					requestCancelingPayment();
				}
			}
			// Runs for every confirm result, so a stale row id can't be reused by a later,
			// unrelated confirmation.
			rowIdToRefund = null;
		}
		// input dialog
		else if (requestCode == 182) {
			if (resultCode == RESULT_OK) {
				// The entered address arrives in the "text" extra and is sent as-is to the
				// send-receipt endpoint.
				String text = data.getStringExtra("text");
				requestSendReceipt(text);
			}
		}
		// choose option dialog
		else if (requestCode == 161) {
			// first option: archive
			if (resultCode == 1) {
				// The reason is assigned inside the delayed action, just before the dialog opens,
				// so a confirmation of this dialog routes to requestDeleteTransaction.
				postDelayedAction(() -> {
					confirmModalReason = ConfirmModalReason.VOID_RECEIPT;
					NavigationUtilsOld.ConfirmDialog.startActivity(
							this,
							getString(R.string.pos_transaction_archive_title),
							null,
							getString(R.string.pos_transaction_archive_yes),
							getString(R.string.cancel),
							true
					);
				});
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_pos_transaction_receipt, null, false);
		setContentView(binding.getRoot());

		// confViews must run before the transaction is shown, because confTransaction and the
		// series callback both use the receiptAdapter that it creates.
		initData();
		confViews();

		// A transaction passed in the intent is shown at once with no network call; otherwise the
		// screen stays empty until the series response arrives.
		if (transaction == null) {
			requestTransactionSeries(transactionId);
		} else {
			confTransaction();
		}
	}

	@Override
	public void onBackPressedAction() {
		if(transactionChanged) {
			NavigationUtilsOld.finishWithResult(this, RESULT_OK, null);
		} else {
			super.onBackPressedAction();
		}
	}

	// *************************************************************
	// ** HELPERS
	// *************************************************************

	private void initData() {
		transactionId = getIntent().getIntExtra("transaction_id", -1);
		// Null when the caller passed only an id, which makes onCreate fetch the series.
		transaction = (PosTransaction) getIntent().getSerializableExtra("transaction");

		// When no config is available, currency stays null and the views receive null in their
		// assign calls.
		Config config = QuameraApplication.getConfig();
		if (config != null) {
			currency = config.getDefaultCurrency();
		}
	}

	private void confViews() {
		binding.header.setListener(new PosTransactionReceiptHeader.Listener() {
			@Override
			public void onBackClicked() {
				onBackPressedAction();
			}

			@Override
			public void onSendReceiptClicked() {
				// Prefills the dialog with the customer's email when customer info exists,
				// otherwise with an empty string.
				String email = transaction.getCustomerInfo() != null ? transaction.getCustomerInfo().getEmail() : "";
				NavigationUtilsOld.InputDialog.startActivityForEmailAddress(
						PosTransactionReceiptActivity.this,
						getString(R.string.pos_transaction_send_receipt_to_client),
						"",
						email,
						32,
						getString(R.string.email),
						getString(R.string.send)
				);
			}

			@Override
			public void onMoreClicked() {
				// Offers a single option; the first button comes back as result code 1, which
				// opens the archive confirmation.
				NavigationUtilsOld.ChooseOptionDialog.startActivity(
						new ChooseOptionDialogOldIntentBuilder(PosTransactionReceiptActivity.this)
								.firstButton(getString(R.string.pos_transaction_archive), R.style.SecondActionButtonRed)
				);
			}
		});

		binding.recyclerView.setLayoutManager(new WideLinearLayoutManager(this));
		receiptAdapter = new ReceiptAdapter();
		binding.recyclerView.setAdapter(receiptAdapter);
	}

	/**
	 * Refreshes the header bar and rebuilds the whole receipt list from the current transaction.
	 */
	private void confTransaction() {
		binding.header.assign(transaction);
		receiptAdapter.notifyTransactionChanged();
	}

	// *************************************************************
	// ** REQUESTS
	// *************************************************************

	private void requestTransactionSeries(int transactionId) {
		showProgressDialog();

		PosTransactionSeriesRequest request = QuameraApplication.getRetrofit().create(PosTransactionSeriesRequest.class);

		QuameraApplication.getConnectionHandlerAsync().addRequest(
				request.get(QuameraApplication.getBusinessId(), transactionId),
				response -> runOnUiThread(() -> {
					hideProgressDialog();

					// A null response only hides the progress dialog; the screen keeps whatever it
					// showed before.
					if (response != null) {
						if (response.hasException()) {
							UiUtils.showToastFromException(this, response);
							// When nothing has been shown yet there is nothing to display, so the
							// screen closes; during a refresh after an action, the old transaction
							// stays on screen.
							if (transaction == null) {
								onBackPressedAction();
							}
						} else {
							PosTransactionSeriesResponse transactionSeriesResponse = (PosTransactionSeriesResponse)response;
							List<PosTransaction> transactions = transactionSeriesResponse.getTransactions();
							// The series is ordered so that the last element is displayed. For
							// example, opening id 10 with a series [10, 11, 12] shows 12, and
							// transactionId becomes 12 for later refund, delete and send requests.
							transaction = transactions.get(transactions.size() - 1);
							this.transactionId = transaction.getId();
							confTransaction();
						}
					}
				})
		);
	}

	private void requestRefund(int posTransactionRowId) {
		showProgressDialog();

		RefundPosPaymentRowRequest request = QuameraApplication.getRetrofit().create(RefundPosPaymentRowRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(
				request.post(QuameraApplication.getBusinessId(), posTransactionRowId),
				response -> runOnUiThread(() -> {
					if (response != null) {
						hideProgressDialog();
						if (response.hasException()) {
							UiUtils.showToastFromException(this, response);
						} else {
							// The refresh below reloads the refunded state; transactionChanged
							// tells the caller to reload too.
							transactionChanged = true;
							UiUtils.showSuccessToast(this, R.string.pos_transaction_refund_started);
							requestTransactionSeries(transactionId);
						}
					}
				})
		);
	}

	private void requestSendReceipt(String email) {
		showProgressDialog();

		PosTransactionSendReceiptRequest request = QuameraApplication.getRetrofit().create(PosTransactionSendReceiptRequest.class);
		// Sends the typed address for the currently displayed transactionId wrapped in
		// EmailParams, and only shows a toast; no state changes.
		QuameraApplication.getConnectionHandlerAsync().addRequest(
				request.post(QuameraApplication.getBusinessId(), transactionId, new EmailParams(email)),
				response -> runOnUiThread(() -> {
					hideProgressDialog();
					if (response != null) {
						if (response.hasException()) {
							UiUtils.showToastFromException(this, response);
						} else {
							UiUtils.showSuccessToast(this, R.string.pos_transaction_receipt_sent);
						}
					}
				})
		);
	}

	private void requestDeleteTransaction() {
		showProgressDialog();

		DeletePosTransactionRequest request = QuameraApplication.getRetrofit().create(DeletePosTransactionRequest.class);
		// On success the screen stays open and reloads the series, which shows the transaction's
		// new state.
		QuameraApplication.getConnectionHandlerAsync().addRequest(
				request.delete(QuameraApplication.getBusinessId(), transactionId),
				response -> runOnUiThread(() -> {
					hideProgressDialog();
					if (response != null) {
						if (response.hasException()) {
							UiUtils.showToastFromException(this, response);
						} else {
							transactionChanged = true;
							requestTransactionSeries(transactionId);
						}
					}
				})
		);
	}

	private void requestCancelingPayment() {
		// Stripe terminal / tap to pay rows cancel their payment intent, others cancel via transaction action
		resolve(rowToCancel != null && rowToCancel.getPaymentIntent() != null && rowToCancel.isStripeTerminalOrTapToPayRow()
						? getRequestEndpoint(StripePaymentIntentRequest.class)
								.postAction(QuameraApplication.getBusinessId(), rowToCancel.getPaymentIntent().intValue(), new StripePaymentIntentActionParams(StripePaymentIntentAction.CANCEL, null))
						: getRequestEndpoint(PosTransactionActionRequest.class)
								.post(QuameraApplication.getBusinessId(), transactionId, new PosTransactionActionParams(PosTransactionAction.CANCEL_PAYMENT)),
				response -> {
					// The callback is a Kotlin function, so it returns Unit.INSTANCE; it marks the
					// change and reloads the series.
					transactionChanged = true;
					requestTransactionSeries(transactionId);
					return Unit.INSTANCE;
				});
	}

	// *************************************************************
	// ** ADAPTER
	// *************************************************************

	private class ReceiptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		/**
		 * Codes stored in viewTypes and returned by getItemViewType; onCreateViewHolder and
		 * onBindViewHolder select by them.
		 */
		private final int VIEW_TYPE_HEADER = 0;
		private final int VIEW_TYPE_ROW = 1;
		private final int VIEW_TYPE_SUMMARY = 2;
		private final int VIEW_TYPE_TOTAL = 3;
		private final int VIEW_TYPE_PAYMENT_ROW = 4;
		private final int VIEW_TYPE_FOOTER = 5;

		/**
		 * One entry per list position, in the fixed section order header, item rows, summaries,
		 * total, payment rows, footer; each repeated section forms one contiguous block.
		 */
		private List<Integer> viewTypes = new ArrayList<>();

		/**
		 * With 2 item rows, 1 summary and 3 payment rows, viewTypes becomes [0,1,1,2,3,4,4,4,5],
		 * giving 9 positions. A null transaction leaves the list empty.
		 */
		private void notifyTransactionChanged() {
			viewTypes.clear();

			if (transaction != null) {
				viewTypes.add(VIEW_TYPE_HEADER);
				for (int i = 0; i < transaction.getTransactionRows().size(); i++) {
					viewTypes.add(VIEW_TYPE_ROW);
				}
				for (int i = 0; i < transaction.getSummaries().size(); i++) {
					viewTypes.add(VIEW_TYPE_SUMMARY);
				}
				viewTypes.add(VIEW_TYPE_TOTAL);
				// Payment rows come only from the first receipt, and the binding code indexes the
				// same list.
				for (int i = 0; i < transaction.getReceipts().get(0).getPaymentRows().size(); i++) {
					viewTypes.add(VIEW_TYPE_PAYMENT_ROW);
				}
				viewTypes.add(VIEW_TYPE_FOOTER);
			}

			// The whole list is rebound because section sizes can change between fetches.
			notifyDataSetChanged();
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			// Any code not matched by the earlier branches, in practice VIEW_TYPE_FOOTER, creates
			// a footer view.
			if (viewType == VIEW_TYPE_HEADER) {
				PosTransactionReceiptHeaderView view = new PosTransactionReceiptHeaderView(PosTransactionReceiptActivity.this);
				return new HeaderViewHolder(view);
			} else if (viewType == VIEW_TYPE_ROW) {
				PosTransactionReceiptItemView view = new PosTransactionReceiptItemView(PosTransactionReceiptActivity.this);
				return new RowViewHolder(view);
			} else if (viewType == VIEW_TYPE_SUMMARY) {
				PosTransactionSummaryView view = new PosTransactionSummaryView(PosTransactionReceiptActivity.this);
				return new SummaryViewHolder(view);
			} else if (viewType == VIEW_TYPE_TOTAL) {
				PosTransactionReceiptTotalView view = new PosTransactionReceiptTotalView(PosTransactionReceiptActivity.this);
				return new TotalViewHolder(view);
			} else if (viewType == VIEW_TYPE_PAYMENT_ROW) {
				PosTransactionReceiptPaymentRowView view = new PosTransactionReceiptPaymentRowView(PosTransactionReceiptActivity.this);
				// Both callbacks write the shared activity fields before opening the confirm
				// dialog, because onActivityResult reads them once the user answers.
				view.setListener(new PosTransactionReceiptPaymentRowView.Listener() {
					@Override
					public void onRefundClicked(PosPaymentRow row) {
						confirmModalReason = ConfirmModalReason.REFUND;
						rowIdToRefund = row.getId();
						NavigationUtilsOld.ConfirmDialog.startActivity(
								PosTransactionReceiptActivity.this,
								getString(R.string.pos_return_full_amount),
								getString(R.string.pos_refund_hint),
								getString(R.string.yes),
								getString(R.string.oops_no)
						);
					}

					@Override
					public void onCancelPaymentClicked(PosPaymentRow row) {
						rowToCancel = row;
						confirmModalReason = ConfirmModalReason.CANCEL_CALL_FOR_PAYMENT;
						NavigationUtilsOld.ConfirmDialog.startActivity(
								PosTransactionReceiptActivity.this,
								getString(R.string.pos_transaction_cancel_call_for_payment),
								null,
								getString(R.string.pos_transaction_abort),
								getString(R.string.go_back),
								true
						);
					}
				});
				return new PaymentRowViewHolder(view);
			} else {
				PosTransactionReceiptFooterView view = new PosTransactionReceiptFooterView(PosTransactionReceiptActivity.this);
				return new FooterViewHolder(view);
			}
		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
			if (holder instanceof HeaderViewHolder) {
				((HeaderViewHolder)holder).view.assignTransaction(transaction);
			} else if (holder instanceof RowViewHolder) {
				// The offset inside the item block is the position minus the block's first index;
				// in the example above, position 2 minus index 1 gives row 1.
				int rowPosition = position - viewTypes.indexOf(VIEW_TYPE_ROW);
				((RowViewHolder)holder).view.assign(transaction.getTransactionRows().get(rowPosition));
			} else if (holder instanceof SummaryViewHolder) {
				// The offset is computed the same way; the boolean is true only for the first
				// summary in the block.
				int summaryPosition = position - viewTypes.indexOf(VIEW_TYPE_SUMMARY);
				((SummaryViewHolder)holder).view.assign(currency, transaction.getSummaries().get(summaryPosition), summaryPosition == 0);
			} else if (holder instanceof TotalViewHolder) {
				((TotalViewHolder)holder).view.assign(currency, transaction);
			} else if (holder instanceof PaymentRowViewHolder) {
				// In the example list, position 6 minus the first payment index 5 gives payment
				// row 1 of the first receipt.
				int paymentRowPosition = position - viewTypes.indexOf(VIEW_TYPE_PAYMENT_ROW);
				((PaymentRowViewHolder)holder).view.assign(currency, transaction.getReceipts().get(0).getPaymentRows().get(paymentRowPosition));
			} else if (holder instanceof FooterViewHolder) {
				((FooterViewHolder)holder).view.assign(transaction);
			}
		}

		@Override
		public int getItemViewType(int position) {
			// Positions map directly onto viewTypes, so it must be rebuilt before any notify call
			// for positions to stay in range.
			return viewTypes.get(position);
		}

		@Override
		public int getItemCount() {
			return viewTypes.size();
		}

		/**
		 * Each holder keeps its view with its concrete type, so onBindViewHolder can pick the
		 * section by instanceof and call that view's assign method.
		 */
		private class HeaderViewHolder extends RecyclerView.ViewHolder {
			private PosTransactionReceiptHeaderView view;

			private HeaderViewHolder(PosTransactionReceiptHeaderView view) {
				super(view);
				this.view = view;
			}
		}

		private class RowViewHolder extends RecyclerView.ViewHolder {
			private PosTransactionReceiptItemView view;

			private RowViewHolder(PosTransactionReceiptItemView view) {
				super(view);
				this.view = view;
			}
		}

		private class SummaryViewHolder extends RecyclerView.ViewHolder {
			private PosTransactionSummaryView view;

			private SummaryViewHolder(PosTransactionSummaryView view) {
				super(view);
				this.view = view;
			}
		}

		private class TotalViewHolder extends RecyclerView.ViewHolder {
			private PosTransactionReceiptTotalView view;

			private TotalViewHolder(PosTransactionReceiptTotalView view) {
				super(view);
				this.view = view;
			}
		}

		private class PaymentRowViewHolder extends RecyclerView.ViewHolder {
			private PosTransactionReceiptPaymentRowView view;

			private PaymentRowViewHolder(PosTransactionReceiptPaymentRowView view) {
				super(view);
				this.view = view;
			}
		}

		private class FooterViewHolder extends RecyclerView.ViewHolder {
			private PosTransactionReceiptFooterView view;

			private FooterViewHolder(PosTransactionReceiptFooterView view) {
				super(view);
				this.view = view;
			}
		}
	}
}
