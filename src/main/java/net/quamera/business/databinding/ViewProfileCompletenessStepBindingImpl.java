/*
 * Binds the profile completeness step layout, which has several top-level roots rather than a
 * single root view. sViewsWithIds is null, so mapBindings finds all seven views from the roots
 * array alone and stores them in slots 0 to 6. The private constructor hands roots[0] to the base
 * class as its root, and clears the tag on each of the seven views. No variables or observable
 * fields exist, so mDirtyFlags, set by invalidateAll and cleared by executeBindings under the
 * instance lock, is the only state.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ViewProfileCompletenessStepBindingImpl extends ViewProfileCompletenessStepBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, every view has to be found through the roots array alone.
        sViewsWithIds = null;
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ViewProfileCompletenessStepBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Takes an array of roots; the 7 is the number of slots mapBindings fills, one per exposed
        // view.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }
    private ViewProfileCompletenessStepBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the base class's root. iconView is slot 0, so slot 0 here is an exposed
        // view rather than a private root field.
        super(bindingComponent, roots[0], 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Each of the seven views has its tag cleared, since none of them was located by id.
        this.bottomLineFirstLayout.setTag(null);
        this.bottomLineSecondLayout.setTag(null);
        this.iconView.setTag(null);
        this.rightIconView.setTag(null);
        this.secondTextView.setTag(null);
        this.textView.setTag(null);
        this.topLineLayout.setTag(null);
        // The array form of setRootTag records the binding on every root, not only on roots[0].
        setRootTag(roots);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the single flag; setting it keeps a rebind pending.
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
            // Holding no variables, this accepts any id and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is all the rebind does.
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
