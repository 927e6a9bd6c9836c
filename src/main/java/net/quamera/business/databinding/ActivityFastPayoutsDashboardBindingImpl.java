/*
 * Concrete binding for the dashboard layout. The public constructor collects the root and five
 * id'd views into a six-slot array using mapBindings and sViewsWithIds. The private constructor
 * casts each slot into the parent's fields. With no layout variables, the only state is a dirty
 * flag that invalidateAll sets and executeBindings clears.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class ActivityFastPayoutsDashboardBindingImpl extends ActivityFastPayoutsDashboardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each id its slot, with slot 0 kept for the root LinearLayout. For example,
     * R.id.payoutDetails is slot 5 and becomes the payoutDetails argument below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.activeBox, 2);
        sViewsWithIds.put(R.id.payoutStatus, 3);
        sViewsWithIds.put(R.id.accountDetails, 4);
        sViewsWithIds.put(R.id.payoutDetails, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFastPayoutsDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the root plus the five ids in slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityFastPayoutsDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.quamera.business.views.OptionWithIconView) bindings[4]
            , (net.quamera.business.views.BoxWithActiveBadge) bindings[2]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (net.quamera.business.views.TextWithLabelView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings read from the root. setRootTag then ties this binding to the
        // root view so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a rebind scheduled, so hasPendingBindings is true until the first
        // executeBindings.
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
        // The local field count is 0, so no observable is registered to report a change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to set on the views; resetting the flag to 0 ends the pending
            // state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
