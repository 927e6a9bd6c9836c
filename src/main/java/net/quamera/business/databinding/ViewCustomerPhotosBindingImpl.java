/*
 * Completes the photos binding by mapping the inflated tree into four slots. The id-mapped views
 * are passed up in field order, and the root RelativeLayout is kept in slot 0. A dirty-flag field
 * guarded by the object's lock tracks pending rebinds: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings tests it. No variables or observed
 * fields exist, so setVariable stores nothing and onFieldChange reports no change.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ViewCustomerPhotosBindingImpl extends ViewCustomerPhotosBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot order is photos 1, zeroState 2, addPhoto 3; slot 0 stays free for the root.
        sViewsWithIds.put(R.id.photos, 1);
        sViewsWithIds.put(R.id.zeroState, 2);
        sViewsWithIds.put(R.id.addPhoto, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewCustomerPhotosBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewCustomerPhotosBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes its views in field-name order while the slots follow the id table
        // above. So addPhoto comes from bindings[3], photos from bindings[1] and zeroState from
        // bindings[2]. Changing the table means changing these casts too.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.CustomFloatingActionButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the view can later be traced back to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Invalidation only needs bit 0x1; requestRebind then schedules executeBindings.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock makes hasPendingBindings return false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
