/*
 * A tax-rate settings screen built on a RecyclerView with `SimpleRecyclerAdapter`: a header, one
 * row per `PosTaxRate`, a footer, and an optional editing row. The view holds the rate list, the
 * two default-tax strings and the editing position. The adapter's bind callbacks read these
 * fields, so they must be set before the list is rebound. Taps from rows, footer and editing row
 * all end up in one `PosTaxesSettingsListener`. At most `MAX_TAXES_COUNT` rates may exist before
 * the footer's add control is hidden.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.quamera.business.R;
import net.quamera.business.adapters.SimpleRecyclerAdapter;
import net.quamera.business.lib.data.business.pos.PosTaxRate;
import net.quamera.business.utils.UiUtils;

public class PosTaxesSettingsView extends LinearLayout {

    /**
     * At 10 rates the footer hides its add control. On mobile the row at index 9 also loses its
     * divider.
     */
    private static final int MAX_TAXES_COUNT = 10;

    private PosTaxesSettingsListener mPosTaxesSettingsListener;

    private View mListHeader;
    private RecyclerView mRecyclerView;
    private TaxesRecyclerAdapter mTaxesRecyclerAdapter;
    private List<PosTaxRate> mTaxRates;
    /**
     * Null means no editing row. The value `Integer.MAX_VALUE` is compared against in the footer
     * and row binding, where it counts as one extra row toward the limit and marks the last list
     * row.
     */
    private Integer mEditingItemPosition;
    private String mDefaultServiceTaxString;
    private String mDefaultProductTaxString;

    public PosTaxesSettingsView(Context context) {
        super(context);
        init();
    }

    public PosTaxesSettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PosTaxesSettingsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_pos_taxes_settings, this, true);
        findViews();
        confViews();
    }

    private void findViews() {
        // Inflated with no parent, so it is not attached here. It is only handed to the adapter as
        // the list header.
        mListHeader = LayoutInflater.from(getContext()).inflate(R.layout.view_pos_items_taxes_settings_list_header, null);
        mRecyclerView = (RecyclerView) findViewById(R.id.posTaxesSettingsRecyclerView);
    }

    private void confViews() {
        mTaxesRecyclerAdapter = new TaxesRecyclerAdapter(mListHeader, true);
        mRecyclerView.setAdapter(mTaxesRecyclerAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
    }

    /**
     * The list is stored by reference and indexed directly by row callbacks, so positions reported
     * by rows must match its indexes. The footer must not be bound before this call, because its
     * binding calls `mTaxRates.size()` without a null check.
     */
    public void assignData(List<PosTaxRate> taxRateList, String defaultTaxForServicesString, String defaultTaxForProductsString) {
        mTaxRates = taxRateList;
        mDefaultServiceTaxString = defaultTaxForServicesString;
        mDefaultProductTaxString = defaultTaxForProductsString;
        mTaxesRecyclerAdapter.setItems(taxRateList);
    }

    private PosSettingsListItemView.ItemStateListener mItemStateListener = new PosSettingsListItemView.ItemStateListener() {
        @Override
        public void onItemSelected(int position) {
            if (mPosTaxesSettingsListener != null) {
                // Rows whose rate is null, the ones shown as "0% (...)", cannot be selected.
                if (mTaxRates.get(position).getRate() != null) {
                    mPosTaxesSettingsListener.onTaxSelected(position);
                }
            }
        }

        @Override
        public void onItemRemove(int position) {
            if (mPosTaxesSettingsListener != null) {
                // This is forwarded without checks; the row itself reports removal only while its
                // delete control is visible.
                mPosTaxesSettingsListener.onTaxRemove(position);
            }
        }
    };

    private class TaxesRecyclerAdapter extends SimpleRecyclerAdapter<PosTaxRate, PosSettingsListItemView, PosSettingsListEditingItemView> {

        public TaxesRecyclerAdapter(View headerView, boolean useFooter) {
            super(PosTaxesSettingsView.this.getContext(), headerView, useFooter);
        }

        @Override
        public View createFooterView() {
            PosTaxesSettingsFooterView footerView = new PosTaxesSettingsFooterView(getContext());
            // The listener is read once, when the footer is created. A listener set later through
            // `setPosTaxesSettingsListener` does not reach a footer that already exists.
            footerView.setPosTaxesSettingsListener(mPosTaxesSettingsListener);
            return footerView;
        }

        @Override
        public void onBindFooterView(View footerView) {
            PosTaxesSettingsFooterView currentFooterView = (PosTaxesSettingsFooterView) footerView;
            // The add control is hidden when the list is full, or when it holds 9 rates while the
            // editing marker is `MAX_VALUE`. Example: size 10 is hidden; size 9 with the marker is
            // hidden; size 9 with no editing position is shown.
            currentFooterView.assign(mDefaultServiceTaxString, mDefaultProductTaxString,
                    mTaxRates.size() >= MAX_TAXES_COUNT
                            || (mEditingItemPosition != null
                            && mEditingItemPosition == Integer.MAX_VALUE
                            && mTaxRates.size() == MAX_TAXES_COUNT - 1));
        }

        @Override
        public PosSettingsListItemView createItem() {
            PosSettingsListItemView itemView = new PosSettingsListItemView(getContext());
            itemView.setTipChangedListener(mItemStateListener);
            return itemView;
        }

        @Override
        public void onBindItem(PosSettingsListItemView itemView, int position, PosTaxRate posTaxRate) {
            // True for the row just before the editing position, or, with the `MAX_VALUE` marker,
            // for the last list row. Example: editing position 3 makes row 2 true. The leading
            // null check keeps the comparisons from unboxing a null `Integer`.
            boolean showAddAsItem = (mEditingItemPosition != null
                                    && ((mEditingItemPosition == Integer.MAX_VALUE
                                            && mTaxRates != null
                                            && position == mTaxRates.size() - 1)
                                    || position == (mEditingItemPosition - 1)));
            boolean isEditing = mEditingItemPosition != null;
            // The third argument hides the divider: on mobile only at row index 9, elsewhere on
            // the row chosen above. Passing `isEditing` as the last argument hides every row's
            // delete control while any editing position is set.
            itemView.assignData(position, posTaxRate, (UiUtils.isMobile(getContext()) && position == (MAX_TAXES_COUNT - 1))
                                                        || (!UiUtils.isMobile(getContext()) && showAddAsItem),
                                                            isEditing);
        }

        @Override
        public Integer getEditedItemPosition() {
            // On mobile the adapter is never given an editing position, so no in-list editing row
            // is requested there, even when one is stored.
            if (UiUtils.isMobile(getContext())) {
                return null;
            } else {
                return mEditingItemPosition;
            }
        }

        @Override
        public PosSettingsListEditingItemView createEditingItem() {
            PosSettingsListEditingItemView view = new PosSettingsListEditingItemView(getContext());
            view.setOnPosTipsSettingsEditingItemListener(mOnPosTipsSettingsEditingItemListener);
            return view;
        }

        @Override
        public void onBindEditingItem(PosSettingsListEditingItemView itemView, Integer editingPosition, PosTaxRate data) {
            // Without both a position and data, the editing row is assigned a null rate and a null
            // position.
            if (editingPosition != null && data != null) {
                itemView.assign(PosSettingsListEditingItemView.Type.FOR_TAX, data.getRate(), editingPosition);
            } else {
                itemView.assign(PosSettingsListEditingItemView.Type.FOR_TAX, null, null);
            }
        }
    }

    private PosSettingsListEditingItemView.OnPosTipsSettingsEditingItemListener mOnPosTipsSettingsEditingItemListener = new PosSettingsListEditingItemView.OnPosTipsSettingsEditingItemListener() {
        @Override
        public void onCancelClicked() {
            if (mPosTaxesSettingsListener != null) {
                mPosTaxesSettingsListener.onEditingItemCancelClicked();
            }
        }

        @Override
        public void onSaveClicked(double value, Double secondValue, Integer position) {
            if (mPosTaxesSettingsListener != null) {
                // The values are passed on unchanged; no check happens here.
                mPosTaxesSettingsListener.onEditingItemSaveClicked(value, secondValue, position);
            }
        }
    };

    public void setPosTaxesSettingsListener(PosTaxesSettingsListener listener) {
        mPosTaxesSettingsListener = listener;
    }

    /**
     * This only stores the value. Nothing is rebound here, so rows and footer pick it up on their
     * next bind.
     */
    public void setEditingPosition(Integer editingPosition) {
        mEditingItemPosition = editingPosition;
    }

    public Integer getEditingPosition() {
        return mEditingItemPosition;
    }

    public interface PosTaxesSettingsListener {
        void onTaxRemove(int position);
        void onTaxSelected(int position);
        void onAddTaxClicked();
        void onDefaultTaxServiceClicked();
        void onDefaultTaxProductClicked();
        void onApplyToAllServicesClicked();
        void onApplyToAllProductsClicked();
        void onHintClicked(int hintStringId);
        void onEditingItemSaveClicked(double value, Double secondValue, Integer position);
        void onEditingItemCancelClicked();
    }
}
