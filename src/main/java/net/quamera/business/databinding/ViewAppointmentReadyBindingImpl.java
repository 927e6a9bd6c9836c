/*
 * Concrete binding for the ready layout that resolves a FrameLayout root and one button into a
 * two-slot array and tracks rebinding in a dirty-flag word. The private constructor passes slot 1
 * up as ready, keeps slot 0 as mboundView0, tags the root with this binding and marks it dirty.
 * With no variables or observables to bind, executeBindings only clears the flags.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ViewAppointmentReadyBindingImpl extends ViewAppointmentReadyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // R.id.ready maps to 1, so the button lands in bindings[1]; slot 0 is the root, hence the
        // count of 2 given to mapBindings.
        sViewsWithIds.put(R.id.ready, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ViewAppointmentReadyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewAppointmentReadyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.quamera.business.views.ActionButtonWithImage) bindings[1]
            );
        // The cast throws ClassCastException if the view in slot 0 is not a FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly bit 1, which is enough for hasPendingBindings to report true until
                // the next executeBindings.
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
        // Accepts any variableId as set and ignores the value.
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
