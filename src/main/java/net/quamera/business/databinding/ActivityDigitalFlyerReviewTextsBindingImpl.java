/*
 * Concrete binding for the review-texts layout. The public constructor has mapBindings collect the
 * root and three id-tagged views into a four-slot array. The private constructor hands them to the
 * parent and marks the binding dirty. With no variables or observed fields, setVariable,
 * onFieldChange and executeBindings do no view work. The only state is a dirty flag: invalidateAll
 * sets it under the instance lock and executeBindings clears it.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.NoResultsView;
import net.quamera.business.views.SimpleUpdateOnScrollRecyclerView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public class ActivityDigitalFlyerReviewTextsBindingImpl extends ActivityDigitalFlyerReviewTextsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for the three views with ids; slot 0 is the root, which mapBindings fills on
     * its own.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.noResultsView, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    public ActivityDigitalFlyerReviewTextsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 covers slots 0 to 3, the root and the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityDigitalFlyerReviewTextsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here slot order matches parameter order, header 1, noResultsView 2, recyclerView 3, with
        // slot 0 as rootLayout.
        super(bindingComponent, root, 0
            , (SimpleTextHeaderView) bindings[1]
            , (NoResultsView) bindings[2]
            , (SimpleUpdateOnScrollRecyclerView) bindings[3]
            , (RelativeLayout) bindings[0]
            );
        // Drops the layout tag from the root before setRootTag stores this binding on it;
        // invalidateAll runs last so the rebind sees every field set.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with the single bit in use and schedules a
                // rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings hold, so a
        // half-finished update is never seen.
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
            // Answers true for any id and keeps nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so every change report is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to bind, so the pass only resets the flag to zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
