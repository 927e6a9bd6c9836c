/*
 * Fills the month list row binding from its inflated views and keeps a single dirty bit, because
 * the layout has no variables. The constructor maps the tree into three slots. The root
 * LinearLayout in slot 0 becomes the parent's public root field instead of a private view field.
 * executeBindings only clears that bit, so a pass changes no view.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ViewBoostListMonthBindingImpl extends ViewBoostListMonthBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 and 2 hold month and clients. The root takes slot 0, which gives the array size
        // of 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.month, 1);
        sViewsWithIds.put(R.id.clients, 2);
    }

    public ViewBoostListMonthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewBoostListMonthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes clients, month and root in that order, so slots 2, 1 and 0 are passed.
        super(bindingComponent, root, 0
            , (net.quamera.business.lib.views.ProximaView) bindings[2]
            , (net.quamera.business.lib.views.ProximaView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // The root is a public field here, so its tag is cleared through this.root, not through a
        // separate mboundView0 field.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. It marks the whole layout as needing one pass.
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
        // Any variable id is accepted and ignored, since the layout declares none.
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
        // The flag is cleared under the lock shared with invalidateAll and hasPendingBindings.
        // Nothing else happens in the pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
