/*
 * Binds the boost bundle deal layout. The constructor maps the root LinearLayout and eleven child
 * views into a twelve-slot array, casts each slot to its declared type, and hands them to the
 * parent in its parameter order. It then tags the root and calls invalidateAll. Rebinding only
 * clears the one-bit dirty flag, because the layout has no variables or observed fields.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class FragmentBoostBundleDealBindingImpl extends FragmentBoostBundleDealBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers here decide which array entry each view lands in. Slot 0 is reserved
        // for the root.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.bundlePrice, 4);
        sViewsWithIds.put(R.id.billingTime, 5);
        sViewsWithIds.put(R.id.bundleCommission, 6);
        sViewsWithIds.put(R.id.normalPrice, 7);
        sViewsWithIds.put(R.id.normalCommission, 8);
        sViewsWithIds.put(R.id.bundleDuration, 9);
        sViewsWithIds.put(R.id.terms, 10);
        sViewsWithIds.put(R.id.start, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentBoostBundleDealBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 equals the root plus eleven id slots. A new id entry needs this size raised too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentBoostBundleDealBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameters are alphabetical, so the slots are passed as 5, 6, 9, 4, 1, 8,
        // 7, 2, 11, 3, 10. For example, billingTime is slot 5 but the first view argument. Each
        // cast must match the view type declared in the layout.
        super(bindingComponent, root, 0
            , (net.quamera.business.lib.views.ProximaView) bindings[5]
            , (net.quamera.business.lib.views.ProximaView) bindings[6]
            , (net.quamera.business.lib.views.ProximaView) bindings[9]
            , (net.quamera.business.lib.views.ProximaView) bindings[4]
            , (net.quamera.business.views.header.TextHeaderView) bindings[1]
            , (net.quamera.business.lib.views.ProximaView) bindings[8]
            , (net.quamera.business.lib.views.ProximaView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (net.quamera.business.lib.views.ProximaView) bindings[11]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (net.quamera.business.views.ClickableSpanTextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping. setRootTag then stores this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after every field is assigned, so the scheduled rebind sees all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets just the single bit in use, replacing the all-ones start value.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the library.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any bit is set, so the result is true from invalidateAll until
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the entire rebind, since no view receives a value.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so the result is always false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
