/*
 * Maps the boost-suspend-pending layout into its three view references and keeps one dirty flag.
 * sViewsWithIds puts the header in slot 1, the got-it button in slot 2 and the customer-support
 * button in slot 3, with the root in slot 0. Here the root is a RelativeLayout, and the cast for
 * mboundView0 must match that. invalidateAll closes the constructor, and executeBindings only
 * clears the flag.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityBoostSuspendPendingBindingImpl extends ActivityBoostSuspendPendingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.gotItButton, 2);
        sViewsWithIds.put(R.id.customerSupportButton, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityBoostSuspendPendingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: three ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityBoostSuspendPendingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 leads because the parent's first parameter is the customer-support button.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.ActionButton) bindings[3]
            , (net.quamera.business.views.ActionButton) bindings[2]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            );
        // The root is cast to RelativeLayout here; a different root type in the layout would throw
        // ClassCastException.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, once all references are set.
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
            return false;
        }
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
