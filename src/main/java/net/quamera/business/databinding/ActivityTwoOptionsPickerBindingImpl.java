/*
 * Creates the two-options picker binding from an inflated view tree. mapBindings fills a five-slot
 * array: the root at 0 and four views by id. The private constructor passes those slots to the
 * superclass in slot order and schedules a first pass. A one-bit dirty flag, guarded by this
 * object's monitor, is the only state. executeBindings just clears it, because the layout binds no
 * variables.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityTwoOptionsPickerBindingImpl extends ActivityTwoOptionsPickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is the root LinearLayout, so the four ids take slots 1 to 4.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.optionSelector, 2);
        sViewsWithIds.put(R.id.picker, 3);
        sViewsWithIds.put(R.id.save, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTwoOptionsPickerBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is one more than the highest slot number, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityTwoOptionsPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order (header, optionSelector, picker, save) happens to match slots 1 to
        // 4.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (net.quamera.business.views.OptionSelectorView) bindings[2]
            , (net.quamera.business.views.ValuePickerView) bindings[3]
            , (net.quamera.business.views.ActionButton) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout's tag from the root view once mapBindings has read it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0 and requests a rebind. Until that pass runs, hasPendingBindings returns true.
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
            // Any nonzero value counts as pending. With a single bit in use, that means the flag
            // is 1.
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
        // Always false: with a local field count of 0 there is nothing whose change could mark
        // this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The only effect of a pass is to reset the flag, so a second pass without invalidateAll
        // does nothing new.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
