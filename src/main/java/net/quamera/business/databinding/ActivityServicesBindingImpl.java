/*
 * Concrete binding for activity_services: mapBindings walks the hierarchy once and fills seventeen
 * slots, which the private constructor hands to the parent's fields. With no variables and no
 * observed fields, the only state is a dirty-flag word: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reads it, each under the instance
 * lock.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityServicesBindingImpl extends ActivityServicesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so no slot is filled from an included layout.
        sIncludes = null;
        // Slot 0 is the layout's root, the RelativeLayout with id root: the root field and the
        // binding root are the same view.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, R.id.add maps to 16, so the add button arrives as bindings[16], the first
        // view passed to the parent constructor.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.tip, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.noResults, 6);
        sViewsWithIds.put(R.id.bottomLayout, 7);
        sViewsWithIds.put(R.id.continueButton, 8);
        sViewsWithIds.put(R.id.skip, 9);
        sViewsWithIds.put(R.id.changesNeededWarning, 10);
        sViewsWithIds.put(R.id.fabBackground, 11);
        sViewsWithIds.put(R.id.walkthroughHint, 12);
        sViewsWithIds.put(R.id.newService, 13);
        sViewsWithIds.put(R.id.newComboService, 14);
        sViewsWithIds.put(R.id.newCategory, 15);
        sViewsWithIds.put(R.id.add, 16);
    }
    public ActivityServicesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 = 16 id slots plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityServicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow the base constructor's parameter order; slot 0 goes to the root field.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.CustomExtendedFloatingActionButton) bindings[16]
            , (androidx.compose.ui.platform.ComposeView) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.compose.ui.platform.ComposeView) bindings[10]
            , (net.quamera.business.views.ActionButton) bindings[8]
            , (android.view.View) bindings[11]
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            , (net.quamera.business.views.CustomExtendedFloatingActionButton) bindings[15]
            , (net.quamera.business.views.CustomExtendedFloatingActionButton) bindings[14]
            , (net.quamera.business.views.CustomExtendedFloatingActionButton) bindings[13]
            , (net.quamera.business.views.NoResultsView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (net.quamera.business.views.SearchView) bindings[4]
            , (net.quamera.business.views.ActionButton) bindings[9]
            , (androidx.compose.ui.platform.ComposeView) bindings[3]
            , (net.quamera.business.views.WalkthroughHintView) bindings[12]
            );
        // Drops the tag that mapBindings read from the root view. setRootTag then lets
        // DataBindingUtil.getBinding find this instance.
        this.root.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings, so hasPendingBindings is
        // true until that runs.
        invalidateAll();
    }

    /**
     * Overwrites every bit with bit 0, the single flag this binding uses, then asks the library to
     * run pending bindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Nonzero means a rebind is pending; the field starts with every bit set and is cleared only
     * by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for any id; this binding declares no variables to set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The parent was given zero observed local fields, so there is no field change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flags; the views receive no bound values and change only through code that
     * uses the fields.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
