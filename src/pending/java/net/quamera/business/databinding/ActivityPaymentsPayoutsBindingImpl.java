/*
 * Connects the payments payouts layout to its binding. It gathers the root LinearLayout and four
 * views with ids into a five-slot array and passes the views to the parent constructor. With no
 * variables and no observed fields, invalidateAll just sets one dirty bit and asks for a rebind,
 * and executeBindings just clears it, both under the binding's lock.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityPaymentsPayoutsBindingImpl extends ActivityPaymentsPayoutsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so the four ids use slots 1 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.payoutInfo, 2);
        sViewsWithIds.put(R.id.payouts, 3);
        sViewsWithIds.put(R.id.emptyState, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPaymentsPayoutsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root plus the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityPaymentsPayoutsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's fields, not the slots: emptyState is first but comes from
        // slot 4, and header comes from slot 1.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.NoResultsView) bindings[4]
            , (net.quamera.business.views.header.HeaderWithHintView) bindings[1]
            , (net.quamera.business.views.PaymentsDashboardView) bindings[2]
            , (net.quamera.business.views.SimpleUpdateOnScrollRecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag links this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind takes place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as a pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist; any id is accepted and ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
