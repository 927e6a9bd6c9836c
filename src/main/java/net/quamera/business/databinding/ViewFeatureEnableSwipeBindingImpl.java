/*
 * Implements the binding for view_feature_enable_swipe, a layout with no variables. Its
 * constructor maps the tree into a two-slot array, with slot 0 holding the root LinearLayout and
 * slot 1 the view with id imageWithTwoTextsView, and passes both to the base constructor. The
 * remaining methods track a single dirty bit and never change a view.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ImageWithTwoTextsView;

public class ViewFeatureEnableSwipeBindingImpl extends ViewFeatureEnableSwipeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only one id is listed here. The root is not listed because it takes slot 0, so
        // mapBindings is given 2 slots.
        sViewsWithIds.put(R.id.imageWithTwoTextsView, 1);
    }
    private long mDirtyFlags = -1L;

    public ViewFeatureEnableSwipeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewFeatureEnableSwipeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (ImageWithTwoTextsView) bindings[1]
            );
        // Here content is the root, so this clears the root's tag before setRootTag stores the
        // binding on it.
        this.content.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit and schedules a rebind; executeBindings will only
                // clear the bit again.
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
}
