/*
 * Implements the binding for view_feature_enable_recycler_view, a layout with no variables or
 * observable fields. The public constructor walks the view tree once with mapBindings, passes the
 * three id-bearing views to the base constructor and keeps the root FrameLayout to itself. The
 * dirty-flag methods only record that a rebind was requested, and executeBindings clears the flag
 * without touching any view.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import net.quamera.business.R;

public class ViewFeatureEnableRecyclerViewBindingImpl extends ViewFeatureEnableRecyclerViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
        // three ids take slots 1 to 3 and mapBindings needs 4 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.tabLayout, 3);
    }
    /**
     * Starts with all bits set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;

    public ViewFeatureEnableRecyclerViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewFeatureEnableRecyclerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (RecyclerView) bindings[2]
            , (TabLayout) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's tag once mapBindings has read it; setRootTag then stores this binding
        // on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // There is nothing to bind, so this only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
