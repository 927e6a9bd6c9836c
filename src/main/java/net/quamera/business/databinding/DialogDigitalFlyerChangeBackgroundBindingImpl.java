/*
 * Concrete binding for the flyer background dialog. It maps three tagged views and the root into
 * an array, casts them into the parent's fields, and runs a dirty-flag cycle with nothing to bind.
 * invalidateAll sets the flag and requests a rebind, and executeBindings just clears it.
 * hasPendingBindings is true only while the flag is nonzero.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class DialogDigitalFlyerChangeBackgroundBindingImpl extends DialogDigitalFlyerChangeBackgroundBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Starts at 1 because index 0 of the binding array belongs to the root view.
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.collapse, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    public DialogDigitalFlyerChangeBackgroundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 means index 0 for the root, then content, collapse and recyclerView at 1, 2
        // and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogDigitalFlyerChangeBackgroundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order: collapse from index 2, content from
        // 1, recyclerView from 3 and root from 0.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (net.quamera.business.views.MaxHeightLinearLayout) bindings[1]
            , (net.quamera.business.views.SimpleUpdateOnScrollRecyclerView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.root.setTag(null);
        setRootTag(root);
        // Schedules the first rebind pass immediately, so hasPendingBindings returns true until it
        // has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Setting the flag before asking for a rebind lets the pending state be seen as soon as
        // the request is made.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the only work, since no view property depends on a variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
