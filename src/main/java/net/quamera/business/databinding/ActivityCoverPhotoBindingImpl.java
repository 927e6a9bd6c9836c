/*
 * Concrete cover photo binding. It pulls the identified views out of the inflated tree into the
 * parent's fields and keeps direct references to two containers that have no field in the parent.
 * It also keeps a one-bit dirty state that executeBindings clears without touching any view.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

@SuppressWarnings("unchecked")
public class ActivityCoverPhotoBindingImpl extends ActivityCoverPhotoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 2 through 8 because slots 0 and 1 belong to the root and to a container
        // with no id, which mapBindings finds by tag. That gives an array of 9.
        sViewsWithIds.put(R.id.addCoverLayout, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.descriptionView, 4);
        sViewsWithIds.put(R.id.coverLayout, 5);
        sViewsWithIds.put(R.id.coverView, 6);
        sViewsWithIds.put(R.id.editCoverButton, 7);
        sViewsWithIds.put(R.id.continueButton, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Holds the container in slot 1; it has no id, so this reference is the only way to reach it
     * through the binding.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public ActivityCoverPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityCoverPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (net.quamera.business.views.ActionButton) bindings[8]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (net.quamera.business.views.ImageActionButton) bindings[7]
            , (net.quamera.business.views.header.ComplexHeaderView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        // Both containers have their tag cleared once the lookup has used it.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the whole binding dirty; requestRebind then schedules
                // executeBindings, which resets it to 0.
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
        // No local field ids exist, since the parent was given a count of 0, so the switch is
        // empty and every change reports false.
        switch (localFieldId) {
        }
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
