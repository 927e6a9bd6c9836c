/*
 * Ties the views of activity_loyalty_values_per_point (a header, six DecimalInputViews and two
 * ActionButtons) to the fields of ActivityLoyaltyValuesPerPointBinding, with no data values to
 * bind. mapBindings fills a slot array from root using the static id table, and the private
 * constructor casts each slot into its field. One synchronized long, mDirtyFlags, records pending
 * work. invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class ActivityLoyaltyValuesPerPointBindingImpl extends ActivityLoyaltyValuesPerPointBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine ids take slots 1 to 9; slot 0 is kept for the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.servicesInput, 2);
        sViewsWithIds.put(R.id.addonsInput, 3);
        sViewsWithIds.put(R.id.productsInput, 4);
        sViewsWithIds.put(R.id.giftCardsInput, 5);
        sViewsWithIds.put(R.id.membershipsInput, 6);
        sViewsWithIds.put(R.id.packagesInput, 7);
        sViewsWithIds.put(R.id.okButton, 8);
        sViewsWithIds.put(R.id.resetButton, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLoyaltyValuesPerPointBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots are nine mapped ids plus the root at index 0; the highest index read below is 9
        // (resetButton).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLoyaltyValuesPerPointBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: addonsInput comes first
        // but is bindings[3], the slot its id maps to. A wrong index throws ClassCastException or
        // silently links another input of the same type.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.DecimalInputView) bindings[3]
            , (net.quamera.business.views.DecimalInputView) bindings[5]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (net.quamera.business.views.DecimalInputView) bindings[6]
            , (net.quamera.business.views.ActionButton) bindings[8]
            , (net.quamera.business.views.DecimalInputView) bindings[7]
            , (net.quamera.business.views.DecimalInputView) bindings[4]
            , (net.quamera.business.views.ActionButton) bindings[9]
            , (net.quamera.business.views.DecimalInputView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapping has used it.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Called after every field is set, because it requests a rebind of this binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value, here the single bit 0x1L, counts as pending in
                // hasPendingBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps no variables and reports success for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing bound, executing the bindings only resets the flag to zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
