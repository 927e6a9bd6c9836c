/*
 * A list row that shows one tip or tax rate as a percentage, with either a "default" marker or a
 * delete control, and reports taps to a single listener by position. Each `assignData` overload
 * stores the row's position, builds the label text and decides which controls are visible. One
 * shared click handler serves both the whole row and its right-hand area. A tap on the right-hand
 * area means removal, and only while the delete control is visible; any other tap means selection.
 * Positions reported before any `assignData` call are 0, the field default.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.text.DecimalFormat;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.business.pos.PosTaxRate;
import net.quamera.business.lib.data.business.pos.PosTip;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.UiUtils;

public class PosSettingsListItemView extends LinearLayout {

    private ProximaView mValueView;
    private View mDeleteView, mDefaultView, mRightLayout, mDivider;
    private DecimalFormat mDecimalFormat;
    /**
     * Row index set by `assignData` and passed back unchanged to the listener on every tap.
     */
    private int mPosition;

    /**
     * While null, every tap on the row is ignored.
     */
    private ItemStateListener mItemStateListener;

    public PosSettingsListItemView(Context context) {
        super(context);
        init();
    }

    public PosSettingsListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PosSettingsListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mDecimalFormat = QuameraApplication.getConfig().getDefaultCurrency().getDecimalFormat();
        // With zero minimum fraction digits, whole rates print without decimals, e.g. 15.0 becomes
        // "15".
        mDecimalFormat.setMinimumFractionDigits(0);
        findViews();
        confViews();
    }

    private void findViews() {
        // Attaching to this layout (`true`) makes the inflated children part of this view, which
        // the `findViewById` calls below rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.view_pos_tips_settings_list_item, this, true);

        mValueView = (ProximaView) findViewById(R.id.posTipsSettingsListItemValueView);
        mDeleteView = findViewById(R.id.posTipsSettingsListItemDeleteView);
        mDefaultView = findViewById(R.id.posTipsSettingsListItemDefaultView);
        mRightLayout = findViewById(R.id.posTipsSettingsListItemRightLayout);
        mDivider = findViewById(R.id.posTipsSettingsListItemDivider);
    }

    private void confViews() {
        // Both the right-hand area and the whole row share one handler, which tells them apart by
        // view id.
        mRightLayout.setOnClickListener(mOnClickListener);
        setOnClickListener(mOnClickListener);
    }

    /**
     * Visibility is decided in three passes, and each later pass overrides the earlier ones: the
     * default flag, then row 0, then `orientationChanged`. Example: a non-default tip of 0.0 at
     * position 0 gives "0%", then " " plus the zero label, and the delete control ends up hidden.
     * A null rate leaves the text empty before any row-0 suffix.
     */
    public void assignData(int position, PosTip posTip, boolean hideDivider, boolean orientationChanged) {
        mPosition = position;
        String tipValueString = "";
        if (posTip.getRate() != null) {
            tipValueString += mDecimalFormat.format(posTip.getRate());
            tipValueString += "%";
        }
        if (posTip.isDefault()) {
            UiUtils.setViewVisibility(mDefaultView, VISIBLE);
            UiUtils.setViewVisibility(mDeleteView, GONE);
        } else {
            UiUtils.setViewVisibility(mDefaultView, GONE);
            UiUtils.setViewVisibility(mDeleteView, VISIBLE);
        }
        // Row 0 can never be deleted, even when it is not the default, and its label gets an extra
        // suffix.
        if (position == 0) {
            UiUtils.setViewVisibility(mDeleteView, GONE);
            tipValueString += " ";
            tipValueString += getContext().getString(R.string.pos_tips_settings_zero);
        }
        mValueView.setText(tipValueString);
        mDivider.setVisibility(hideDivider ? GONE : VISIBLE);
        // This runs last, so while the flag is true no row shows a delete control, whatever the
        // checks above decided.
        if (orientationChanged) {
            UiUtils.setViewVisibility(mDeleteView, GONE);
        }
    }

    public void assignData(int position, PosTaxRate posTaxRate, boolean hideDivider, boolean orientationChanged) {
        mPosition = position;
        String taxValueString = "";
        // A null rate is shown as 0% followed by a bracketed label, e.g. "0% (" + label + ")".
        if (posTaxRate.getRate() == null) {
            taxValueString += "0";
            taxValueString += "%";
            taxValueString += " (";
            taxValueString += getContext().getString(R.string.pos_tax_settings_null);
            taxValueString += ")";
        } else {
            taxValueString += mDecimalFormat.format(posTaxRate.getRate());
            taxValueString += "%";
        }
        // A rate counts as default if it is the default for either products or services.
        if (posTaxRate.isDefaultForProduct() || posTaxRate.isDefaultForService()) {
            UiUtils.setViewVisibility(mDefaultView, VISIBLE);
            UiUtils.setViewVisibility(mDeleteView, GONE);
        } else {
            UiUtils.setViewVisibility(mDefaultView, GONE);
            UiUtils.setViewVisibility(mDeleteView, VISIBLE);
        }
        // This comes after the default branch so that a null-rate row can never be deleted.
        if (posTaxRate.getRate() == null) {
            UiUtils.setViewVisibility(mDeleteView, GONE);
        }
        mValueView.setText(taxValueString);
        mDivider.setVisibility(hideDivider? GONE : VISIBLE);
        if (orientationChanged) {
            UiUtils.setViewVisibility(mDeleteView, GONE);
        }
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mItemStateListener != null) {
                if (v.getId() == mRightLayout.getId()) {
                    // With the delete control hidden, a tap on the right-hand area does nothing:
                    // no removal and no selection.
                    if (mDeleteView.getVisibility() == VISIBLE) {
                        mItemStateListener.onItemRemove(mPosition);
                    }
                } else {
                    mItemStateListener.onItemSelected(mPosition);
                }
            }
        }
    };

    public interface ItemStateListener {
        void onItemSelected(int position);
        void onItemRemove(int position);
    }

    /**
     * Despite the name, this listener receives taps for both the tip and the tax overloads.
     */
    public void setTipChangedListener(ItemStateListener listener) {
        mItemStateListener = listener;
    }
}
