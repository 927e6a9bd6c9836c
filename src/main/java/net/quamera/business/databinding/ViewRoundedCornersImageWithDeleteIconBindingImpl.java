/*
 * Holds the views of a layout inflated as an array of root views: a rounded-corner image and a
 * remove button, both found by binding tag. The layout declares no variables or observed fields,
 * so the invalidate, pending-check and execute cycle only sets and clears a dirty flag under the
 * instance lock.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.views.ImageActionButton;
import net.quamera.business.views.RoundedCornersImageView;

public class ViewRoundedCornersImageWithDeleteIconBindingImpl extends ViewRoundedCornersImageWithDeleteIconBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public ViewRoundedCornersImageWithDeleteIconBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // Asks for 2 slots with no include table and no id table, so both views are located
        // through their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewRoundedCornersImageWithDeleteIconBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // The first root becomes the binding root; slot 0 is the image and slot 1 the remove
        // button.
        super(bindingComponent, root[0], 0
            , (RoundedCornersImageView) bindings[0]
            , (ImageActionButton) bindings[1]
            );
        // The tags were only needed for the lookup above, so they are cleared once the fields hold
        // the views.
        this.image.setTag(null);
        this.remove.setTag(null);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }



    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to apply, a rebind only clears the flag, after which hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
