/*
 * Concrete binding for fragment_mobile_payments_policy. The constructor finds the three named
 * views in one pass over the inflated tree, passes them to the parent and schedules a first
 * rebind. It has no variables and no observed fields, so executeBindings only clears the dirty
 * flag.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class FragmentMobilePaymentsPolicyBindingImpl extends FragmentMobilePaymentsPolicyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is reserved for the root, so three ids need the four slots requested from
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.termsAndConditions, 2);
        sViewsWithIds.put(R.id.prohibitedList, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentMobilePaymentsPolicyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMobilePaymentsPolicyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // termsAndConditions sits in slot 2 and prohibitedList in slot 3, but the parent takes
        // prohibitedList first, so the indexes are passed as 3 then 2.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.header.TextHeaderView) bindings[1]
            , (net.quamera.business.lib.views.ProximaView) bindings[3]
            , (net.quamera.business.lib.views.ProximaView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding after clearing the layout's own tag, so the library can
        // map the view back to its binding.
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
            return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to a view, so only the flag set by invalidateAll is cleared.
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
