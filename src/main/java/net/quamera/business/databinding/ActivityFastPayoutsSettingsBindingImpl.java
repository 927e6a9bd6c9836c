/*
 * Holds typed references to the fast payouts settings views and tracks whether a rebind is
 * pending, without writing any data into those views. The constructor maps the view tree into an
 * eight-slot array, passes slots 1 to 7 to the parent as typed views, keeps slot 0 as the root
 * layout and then marks the binding dirty. invalidateAll, hasPendingBindings and executeBindings
 * share one long of dirty bits under the object's lock. It starts at all ones, becomes 1 on
 * invalidation and becomes 0 once bindings execute.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class ActivityFastPayoutsSettingsBindingImpl extends ActivityFastPayoutsSettingsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each entry maps a view id to its slot in the array that mapBindings fills. Slot 0 is
        // kept for the root, so ids start at 1, and the highest slot, 7, must stay below the array
        // size 8.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.instantPayoutAllowed, 2);
        sViewsWithIds.put(R.id.switchView, 3);
        sViewsWithIds.put(R.id.instantPayoutDesc, 4);
        sViewsWithIds.put(R.id.amount, 5);
        sViewsWithIds.put(R.id.amountDesc, 6);
        sViewsWithIds.put(R.id.saveButton, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityFastPayoutsSettingsBindingImpl(
        @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the array length: one slot for the root plus seven id-mapped views. Adding a
        // mapped view means raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityFastPayoutsSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.quamera.business.views.DecimalInputView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (net.quamera.business.views.ActionButton) bindings[7]
            , (net.quamera.business.views.CustomSwitchWithLabelView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to zero is what makes hasPendingBindings report false afterwards; no view
            // is written here.
            mDirtyFlags = 0;
        }
    }
}
