/*
 * Wires the booking redirect layout to its binding. mapBindings fills a two-slot array, with the
 * root at 0 and start at 1; the constructor hands start to the parent and keeps the root layout.
 * No variables or expressions exist, so each rebind pass only clears mDirtyFlags.
 * hasPendingBindings turns true from invalidateAll until that pass runs.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ViewBookingOnlineServiceRedirectBindingImpl extends ViewBookingOnlineServiceRedirectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Start takes slot 1 because slot 0 belongs to the root.
        sViewsWithIds.put(R.id.start, 1);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ViewBookingOnlineServiceRedirectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 covers the root plus start.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewBookingOnlineServiceRedirectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.quamera.business.lib.views.ProximaView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The constructor ends by marking the binding dirty and queuing a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices, since nothing distinguishes one kind of change from
                // another here.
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
        // Reports success for every id although nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass has nothing to bind, so clearing the flags is all that makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits start set, so the binding reads as pending from the moment it is constructed.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
