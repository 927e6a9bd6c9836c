/*
 * Connects the backgrounds layout to its typed binding. A static table gives each id-bearing view
 * a slot in the array that mapBindings fills, and the private constructor casts those slots into
 * the parent's fields. A single dirty flag drives the rebind cycle: invalidateAll sets it and
 * schedules a pass, hasPendingBindings reports it, and executeBindings clears it without writing
 * any view property.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

@SuppressWarnings("unused")
public class ActivityDigitalFlyerBackgroundsBindingImpl extends ActivityDigitalFlyerBackgroundsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 come from this table; slot 0 is not listed here and ends up holding the
        // root RelativeLayout that becomes rootLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.walkthroughHint, 3);
    }

    public ActivityDigitalFlyerBackgroundsBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The array size 4 has to exceed the highest slot in sViewsWithIds (3), because slot 0 is
        // also used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityDigitalFlyerBackgroundsBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
, (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
, (net.quamera.business.views.SimpleUpdateOnScrollRecyclerView) bindings[2]
, (android.widget.RelativeLayout) bindings[0]
, (net.quamera.business.views.WalkthroughHintView) bindings[3]
);
        // Clears the tag that marked the root for mapBindings, before setRootTag stores this
        // binding on the root view so a later bind or DataBindingUtil.getBinding on that view
        // finds it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single bit 0x1, which keeps
                // hasPendingBindings true until executeBindings runs.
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
        // The local field count is 0, so no observable is watched and this never asks for a
        // rebind.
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
