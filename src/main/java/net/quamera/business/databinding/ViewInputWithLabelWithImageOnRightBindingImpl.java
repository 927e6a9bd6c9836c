/*
 * Binds the root LinearLayout of the input-with-image layout and two child views, which are looked
 * up by resource id. It declares no variables or observed fields. Construction maps the views,
 * clears the root's tag, records the binding on the root and marks everything dirty.
 * executeBindings later only resets the flags.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.InputWithLabelView;

public class ViewInputWithLabelWithImageOnRightBindingImpl extends ViewInputWithLabelWithImageOnRightBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The id lookups fill slots 1 and 2 of the bindings array. Slot 0 holds the root, which is
        // why mapBindings is asked for 3 slots.
        sViewsWithIds.put(R.id.inputLabel, 1);
        sViewsWithIds.put(R.id.icon, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * -1L marks every bit dirty, so hasPendingBindings stays true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ViewInputWithLabelWithImageOnRightBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewInputWithLabelWithImageOnRightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (the icon) is passed before slot 1 (the input label) because the base constructor
        // takes icon first. The order of the arguments, not the slot numbers, decides which field
        // gets which view.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (InputWithLabelView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared, since the children are found through sViewsWithIds by
        // id.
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
            // Returns true for any id and keeps nothing.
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
