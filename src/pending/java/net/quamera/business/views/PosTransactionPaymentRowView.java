/*
 * Shows one payment entry: a bold label with an optional short date and time, a status or category
 * text, the amount, an optional tip and a remove control. assign binds a currency and row, and the
 * remove click hands the bound row back to the listener. Locked rows show the status text in place
 * of the remove control.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.pos.PosPaymentRow;
import net.quamera.business.lib.data.config.Currency;
import net.quamera.business.lib.utils.DoubleUtils;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.LocalizationHelper;

public class PosTransactionPaymentRowView extends RelativeLayout {

    private TextView mPaymentTypeView;
    private TextView mPaidView;
    private TextView mAmountView;
    private View mRemoveView;
    private TextView mTipLabel;
    private TextView mTipAmountView;

    private PosPaymentRow mRow;

    private PosTransactionPaymentRowListener mPosTransactionPaymentRowListener;

    /**
     * The two %s take the label and the formatted date; the result goes through
     * ContextUtils.fromHtml so the b tags render bold, with a dot character as separator.
     */
    private final String FORMAT_WITH_DATE = "<b>%s</b> \u22c5 %s";
    private final String FORMAT_WITHOUT_DATE = "<b>%s</b>";


    public PosTransactionPaymentRowView(Context context) {
        super(context);
        init();
    }

    public PosTransactionPaymentRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        findViews();
        confViews();
    }

    private void findViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_pos_transaction_payment_row, this, true);
        mPaymentTypeView = findViewById(R.id.paymentType);
        mRemoveView = findViewById(R.id.remove);
        mPaidView = findViewById(R.id.status);
        mAmountView = findViewById(R.id.amount);
        mTipLabel = findViewById(R.id.tipLabel);
        mTipAmountView = findViewById(R.id.tipAmount);
    }

    private void confViews() {
        mRemoveView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mPosTransactionPaymentRowListener != null) {
                    // Hands back the row bound at click time, which is null if assign was never
                    // called.
                    mPosTransactionPaymentRowListener.onRowRemoveRequested(mRow);
                }
            }
        });

    }

    /**
     * row must be non-null, since its date is read before any check.
     */
    public void assign(Currency currency, PosPaymentRow row) {
        mRow = row;

        if(row.getCreatedDate() != null) {
            String formattedDate = LocalizationHelper.formatShortTimeWithShortDate(row.getCreatedDate(), getContext());
            mPaymentTypeView.setText(ContextUtils.fromHtml(String.format(FORMAT_WITH_DATE, row.getLabel(), formattedDate)));
        } else {
            mPaymentTypeView.setText(ContextUtils.fromHtml(String.format(FORMAT_WITHOUT_DATE, row.getLabel())));
        }

        // Tip views are hidden first so that a reused view drops a tip left by an earlier row;
        // only a prepayment with a positive tip shows them again.
        mTipLabel.setVisibility(GONE);
        mTipAmountView.setVisibility(GONE);

        if("prepayment".equals(row.getPaymentType())) {
            mPaidView.setText(R.string.services);
            // Amounts are negated before formatting: a service amount of 40 is passed as -40, and
            // the tip and ordinary amount are treated the same way.
            mAmountView.setText(currency.parseDouble(-row.getServiceAmount(), false));

            if(DoubleUtils.isMoreThanZero(row.getTipAmount())) {
                mTipLabel.setVisibility(VISIBLE);
                mTipAmountView.setVisibility(VISIBLE);

                mTipAmountView.setText(currency.parseDouble(-row.getTipAmount(), false));
            }

        } else {
            mPaidView.setText(R.string.postransactionstatustype_success);
            mAmountView.setText(currency.parseDouble(-row.getAmount(), false));
        }

        // A locked row cannot be removed, so its status text takes the remove control's place;
        // unlocked rows show only the remove control.
        if(row.isLocked() == true) {
            mRemoveView.setVisibility(GONE);
            mPaidView.setVisibility(VISIBLE);
        } else {
            mRemoveView.setVisibility(VISIBLE);
            mPaidView.setVisibility(GONE);
        }
    }

    public void setPosTransactionPaymentRowListener(PosTransactionPaymentRowListener posTransactionPaymentRowListener) {
        mPosTransactionPaymentRowListener = posTransactionPaymentRowListener;
    }

    public interface PosTransactionPaymentRowListener {
        void onRowRemoveRequested(PosPaymentRow posPaymentRow);
    }

}
