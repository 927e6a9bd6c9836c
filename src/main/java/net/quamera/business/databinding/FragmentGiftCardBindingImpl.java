/*
 * Concrete binding for the gift card layout that only finds views. It declares no variables and no
 * expressions, so executeBindings just clears the dirty flags. mapBindings fills a 28-slot array:
 * slot 0 is the root RelativeLayout and slots 1 to 27 are the views listed in sViewsWithIds. The
 * private constructor passes those slots to the parent in its parameter order. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the instance lock.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class FragmentGiftCardBindingImpl extends FragmentGiftCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id gets its own slot from 1 to 27, and slot 0 is kept for the root view.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.status, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.purchasedGiftCardLayout, 4);
        sViewsWithIds.put(R.id.id, 5);
        sViewsWithIds.put(R.id.balance, 6);
        sViewsWithIds.put(R.id.redeemed, 7);
        sViewsWithIds.put(R.id.value, 8);
        sViewsWithIds.put(R.id.price, 9);
        sViewsWithIds.put(R.id.issued, 10);
        sViewsWithIds.put(R.id.validTill, 11);
        sViewsWithIds.put(R.id.redeemHistory, 12);
        sViewsWithIds.put(R.id.giftCardOrderLayout, 13);
        sViewsWithIds.put(R.id.orderPlaced, 14);
        sViewsWithIds.put(R.id.dueTo, 15);
        sViewsWithIds.put(R.id.buyerLayout, 16);
        sViewsWithIds.put(R.id.buyerPhoto, 17);
        sViewsWithIds.put(R.id.buyerName, 18);
        sViewsWithIds.put(R.id.buyerArrow, 19);
        sViewsWithIds.put(R.id.holderLayout, 20);
        sViewsWithIds.put(R.id.holderPhoto, 21);
        sViewsWithIds.put(R.id.holderName, 22);
        sViewsWithIds.put(R.id.holderArrow, 23);
        sViewsWithIds.put(R.id.buttonsLayout, 24);
        sViewsWithIds.put(R.id.redeem, 25);
        sViewsWithIds.put(R.id.paymentReceived, 26);
        sViewsWithIds.put(R.id.deleteOrder, 27);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout boundView0;

    public FragmentGiftCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots: the root plus the 27 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentGiftCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to fit the parent's alphabetical parameter list. For example,
        // slot 6 becomes balance, slot 24 buttonsLayout and slot 1 header.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.PriceInputView) bindings[6]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[16]
            , (net.quamera.business.lib.views.ProximaView) bindings[18]
            , (net.quamera.business.lib.views.RoundImageView) bindings[17]
            , (net.quamera.business.lib.views.ProximaView) bindings[27]
            , (net.quamera.business.views.PriceInputView) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (net.quamera.business.views.header.TextHeaderView) bindings[1]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[20]
            , (net.quamera.business.lib.views.ProximaView) bindings[22]
            , (net.quamera.business.lib.views.RoundImageView) bindings[21]
            , (net.quamera.business.views.InputWithLabelView) bindings[5]
            , (net.quamera.business.views.InputWithLabelView) bindings[10]
            , (net.quamera.business.views.InputWithLabelView) bindings[3]
            , (net.quamera.business.views.InputWithLabelView) bindings[14]
            , (net.quamera.business.lib.views.ProximaView) bindings[26]
            , (net.quamera.business.views.PriceInputView) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (net.quamera.business.lib.views.ProximaView) bindings[25]
            , (net.quamera.business.lib.views.ProximaView) bindings[12]
            , (net.quamera.business.views.PriceInputView) bindings[7]
            , (net.quamera.business.views.GiftCardStatusView) bindings[2]
            , (net.quamera.business.views.InputWithLabelView) bindings[11]
            , (net.quamera.business.views.PriceInputView) bindings[8]
            );
        // Only the root is held privately. Its tag is cleared before setRootTag stores this
        // binding on it.
        this.boundView0 = (android.widget.RelativeLayout) bindings[0];
        this.boundView0.setTag(null);
        setRootTag(root);
        // Sets a dirty bit, so the binding reports pending work until the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only bit this class uses. Any nonzero value makes hasPendingBindings
                // return true until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial all-ones value also counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is reported as set and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire pass. Without it, hasPendingBindings would keep
            // returning true.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
