/*
 * Binds activity_policy_setup by finding its views once and then tracking only whether a rebind is
 * due. The public constructor has mapBindings walk the inflated tree into a five-slot array. The
 * private constructor hands slots 1 to 4 to the parent's fields and keeps slot 0 as the root
 * RelativeLayout. It then calls invalidateAll, which marks the binding dirty and schedules a pass.
 * executeBindings writes nothing to the views and only clears the flag, so hasPendingBindings
 * turns false after that pass and stays false until invalidateAll runs again.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityPolicySetupBindingImpl extends ActivityPolicySetupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, with slot 0 kept for the root. Four
        // ids plus the root give the size 5 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.policyHeadline, 2);
        sViewsWithIds.put(R.id.policyInput, 3);
        sViewsWithIds.put(R.id.save, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityPolicySetupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityPolicySetupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (net.quamera.business.views.InputWithLabelView) bindings[3]
            , (net.quamera.business.views.ActionButton) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag removes the layout marker from the root view, and setRootTag then links
        // this binding to root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The monitor guards mDirtyFlags, because the scheduled pass and other callers read and
        // clear the same field.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with every bit set, so the binding counts as pending from
            // construction. The constructor's invalidateAll narrows the value to 0x1, and
            // executeBindings clears it to 0.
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
        // The parent receives a local field count of 0, so no observable fields are registered and
        // no change notice can ask for a rebind.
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
