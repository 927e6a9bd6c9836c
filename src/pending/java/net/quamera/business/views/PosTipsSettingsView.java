/*
 * Shows the tip settings as a list: a RecyclerView whose adapter gets an inflated header and a
 * footer that holds an add row and the default-tip input. The host pushes state in with
 * setEditingPosition and assignData. assignData reads the editing position when deciding whether
 * the add row shows, so set the position first. Row selection, removal, add, default-tip and
 * editing-row save or cancel events go to one PosTipsSettingsListener, and those calls are skipped
 * while none is set. The binding code and the add-row check share the editing position.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.quamera.business.R;
import net.quamera.business.adapters.SimpleRecyclerAdapter;
import net.quamera.business.lib.data.business.pos.PosTip;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.lib.views.EditTextWithExtrasInterface;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;

public class PosTipsSettingsView extends LinearLayout {

    /**
     * Upper bound on tips; assignData hides the add row once the list reaches it.
     */
    private static final int MAX_TIPS_COUNT = 4;

    private View mListHeader;
    private View mListFooter;
    private View mAddMoreLayout;
    private EditTextInterface mDefaultTipInput;
    private RecyclerView mRecyclerView;
    private TipsRecyclerAdapter mTipsRecyclerAdapter;

    private PosTipsSettingsListener mPosTipsSettingsListener;

    /**
     * Null when no row is being edited. Integer.MAX_VALUE marks the last tip in mTips. Any other
     * value is one more than the item position it marks, so 3 marks position 2.
     */
    private Integer mEditingItemPosition;

    /**
     * Kept by reference from assignData; onBindItem reads its size for the Integer.MAX_VALUE case.
     */
    private List<PosTip> mTips;

    public PosTipsSettingsView(Context context) {
        super(context);
        init();
    }

    public PosTipsSettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PosTipsSettingsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Field initializers, including the listener fields below, run after the super constructor and
     * before init(), so confViews can attach them without null checks.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_pos_tips_settings, this, true);
        findViews();
        confViews();
    }

    private void findViews() {
        // Header and footer are inflated without a parent and handed to the adapter in confViews
        // rather than added to this layout.
        mListHeader = LayoutInflater.from(getContext()).inflate(R.layout.view_pos_items_tips_settings_list_header, null);

        mListFooter = LayoutInflater.from(getContext()).inflate(R.layout.view_pos_tips_settings_list_footer, null);
        mAddMoreLayout = mListFooter.findViewById(R.id.posTipsSettingsListFooterAddView);
        mDefaultTipInput = mListFooter.findViewById(R.id.posTipsSettingsListFooterDefaultInput);

        mRecyclerView = findViewById(R.id.posTipsSettingsRecyclerView);
    }

    private void confViews() {
        mTipsRecyclerAdapter = new TipsRecyclerAdapter(mListHeader, mListFooter);
        mRecyclerView.setAdapter(mTipsRecyclerAdapter);
        mRecyclerView.setLayoutManager(new WideLinearLayoutManager(getContext()));

        mAddMoreLayout.setOnClickListener(mOnAddClickListener);
        mDefaultTipInput.setOnClickListener(mOnDefaultClickListener);
        if (mDefaultTipInput instanceof EditTextWithExtrasInterface) {
            ((EditTextWithExtrasInterface) mDefaultTipInput).setOnEditTextWithExtrasListener(mOnEditTextWithExtrasListener);
        }
    }

    private class TipsRecyclerAdapter extends SimpleRecyclerAdapter<PosTip, PosSettingsListItemView, PosSettingsListEditingItemView> {

        public TipsRecyclerAdapter(View headerView, View footerView) {
            super(headerView, footerView);
        }

        @Override
        public PosSettingsListItemView createItem() {
            PosSettingsListItemView itemView = new PosSettingsListItemView(getContext());
            itemView.setTipChangedListener(mItemStateListener);
            return itemView;
        }

        @Override
        public void onBindItem(PosSettingsListItemView item, int position, PosTip data) {
            // With the Integer.MAX_VALUE marker and three tips, position 2 (the last) is flagged.
            // With a marker of 3, position 2 is flagged too. With no marker nothing is flagged.
            boolean isEnabled = mEditingItemPosition != null && ((mEditingItemPosition.intValue() == Integer.MAX_VALUE && mTips != null && position == mTips.size() - 1) || (position == mEditingItemPosition - 1));
            // On mobile the third argument ignores isEnabled and is true only for position 3; the
            // fourth tells the row whether any edit is in progress.
            item.assignData(position, data, (UiUtils.isMobile(getContext()) && position == 3) || (!UiUtils.isMobile(getContext()) && isEnabled), mEditingItemPosition != null);
        }

        /**
         * Returns null on mobile whatever mEditingItemPosition holds.
         */
        @Override
        public Integer getEditedItemPosition() {
            if (UiUtils.isMobile(getContext())) {
                return null;
            } else {
                return mEditingItemPosition;
            }
        }

        @Override
        public PosSettingsListEditingItemView createEditingItem() {
            PosSettingsListEditingItemView editingItem = new PosSettingsListEditingItemView(getContext());
            editingItem.setOnPosTipsSettingsEditingItemListener(mOnPosTipsSettingsEditingItemListener);
            return editingItem;
        }

        /**
         * A known position and tip pre-fill the editor with the tip's rate; otherwise both rate
         * and position are passed as null.
         */
        @Override
        public void onBindEditingItem(PosSettingsListEditingItemView editingItem, Integer position, PosTip data) {
            if (position != null && data != null) {
                editingItem.assign(PosSettingsListEditingItemView.Type.FOR_TIP, data.getRate().doubleValue(), position);
            } else {
                editingItem.assign(PosSettingsListEditingItemView.Type.FOR_TIP, null, null);
            }
        }
    }

    /**
     * Requires a non-null tips list, since its size is read below. It also clears the selected
     * state that mOnDefaultClickListener sets on the default input.
     */
    public void assignData(List<PosTip> tips, String defaultTip) {
        mTips = tips;

        mDefaultTipInput.setSelected(false);
        mDefaultTipInput.setText(defaultTip);

        mTipsRecyclerAdapter.setItems(mTips);

        View view = mAddMoreLayout;
        int visibility = View.VISIBLE;
        // With 4 or more tips the add row is hidden. With the Integer.MAX_VALUE marker it is also
        // hidden at exactly 3 tips, counting the edited entry toward the limit.
        if (mTips.size() >= MAX_TIPS_COUNT) {
            visibility = View.GONE;
        }
        if (mEditingItemPosition != null && mEditingItemPosition.intValue() == Integer.MAX_VALUE && mTips.size() == 3) {
            visibility = View.GONE;
        }
        UiUtils.setViewVisibility(view, visibility);
    }

    private PosSettingsListEditingItemView.OnPosTipsSettingsEditingItemListener mOnPosTipsSettingsEditingItemListener = new PosSettingsListEditingItemView.OnPosTipsSettingsEditingItemListener() {
        @Override
        public void onSaveClicked(double value, Double priceValue, Integer position) {
            if (mPosTipsSettingsListener != null) {
                mPosTipsSettingsListener.onEditingItemSaveClicked(value, priceValue, position);
            }
        }

        @Override
        public void onCancelClicked() {
            if (mPosTipsSettingsListener != null) {
                mPosTipsSettingsListener.onEditingItemCancelClicked();
            }
        }
    };

    private OnClickListener mOnAddClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mPosTipsSettingsListener != null) {
                mPosTipsSettingsListener.onAddTipClicked();
            }
        }
    };

    /**
     * The extra image on the default input acts like a click on the input itself. Passing null
     * works because mOnDefaultClickListener never reads its view argument.
     */
    private EditTextWithExtrasInterface.OnEditTextWithExtrasListener mOnEditTextWithExtrasListener = new EditTextWithExtrasInterface.OnEditTextWithExtrasListener() {
        @Override
        public void onExtraImageClicked() {
            mOnDefaultClickListener.onClick(null);
        }
    };

    private OnClickListener mOnDefaultClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The input stays selected until the next assignData clears it.
            mDefaultTipInput.setSelected(true);
            if (mPosTipsSettingsListener != null) {
                mPosTipsSettingsListener.onDefaultTipClicked();
            }
        }
    };

    private PosSettingsListItemView.ItemStateListener mItemStateListener = new PosSettingsListItemView.ItemStateListener() {
        @Override
        public void onItemSelected(int position) {
            // Selection of position 0 is never forwarded; removal below has no such filter.
            if (mPosTipsSettingsListener != null && position != 0) {
                mPosTipsSettingsListener.onTipSelected(position);
            }
        }

        @Override
        public void onItemRemove(int position) {
            if (mPosTipsSettingsListener != null) {
                mPosTipsSettingsListener.onTipRemove(position);
            }
        }
    };

    public void setPosTipsSettingsListener(PosTipsSettingsListener posTipsSettingsListener) {
        mPosTipsSettingsListener = posTipsSettingsListener;
    }

    /**
     * Read only on the next bind and the next assignData call; setting it does not refresh the
     * list itself.
     */
    public void setEditingPosition(Integer position) {
        mEditingItemPosition = position;
    }

    public Integer getEditingPosition() {
        return mEditingItemPosition;
    }

    public interface PosTipsSettingsListener {

        void onAddTipClicked();

        void onTipSelected(int position);

        void onTipRemove(int position);

        void onEditingItemSaveClicked(double percent, Double amount, Integer position);

        void onEditingItemCancelClicked();

        void onDefaultTipClicked();
    }
}
