/*
 * Concrete binding for fragment_privacy_rights: it collects the layout's views into an array,
 * passes four of them to the abstract parent and keeps the root RelativeLayout. The layout
 * declares no variables or observed fields, so the dirty flags only mark a pending invalidate, and
 * executeBindings just clears them.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class FragmentPrivacyRightsBindingImpl extends FragmentPrivacyRightsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each value is the view's slot in the array that mapBindings fills, with slot 0 the root;
        // the private constructor casts by these slots, so R.id.accepted at slot 3 becomes
        // accepted and R.id.symbole at slot 4 becomes header.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.inspector, 1);
        sViewsWithIds.put(R.id.policyChanges, 2);
        sViewsWithIds.put(R.id.accepted, 3);
        sViewsWithIds.put(R.id.symbole, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentPrivacyRightsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPrivacyRightsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.quamera.business.lib.views.ProximaView) bindings[3]
            , (net.quamera.business.views.header.TextHeaderView) bindings[4]
            , (net.quamera.business.lib.views.ProximaView) bindings[1]
            , (net.quamera.business.lib.views.ProximaView) bindings[2]
            );
        // The root's tag is cleared and then set by setRootTag so the view maps back to this
        // binding; invalidateAll then schedules the first pass.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in use; any nonzero value keeps hasPendingBindings true
                // until executeBindings resets it.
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on data here, so clearing the flags under the lock is the whole
            // rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
