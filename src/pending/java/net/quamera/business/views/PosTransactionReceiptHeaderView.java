/*
 * Shows the header of one point-of-sale receipt within a series of related transactions and lets
 * the user switch between receipts through a value picker. assignTransaction fills the business,
 * customer, status and date texts. It chooses which header buttons are visible and rebuilds the
 * picker entries when needed. Picking an entry stores a TransactionAndReceiptIndex, calls
 * assignTransaction again for that transaction and receipt, and then notifies the listener.
 * mTransaction and mTransactionSeries are shared with the picker callback, so assignTransaction
 * must run with a non-empty series before the picker or the current-value getters are used.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.business.pos.PosTransaction;
import net.quamera.business.lib.data.business.pos.PosTransactionReceipt;
import net.quamera.business.lib.data.business.pos.PosTransactionStatusType;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.AccessLevelUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.utils.UiUtils;

/**
 * Transaction receipt header with receipt picker.
 */
public class PosTransactionReceiptHeaderView extends RelativeLayout {

	/**
	 * Receives the button and picker callbacks; it may stay null, and every callback checks it
	 * before use.
	 */
	private PosTransactionReceiptHeaderListener mPosTransactionReceiptHeaderListener;

	private ProximaView mHeaderTextView;
	private View mHeaderEditButton;
	private View mHeaderCommissionsButton;
	private View mHeaderButtonsDivider;
	private View mSelectedReceiptLayout;
	private ProximaView mSelectedReceiptView;
	private ValuePickerView mSelectedReceiptValuePickerView;
	private ProximaView mTitleView;
	private ProximaView mDescriptionView;
	private ProximaView mCustomerNameView;
	private ProximaView mCreatedView;
	private BookingStatusView mStatusView;
	private ProximaView mStatusDescriptionView;
	private View mTopLayout;
	private View mTitleAndDescriptionLayout;
	private View mItemView;
	private View mAmountView;

	private PosTransaction mTransaction;

	/**
	 * The series passed to the last assignTransaction; the last element is treated as the newest
	 * transaction and element 0 supplies the fallback customer for the header text.
	 */
	private List<PosTransaction> mTransactionSeries;

	public PosTransactionReceiptHeaderView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public PosTransactionReceiptHeaderView(final Context context) {
		super(context);
		init(null);
	}

	private void init(final AttributeSet attrs) {
		findViews(attrs);
		confViews();
	}

	private void findViews(final AttributeSet attrs) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.view_pos_transaction_receipt_header, this, true);

		mHeaderTextView = (ProximaView) findViewById(R.id.receiptHeaderTextView);
		mHeaderEditButton = findViewById(R.id.receiptHeaderEditButton);
		mHeaderCommissionsButton = findViewById(R.id.receiptHeaderCommissionsButton);
		mHeaderButtonsDivider = findViewById(R.id.receiptHeaderButtonsDivider);
		mSelectedReceiptLayout = findViewById(R.id.receiptSelectedLayout);
		mSelectedReceiptView = (ProximaView) findViewById(R.id.receiptSelectedView);
		mSelectedReceiptValuePickerView = (ValuePickerView) findViewById(R.id.receiptSelectedValuePickerView);
		mTitleView = (ProximaView) findViewById(R.id.receiptTitle);
		mDescriptionView = (ProximaView) findViewById(R.id.receiptDescription);
		mCustomerNameView = (ProximaView) findViewById(R.id.customerData);
		mCreatedView = (ProximaView) findViewById(R.id.date);
		mStatusView = (BookingStatusView) findViewById(R.id.status);
		mStatusDescriptionView = (ProximaView) findViewById(R.id.statusDescription);

		mTopLayout = findViewById(R.id.transactionTopLayout);
		mTitleAndDescriptionLayout = findViewById(R.id.titleAndDescriptionLayout);
		mItemView = findViewById(R.id.itemView);
		mAmountView = findViewById(R.id.amountView);
	}

	private void confViews() {
		mHeaderEditButton.setOnClickListener(mOnEditClickListener);
		mHeaderCommissionsButton.setOnClickListener(mOnCommissionsClickListener);
		mSelectedReceiptLayout.setOnClickListener(mOnSelectedReceiptLayoutListener);
		mSelectedReceiptValuePickerView.setPickerWidthMatchParent();
	}

	/**
	 * Does nothing for a null transaction; otherwise receiptIndex must be a valid index into
	 * transaction.getReceipts() and transactionSeries must be non-empty.
	 */
	public void assignTransaction(final PosTransaction transaction, int receiptIndex, boolean showPicker, final List<PosTransaction> transactionSeries) {
		if (transaction != null) {
			mTransaction = transaction;
			mTransactionSeries = transactionSeries;
			mTitleView.setText(transaction.getBusinessName());
			mDescriptionView.setText(transaction.getBusinessAddress());

			// Commissions are offered only when they are enabled, the transaction is the last one
			// in the series (matched by id) and the selected receipt succeeded; the archived and
			// access-level check below can still hide the button.
			if (transaction.isCommissionsEnabled() &&
					mTransactionSeries.get(mTransactionSeries.size() - 1).getId() == mTransaction.getId() &&
					PosTransactionStatusType.SUCCESS.equals(mTransaction.getReceipts().get(receiptIndex).getStatusType())) {
				mHeaderCommissionsButton.setVisibility(VISIBLE);
			} else {
				mHeaderCommissionsButton.setVisibility(GONE);
			}

			mHeaderEditButton.setVisibility(transaction.isLock() ? GONE : VISIBLE);

			// Rebuilds or keeps the picker entries and applies showPicker to the picker's
			// visibility.
			confAvailableTransactionSAndReceipts(transactionSeries, transaction, receiptIndex, showPicker);

			// An archived receipt or an access level below manager hides both buttons and
			// overrides the choices made above.
			if (PosTransactionStatusType.ARCHIVED.equals(mTransaction.getReceipts().get(receiptIndex).getStatusType())
					|| !AccessLevelUtils.isManagerOrHigher(QuameraApplication.getAccessLevel())) {
				mHeaderEditButton.setVisibility(GONE);
				mHeaderCommissionsButton.setVisibility(GONE);
			}
			// The divider only separates two visible buttons, so it is hidden whenever either
			// button is gone.
			if (mHeaderEditButton.getVisibility() == VISIBLE && mHeaderCommissionsButton.getVisibility() == VISIBLE) {
				mHeaderButtonsDivider.setVisibility(VISIBLE);
			} else {
				mHeaderButtonsDivider.setVisibility(GONE);
			}

			// Joins whichever of name, phone and email are present, one per line; with name and
			// email this gives "name\nemail", and with only a name it gives "name\n".
			if (transaction.getCustomerInfo() != null) {
				String customerText = "";
				if (transaction.getCustomerInfo().getFullName() != null) {
					customerText += transaction.getCustomerInfo().getFullName() + "\n";
				}

				if (transaction.getCustomerInfo().getPhone() != null) {
					customerText += transaction.getCustomerInfo().getPhone() + "\n";
				}

				if (transaction.getCustomerInfo().getEmail() != null) {
					customerText += transaction.getCustomerInfo().getEmail();
				}

				mCustomerNameView.setText(customerText);
			} else {
				mCustomerNameView.setText(transaction.getCustomerData());
			}

			// The walk-in label covers both an empty joined string (customer info with every field
			// null) and empty customer data.
			if (StringUtils.isNullOrEmpty(mCustomerNameView.getText().toString())) {
				mCustomerNameView.setText(R.string.booking_customer_walk_in);
			}

			PosTransactionReceipt posTransactionReceipt = mTransaction.getReceipts().get(receiptIndex);
			// Produces "<translated status>: <receipt number>, <medium date>" for the collapsed
			// picker row.
			String selectedReceiptString = TextUtils.translateEnum(getContext(), posTransactionReceipt.getStatusType()) + ": " + posTransactionReceipt.getReceiptNumber() + ", ";
			selectedReceiptString += LocalizationHelper.formatMediumDate(posTransactionReceipt.getCreatedDate());
			mSelectedReceiptView.setText(selectedReceiptString);
			mStatusView.setShortTransactionStatus(posTransactionReceipt.getShortStatus(), posTransactionReceipt.getShortStatusLabel());
			if (!StringUtils.isNullOrEmpty(posTransactionReceipt.getShortStatusDescription())) {
				mStatusDescriptionView.setText(posTransactionReceipt.getShortStatusDescription());
				mStatusDescriptionView.setTextColor(BookingStatusView.getColor(getContext(), posTransactionReceipt.getShortStatus()));
				mStatusDescriptionView.setVisibility(VISIBLE);
			} else {
				// INVISIBLE rather than GONE keeps the space of the description so the layout does
				// not shift between receipts.
				mStatusDescriptionView.setVisibility(INVISIBLE);
			}

			mCreatedView.setText(LocalizationHelper.formatMediumDate(posTransactionReceipt.getCreatedDate()));

			// Without a charge date the header text is left as it was from any earlier assignment.
			if (mTransaction.getChargeDateAsDate() != null) {
				String headerText = LocalizationHelper.formatMediumDateAndShortTime(mTransaction.getChargeDateAsDate(), getContext());
				String customerText = getResources().getString(R.string.booking_customer_walk_in);
				// Customer priority: the appointment customer name, then the name, phone or mail
				// of the first transaction in the series, then the walk-in label.
				if (!StringUtils.isNullOrEmpty(transaction.getAppointmentCustomerName())) {
					customerText = transaction.getAppointmentCustomerName();
				} else if (mTransactionSeries.get(0).getCustomerInfo() != null &&
						!StringUtils.isNullOrEmpty(mTransactionSeries.get(0).getCustomerInfo().getNamePhoneOrMail())) {
					customerText = mTransactionSeries.get(0).getCustomerInfo().getNamePhoneOrMail();
				}
				headerText += ", " + customerText;
				mHeaderTextView.setText(headerText);
			}

			// Archived receipts dim four sections to half opacity; the else branch restores full
			// opacity because the same view can be reassigned to another receipt.
			if (PosTransactionStatusType.ARCHIVED.equals(posTransactionReceipt.getStatusType())) {
				mTitleAndDescriptionLayout.setAlpha(0.5f);
				mTopLayout.setAlpha(0.5f);
				mItemView.setAlpha(0.5f);
				mAmountView.setAlpha(0.5f);
			} else {
				mTitleAndDescriptionLayout.setAlpha(1.0f);
				mTopLayout.setAlpha(1.0f);
				mItemView.setAlpha(1.0f);
				mAmountView.setAlpha(1.0f);
			}
		}
	}

	public void setPosTransactionReceiptHeaderListener(PosTransactionReceiptHeaderListener posTransactionReceiptHeaderListener) {
		mPosTransactionReceiptHeaderListener = posTransactionReceiptHeaderListener;
	}

	public View getPickerView() {
		return mSelectedReceiptValuePickerView;
	}

	public View getExcludedView() {
		return mSelectedReceiptView;
	}

	/**
	 * The picker is rebuilt only when it has no values or its value count differs from the number
	 * of transactions in the series; otherwise only the visibility is updated.
	 */
	private void confAvailableTransactionSAndReceipts(List<PosTransaction> posTransactionSeries, PosTransaction posTransaction, int receiptIndex, boolean show) {
		if (mSelectedReceiptValuePickerView.getPickableValues() == null ||
			mSelectedReceiptValuePickerView.getPickableValues().size() != posTransactionSeries.size()) {
			// With the listener detached, no change event can reach onValueChanged and re-enter
			// assignTransaction while the values and selection are replaced.
			mSelectedReceiptValuePickerView.setOnValueChangeListener(null);
			List valuePickerData = new ArrayList<ValuePickerView.ValuePickerData>();
			// Holds the picker position of the receipt being shown, not a transaction id; it stays
			// -1 when no entry matches.
			int posTransactionId = -1;
			// newest transaction first; older transactions contribute only their non-successful receipts
			for (int i = posTransactionSeries.size() - 1; i >= 0; i--) {
				for (int j = 0; j < posTransactionSeries.get(i).getReceipts().size(); j++) {
					// Every receipt of the last transaction is listed, but only non-successful
					// receipts of older ones; e.g. older [SUCCESS, CANCELLED] and newer [SUCCESS]
					// yield newer SUCCESS at position 0 and older CANCELLED at position 1.
					if (!PosTransactionStatusType.SUCCESS.equals(posTransactionSeries.get(i).getReceipts().get(j).getStatusType()) ||
							i == posTransactionSeries.size() - 1) {
						// Entry label is "<translated status>, <medium date and short time>"; the
						// payload is the transaction paired with the receipt index inside it.
						String dataString = TextUtils.translateEnum(getContext(), posTransactionSeries.get(i).getReceipts().get(j).getStatusType()) + ", " +
								LocalizationHelper.formatMediumDateAndShortTime(posTransactionSeries.get(i).getReceipts().get(j).getCreatedDate(), getContext());
						valuePickerData.add(new ValuePickerView.ValuePickerData(dataString, new TransactionAndReceiptIndex(posTransactionSeries.get(i), j)));
						if (posTransaction.getId() == posTransactionSeries.get(i).getId() &&
								receiptIndex == j) {
							posTransactionId = valuePickerData.size() - 1;
						}
					}
				}
			}
			// The selected-receipt row appears only when there is more than one entry to choose
			// from.
			if (valuePickerData.size() > 1) {
				mSelectedReceiptLayout.setVisibility(VISIBLE);
			} else {
				mSelectedReceiptLayout.setVisibility(GONE);
			}
			mSelectedReceiptValuePickerView.setPickableValues(valuePickerData);
			mSelectedReceiptValuePickerView.select(posTransactionId, false);
			mSelectedReceiptValuePickerView.setOnValueChangeListener(mOnValueChangeListener);
		}

		// Visibility follows the show flag on every call, whether or not the values were rebuilt,
		// and the selected row's selected state mirrors the result.
		UiUtils.setViewVisibility(mSelectedReceiptValuePickerView, show ? View.VISIBLE : View.GONE);
		mSelectedReceiptView.setSelected(mSelectedReceiptValuePickerView.getVisibility() == View.VISIBLE);
	}

	public int getPickerCurrentPosition() {
		return mSelectedReceiptValuePickerView.getCurrentPosition();
	}

	/**
	 * Ignores position -1 and changes while the picker is hidden. It re-renders the header for the
	 * picked transaction and receipt with the picker kept shown, and only then notifies the
	 * listener.
	 */
	private ValuePickerView.OnValueChangeListener mOnValueChangeListener = new ValuePickerView.OnValueChangeListener() {
		@Override
		public void onValueChanged(final int position) {
			if (position != -1 && mSelectedReceiptValuePickerView.getVisibility() == VISIBLE) {
				TransactionAndReceiptIndex transactionAndReceiptIndex = (TransactionAndReceiptIndex) mSelectedReceiptValuePickerView.getCurrentValue();
				mTransaction = transactionAndReceiptIndex.mTransaction;
				assignTransaction(transactionAndReceiptIndex.mTransaction, transactionAndReceiptIndex.mReceiptIndex, true, mTransactionSeries);
				if (mPosTransactionReceiptHeaderListener != null) {
					mPosTransactionReceiptHeaderListener.onPickerSelected(mTransaction, transactionAndReceiptIndex.mReceiptIndex);
				}
			}
		}
	};

	/**
	 * Passes true when the picker is currently gone, meaning it should be shown; the view does not
	 * toggle the picker itself, so the listener must call assignTransaction with the new flag.
	 */
	private OnClickListener mOnSelectedReceiptLayoutListener = new OnClickListener() {
		@Override
		public void onClick(final View v) {
			if (mPosTransactionReceiptHeaderListener != null) {
				mPosTransactionReceiptHeaderListener.onSelectReceiptClicked(mSelectedReceiptValuePickerView.getVisibility() == GONE);
			}
		}
	};

	private OnClickListener mOnEditClickListener = new OnClickListener() {
		@Override
		public void onClick(final View v) {
			if (mPosTransactionReceiptHeaderListener != null) {
				mPosTransactionReceiptHeaderListener.onEditClicked();
			}
		}
	};

	private OnClickListener mOnCommissionsClickListener = new OnClickListener() {
		@Override
		public void onClick(final View v) {
			if (mPosTransactionReceiptHeaderListener != null) {
				mPosTransactionReceiptHeaderListener.onCommissionsClicked();
			}
		}
	};

	/**
	 * Reads the picker's current payload, so the picker must already hold values and a selection
	 * from assignTransaction.
	 */
	public PosTransaction getCurrentTransaction() {
		return ((TransactionAndReceiptIndex) mSelectedReceiptValuePickerView.getCurrentValue()).mTransaction;
	}

	public int getCurrentReceiptIndex() {
		return ((TransactionAndReceiptIndex) mSelectedReceiptValuePickerView.getCurrentValue()).mReceiptIndex;
	}

	/**
	 * Payload of each picker entry; it identifies a receipt by its transaction and its index in
	 * that transaction's receipt list.
	 */
	private class TransactionAndReceiptIndex {
		private PosTransaction mTransaction;
		private int mReceiptIndex;

		private TransactionAndReceiptIndex(PosTransaction transaction, int receiptIndex) {
			mTransaction = transaction;
			mReceiptIndex = receiptIndex;
		}
	}

	public interface PosTransactionReceiptHeaderListener {

		void onSelectReceiptClicked(boolean show);

		void onEditClicked();

		void onCommissionsClicked();

		void onPickerSelected(PosTransaction posTransaction, int receiptIndex);
	}
}
