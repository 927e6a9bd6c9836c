/*
 * Wires an image view and two text views, found by mapBindings across an array of root views, into
 * the fields of ViewImageWithTwoTextsBinding. The binding has no variables and observes no fields,
 * so its only state is the dirty-flag cycle. The constructor calls invalidateAll, requestRebind
 * schedules a pass, and executeBindings only clears mDirtyFlags.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewImageWithTwoTextsBindingImpl extends ViewImageWithTwoTextsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts as -1L, with every bit set, so hasPendingBindings reports true even before
     * invalidateAll runs. Every read and write holds the lock on this.
     */
    private long mDirtyFlags = -1L;

    public ViewImageWithTwoTextsBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // With no id table, the 3-slot array is filled from the roots. Slot 0 is cast to the
        // image, slot 1 to the text and slot 2 to the description, so these indexes must agree
        // with the layout.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private ViewImageWithTwoTextsBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Only roots[0] becomes the binding's root view. setRootTag below still records the
        // binding on every root in the array.
        super(bindingComponent, roots[0], 0
            , (AppCompatTextView) bindings[2]
            , (ImageView) bindings[0]
            , (AppCompatTextView) bindings[1]
            );
        this.descriptionView.setTag(null);
        this.imageView.setTag(null);
        this.textView.setTag(null);
        setRootTag(roots);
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
            // Accepts any variableId, ignores the value and returns true.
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
