/*
 * Concrete binding for the add-ons list screen. mapBindings walks the view tree into twelve slots
 * using the id table, and the private constructor casts each slot into the superclass field it
 * belongs to. Slot 0, the root LinearLayout, is kept privately. There are no variables or observed
 * fields, so a binding pass only clears the dirty flag that construction sets.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityAddOnsListBindingImpl extends ActivityAddOnsListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null, so no child view is treated as an included layout binding.
        sIncludes = null;
        // Slots run from 1 to 11; slot 0 is the root, which mapBindings finds by its binding tag
        // rather than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.headerAddButton, 2);
        sViewsWithIds.put(R.id.search, 3);
        sViewsWithIds.put(R.id.selector, 4);
        sViewsWithIds.put(R.id.addOns, 5);
        sViewsWithIds.put(R.id.emptyState, 6);
        sViewsWithIds.put(R.id.emptyStateAddButtonLayout, 7);
        sViewsWithIds.put(R.id.emptyStateAddButton, 8);
        sViewsWithIds.put(R.id.add, 9);
        sViewsWithIds.put(R.id.confirmLayout, 10);
        sViewsWithIds.put(R.id.confirm, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits set at first, so the binding counts as pending until a pass has run.
     */
    private long mDirtyFlags = -1L;

    public ActivityAddOnsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover indices 0 to 11; confirm's 11 is the highest in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityAddOnsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass's alphabetical parameters, not slot order: R.id.add
        // sits in slot 9, so bindings[9] is cast to CustomExtendedFloatingActionButton and passed
        // first. The 0 means no observed fields, matching onFieldChange's constant false.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.CustomExtendedFloatingActionButton) bindings[9]
            , (net.quamera.business.views.SimpleUpdateOnScrollRecyclerView) bindings[5]
            , (net.quamera.business.views.ActionButton) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (net.quamera.business.views.NoResultsView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (net.quamera.business.views.SearchView) bindings[3]
            , (net.quamera.business.views.OptionSelectorView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the mapping tag now that the root is held in a field.
        this.mboundView0.setTag(null);
        // Lets a later lookup on this root return this binding instead of mapping again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock guards every read and write of the flags; the rebind request is made after
        // it is released.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps nothing and returns true whatever id is given.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // A pass here has nothing to apply and only resets the flags to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
