/*
 * Builds the binding for activity_custom_tip_selection by mapping the root and seven id-listed
 * views into an eight-slot array, then casting each slot into the base constructor. The static
 * sViewsWithIds table fixes which slot each view id fills, and slot 0 holds the root LinearLayout.
 * Refresh state lives in one dirty-flag word guarded by synchronized(this). invalidateAll sets it
 * before requesting a rebind and executeBindings resets it; setVariable stores nothing, so a
 * rebind only clears the flag.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

@SuppressWarnings("unchecked")
public class ActivityCustomTipSelectionBindingImpl extends ActivityCustomTipSelectionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.firstTipLayout, 2);
        sViewsWithIds.put(R.id.secondTipLayout, 3);
        sViewsWithIds.put(R.id.thirdTipLayout, 4);
        sViewsWithIds.put(R.id.fourthTipLayout, 5);
        sViewsWithIds.put(R.id.price, 6);
        // Slots 1 to 7 are taken, which is why the public constructor asks mapBindings for 8
        // entries.
        sViewsWithIds.put(R.id.save, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCustomTipSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCustomTipSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, firstTipLayout reads slot 2, fourthTipLayout reads slot 5 and header reads
        // slot 1. The argument order is the base constructor's, and each index comes from the
        // table above.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.CustomTipView) bindings[2]
            , (net.quamera.business.views.CustomTipView) bindings[5]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (net.quamera.business.views.DecimalInputView) bindings[6]
            , (net.quamera.business.views.ActionButton) bindings[7]
            , (net.quamera.business.views.CustomTipView) bindings[3]
            , (net.quamera.business.views.CustomTipView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Marks the binding dirty at construction so the first rebind runs even though no variable
        // has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset here, so hasPendingBindings returns false after a rebind
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
