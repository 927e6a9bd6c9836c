/*
 * Builds the concrete binding for activity_gift_cards by walking the inflated tree once with
 * mapBindings. That walk puts the root in slot 0 and the four views with ids in slots 1 to 4, and
 * the private constructor hands those views to the parent by slot. The layout has no variables and
 * no observed fields, so the only state is mDirtyFlags: it is set when the binding is created or
 * invalidated and cleared when executeBindings runs, and it is always read and written under the
 * instance lock.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

/**
 * Implementation specified by '/layout/activity_gift_cards'.
 * <p>
 * Generated class which performs all linking between view and variables.
 * Inherits from {@link ActivityGiftCardsBinding}.
 */
public class ActivityGiftCardsBindingImpl extends ActivityGiftCardsBinding {

    /**
     * {@link ViewDataBinding} setup methods
     */

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its array slot; slot 0 is kept for the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.search, 2);
        sViewsWithIds.put(R.id.noResult, 3);
        sViewsWithIds.put(R.id.giftCards, 4);
    }

    // views
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public ActivityGiftCardsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 5 is the highest slot, 4, plus one; a smaller size would leave giftCards no
        // room.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityGiftCardsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indexes must match sViewsWithIds, for example giftCards at 4 and search at 2; a
        // mismatch breaks the casts.
        super(bindingComponent, root, 0, (net.quamera.business.views.SimpleUpdateOnScrollRecyclerView) bindings[4], (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1], (net.quamera.business.views.NoResultsView) bindings[3], (net.quamera.business.views.SearchView) bindings[2]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * {@link ViewDataBinding} core methods
     */

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with a local field count of 0, no observable is registered, so nothing can
        // report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }

    }

}
