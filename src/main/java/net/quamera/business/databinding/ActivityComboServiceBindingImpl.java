/*
 * Binds the combo service layout to its fields. A static id-to-slot table lets mapBindings collect
 * six views into an array, and the private constructor hands them, cast, to the parent's fields.
 * With no variables or expressions, invalidateAll sets a single dirty bit and requestRebind
 * schedules executeBindings. That pass only clears the bit.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class ActivityComboServiceBindingImpl extends ActivityComboServiceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The five ids take slots 1 to 5 and slot 0 is the top LinearLayout, hence the count of 6
        // passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.comboTabLayout, 2);
        sViewsWithIds.put(R.id.combosPager, 3);
        sViewsWithIds.put(R.id.remove, 4);
        sViewsWithIds.put(R.id.save, 5);
    }

    public ActivityComboServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityComboServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor: comboTabLayout is slot 2, header slot 1,
        // remove slot 4, root slot 0.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.TabItemWithErrorTabLayout) bindings[2]
            , (net.quamera.business.views.SwipeableViewPager) bindings[3]
            , (net.quamera.business.views.header.ComplexHeaderView) bindings[1]
            , (net.quamera.business.views.ImageActionButton) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (net.quamera.business.views.ActionButton) bindings[5]
            );
        // this.root is the field filled from slot 0, while the bare root is the constructor's View
        // parameter. The field's tag is cleared before setRootTag stores this binding on the view.
        this.root.setTag(null);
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
