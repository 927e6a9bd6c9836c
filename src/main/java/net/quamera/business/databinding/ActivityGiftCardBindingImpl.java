/*
 * Maps the gift card layout's 27 id-bearing views into the parent's typed fields and keeps the
 * RelativeLayout root separately. The public constructor runs mapBindings over a 28-slot array,
 * and the private one casts each slot into the parent's constructor. It then clears the root's
 * tag, stores this binding on the root and invalidates. One long of dirty bits, guarded by the
 * object's lock, links invalidateAll, hasPendingBindings and executeBindings. No variables or
 * observable fields take part, so executeBindings only clears the bits.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class ActivityGiftCardBindingImpl extends ActivityGiftCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The 27 ids map to slots 1 to 27, from headerRoot at 1 to paymentReceived at 27; the
        // highest slot must stay below the 28 passed to mapBindings.
        sViewsWithIds.put(R.id.headerRoot, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.edit, 4);
        sViewsWithIds.put(R.id.giftCard, 5);
        sViewsWithIds.put(R.id.giftCardLayout, 6);
        sViewsWithIds.put(R.id.redeemHistoryTab, 7);
        sViewsWithIds.put(R.id.detailsTab, 8);
        sViewsWithIds.put(R.id.redeemsLayout, 9);
        sViewsWithIds.put(R.id.redeems, 10);
        sViewsWithIds.put(R.id.redeemHistoryZeroState, 11);
        sViewsWithIds.put(R.id.description, 12);
        sViewsWithIds.put(R.id.services, 13);
        sViewsWithIds.put(R.id.giftCardOrderLayout, 14);
        sViewsWithIds.put(R.id.name, 15);
        sViewsWithIds.put(R.id.orderPlaced, 16);
        sViewsWithIds.put(R.id.dueTo, 17);
        sViewsWithIds.put(R.id.buyerLayout, 18);
        sViewsWithIds.put(R.id.buyerPhoto, 19);
        sViewsWithIds.put(R.id.buyerName, 20);
        sViewsWithIds.put(R.id.holderLayout, 21);
        sViewsWithIds.put(R.id.holderPhoto, 22);
        sViewsWithIds.put(R.id.holderName, 23);
        sViewsWithIds.put(R.id.buttonsLayout, 24);
        sViewsWithIds.put(R.id.redeem, 25);
        sViewsWithIds.put(R.id.deleteOrder, 26);
        sViewsWithIds.put(R.id.paymentReceived, 27);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityGiftCardBindingImpl(
        @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots: the root at 0 plus the 27 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private ActivityGiftCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, not slot order, so the first
        // argument, bindings[2], is back and the last, bindings[3], is title. Each cast must match
        // the parent's field type.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[18]
            , (net.quamera.business.views.OptionWithLabelView) bindings[20]
            , (net.quamera.business.views.RoundImageView) bindings[19]
            , (net.quamera.business.views.ImageActionButton) bindings[26]
            , (net.quamera.business.views.OptionWithLabelView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (net.quamera.business.views.OptionWithLabelView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (net.quamera.business.views.GiftCardView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[21]
            , (net.quamera.business.views.OptionWithLabelView) bindings[23]
            , (net.quamera.business.views.RoundImageView) bindings[22]
            , (net.quamera.business.views.OptionWithLabelView) bindings[15]
            , (net.quamera.business.views.OptionWithLabelView) bindings[16]
            , (net.quamera.business.views.ActionButton) bindings[27]
            , (net.quamera.business.views.ActionButton) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (net.quamera.business.views.NoResultsView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (net.quamera.business.views.GiftCardVariantsListView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // If the layout's root element is not a RelativeLayout, this cast throws
        // ClassCastException when the binding is built.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is set, so the first pending pass sees a complete binding and
        // clears the dirty bits.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the word to 1, rather than OR-ing bits in, drops any earlier value; with
                // no variables, one bit is enough.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero from construction until executeBindings runs, so this reports true right
            // after the constructor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts any id and stores nothing, so callers get true even though no view changes.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, matching the 0 local fields passed to super, so no field change
        // ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
