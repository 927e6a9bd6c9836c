/*
 * Fills one stock-change row: the date and time, the operator and/or notes, the signed change in
 * quantity, the translated change type and the resulting quantity. The change is computed from the
 * before and after quantities, with a green color for increases and red otherwise.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.pos.PosProductStockChange;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.TextUtils;

public class PosProductStockChangeItemView extends LinearLayout {

    //Views
    private ProximaView mDateTextView;
    private ProximaView mChangeNotesTextView;
    private ProximaView mChangeValueTextView;
    private ProximaView mChangeTypeTextView;
    private ProximaView mAfterValueTextView;

    public PosProductStockChangeItemView(Context context) {
        super(context);
        initialize();
    }

    public PosProductStockChangeItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public PosProductStockChangeItemView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        findViews();
    }

    private void findViews() {
        // Inflation happens here, so the lookups below always find children of this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.view_pos_product_item, this, true);
        mDateTextView = (ProximaView) findViewById(R.id.posProductItemDateTextView);
        mChangeNotesTextView = (ProximaView) findViewById(R.id.posProductItemChangeNotesTextView);
        mChangeValueTextView = (ProximaView) findViewById(R.id.posProductItemChangeValueTextView);
        mChangeTypeTextView = (ProximaView) findViewById(R.id.posProductItemChangeTypeTextView);
        mAfterValueTextView = (ProximaView) findViewById(R.id.posProductItemAfterValueTextView);
    }

    public void assign(PosProductStockChange productStockChange) {
        mDateTextView.setText(LocalizationHelper.formatMediumDateAndShortTime(productStockChange.getChangeDate(), getContext()));
        // With both operator and notes, the text reads "operator (notes)". With only an operator,
        // the name alone is shown. Otherwise the notes are shown as they are, even when they are
        // empty.
        if (!StringUtils.isNullOrEmpty(productStockChange.getOperatorName())) {
            if (!StringUtils.isNullOrEmpty(productStockChange.getChangeNotes())) {
                mChangeNotesTextView.setText(productStockChange.getOperatorName() + " (" + productStockChange.getChangeNotes() + ")");
            } else {
                mChangeNotesTextView.setText(productStockChange.getOperatorName());
            }
        } else {
            mChangeNotesTextView.setText(productStockChange.getChangeNotes());
        }
        // The change is after minus before. For example, 4 to 9 gives "+5" in green, and 10 to 7
        // gives "-3" in red. Zero also takes the red branch and shows "0".
        int changeValue = productStockChange.getQuantityAfter() - productStockChange.getQuantityBefore();
        if (changeValue > 0) {
            mChangeValueTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.label_text_green));
            mChangeValueTextView.setText("+" + changeValue);
        } else {
            mChangeValueTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.label_text_red));
            // Concatenating with "" converts the int to text, and a negative value already carries
            // its own minus sign.
            mChangeValueTextView.setText("" + changeValue);
        }
        mChangeTypeTextView.setText(TextUtils.translateEnum(getContext(), productStockChange.getChangeType()));
        mAfterValueTextView.setText("" + productStockChange.getQuantityAfter());
    }


}
