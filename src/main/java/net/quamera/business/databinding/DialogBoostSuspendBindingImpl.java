/*
 * Gathers the boost-suspend dialog's views into typed fields of the parent binding. The public
 * constructor collects the views into an array by id. The private constructor casts each array
 * slot to its view type, passes the views to the parent and marks the binding dirty. With no bound
 * variables and no observed fields, a rebind only clears the dirty flag and changes no view.
 * invalidateAll, hasPendingBindings and executeBindings all share mDirtyFlags, and each reads or
 * writes it under the instance lock.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class DialogBoostSuspendBindingImpl extends DialogBoostSuspendBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
     * fourteen ids fill slots 1 to 14.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.suspendLayout, 2);
        sViewsWithIds.put(R.id.suspendImageWithTwoTextsView, 3);
        sViewsWithIds.put(R.id.suspendStatsLayout, 4);
        sViewsWithIds.put(R.id.revenueView, 5);
        sViewsWithIds.put(R.id.appointmentsView, 6);
        sViewsWithIds.put(R.id.clientsView, 7);
        sViewsWithIds.put(R.id.futureAppointmentsView, 8);
        sViewsWithIds.put(R.id.suspendButton, 9);
        sViewsWithIds.put(R.id.goBackButton, 10);
        sViewsWithIds.put(R.id.submittedLayout, 11);
        sViewsWithIds.put(R.id.submittedImageWithTwoTextsView, 12);
        sViewsWithIds.put(R.id.submittedButton, 13);
        sViewsWithIds.put(R.id.submittedCustomerSupportButton, 14);
    }

    public DialogBoostSuspendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 15 is one root slot plus the fourteen mapped ids. Adding an id with slot 15 to
        // the table above also means raising this count, or the array has no room for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DialogBoostSuspendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order, not slot order. For example,
        // revenueView sits in slot 5 but is the sixth view passed. The 0 tells the parent that no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.TextWithLabelView) bindings[6]
            , (net.quamera.business.views.TextWithLabelView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (net.quamera.business.views.TextWithLabelView) bindings[8]
            , (net.quamera.business.views.ActionButton) bindings[10]
            , (net.quamera.business.views.TextWithLabelView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (net.quamera.business.views.ActionButton) bindings[13]
            , (net.quamera.business.views.ActionButton) bindings[14]
            , (net.quamera.business.views.ImageWithTwoTextsView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (net.quamera.business.views.ActionButton) bindings[9]
            , (net.quamera.business.views.ImageWithTwoTextsView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.root.setTag(null);
        setRootTag(root);
        // Lowers the flags to the single bit 1, which is still non-zero, and requests a rebind
        // even though nothing is bound.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as accepted and keeps nothing, because there are no variables
        // to assign.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
