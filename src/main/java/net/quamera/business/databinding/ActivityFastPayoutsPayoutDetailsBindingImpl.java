/*
 * Concrete binding for the payout details layout. mapBindings fills a five-slot array: slot 0
 * holds the root LinearLayout and slots 1 to 4 hold the id'd views listed in sViewsWithIds. The
 * private constructor casts them into the parent's fields. The layout has no variables, so the
 * binding work is only a dirty flag that invalidateAll sets and executeBindings clears.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class ActivityFastPayoutsPayoutDetailsBindingImpl extends ActivityFastPayoutsPayoutDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id to a slot. R.id.transactions is slot 4 and is cast to
     * SimpleUpdateOnScrollRecyclerView below, so the slot numbers and the casts must change
     * together.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.paymentDashboard, 2);
        sViewsWithIds.put(R.id.standardPayoutTransactionsLayout, 3);
        sViewsWithIds.put(R.id.transactions, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFastPayoutsPayoutDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityFastPayoutsPayoutDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (net.quamera.business.views.PaymentsDashboardView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (net.quamera.business.views.SimpleUpdateOnScrollRecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings read from the root before setRootTag links this binding to
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 1 marks one rebind as due, and requestRebind then schedules it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings clears the flag.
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
            // No expressions exist, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
