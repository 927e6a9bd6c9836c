/*
 * Concrete binding for the fast-payout details screen. It maps three view ids to slots 1 to 3,
 * hands them to the parent's constructor and keeps a dirty flag guarded by the instance lock. No
 * variables or observed fields are handled, so a bind pass only resets the flag.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityFastPayoutDetailsBindingImpl extends ActivityFastPayoutDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root RelativeLayout, so mapBindings is asked for 4 slots.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.fastPayoutReceipt, 2);
        sViewsWithIds.put(R.id.completePayout, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityFastPayoutDetailsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityFastPayoutDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run in reverse slot order, 3, 2, 1, because they follow the parent's
        // alphabetical parameters; the 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.ActionButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            );
        // The cast requires the root at slot 0 to be a RelativeLayout, or it throws.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Cleared before setRootTag, so the binding stored on the root is not overwritten if both
        // are the same view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first bind pass.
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
            // Read under the same lock used for every write to the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No id is recognised or stored; true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to run, so binding only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
