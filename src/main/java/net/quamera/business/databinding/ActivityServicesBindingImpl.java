package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

/**
 * Concrete binding for the services layout. It has no expressions, so it finds the views once and
 * tracks a single dirty flag.
 */
public class ActivityServicesBindingImpl extends ActivityServicesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the outer FrameLayout and R.id.root takes slot 1, so the root field and the
        // binding root are different views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.root, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(R.id.tip, 4);
        sViewsWithIds.put(R.id.search, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.noResults, 7);
        sViewsWithIds.put(R.id.bottomLayout, 8);
        sViewsWithIds.put(R.id.continueButton, 9);
        sViewsWithIds.put(R.id.skip, 10);
        sViewsWithIds.put(R.id.changesNeededWarning, 11);
        sViewsWithIds.put(R.id.fabBackground, 12);
        sViewsWithIds.put(R.id.walkthroughHint, 13);
        sViewsWithIds.put(R.id.newService, 14);
        sViewsWithIds.put(R.id.newComboService, 15);
        sViewsWithIds.put(R.id.newCategory, 16);
        sViewsWithIds.put(R.id.add, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityServicesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 = 17 id slots plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityServicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow the base constructor's parameter order. Slot 1 goes to the root field,
        // and slot 0 is kept below.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.CustomExtendedFloatingActionButton) bindings[17]
            , (androidx.compose.ui.platform.ComposeView) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.compose.ui.platform.ComposeView) bindings[11]
            , (net.quamera.business.views.ActionButton) bindings[9]
            , (android.view.View) bindings[12]
            , (androidx.compose.ui.platform.ComposeView) bindings[2]
            , (net.quamera.business.views.CustomExtendedFloatingActionButton) bindings[16]
            , (net.quamera.business.views.CustomExtendedFloatingActionButton) bindings[15]
            , (net.quamera.business.views.CustomExtendedFloatingActionButton) bindings[14]
            , (net.quamera.business.views.NoResultsView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (net.quamera.business.views.SearchView) bindings[5]
            , (net.quamera.business.views.ActionButton) bindings[10]
            , (androidx.compose.ui.platform.ComposeView) bindings[4]
            , (net.quamera.business.views.WalkthroughHintView) bindings[13]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Drops the tag that mapBindings read from the outer view. setRootTag then lets
        // DataBindingUtil.getBinding find this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial value with one bit and schedules a first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
