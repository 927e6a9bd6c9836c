/*
 * Builds the select-business-category binding. mapBindings fills a six-slot array with the root
 * layout and five identified views, and the constructor passes those slots to the parent in field
 * order. A dirty-flag word guarded by synchronized(this) records whether a binding pass is due,
 * and invalidateAll sets it during construction. The code handles no variables or observed fields,
 * so a pass only clears the flag.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySelectBusinessCategoryBindingImpl extends ActivitySelectBusinessCategoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 go to the identified views because slot 0 holds the root, giving the array
        // size 6 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(net.quamera.business.R.id.header, 1);
        sViewsWithIds.put(net.quamera.business.R.id.recyclerView, 2);
        sViewsWithIds.put(net.quamera.business.R.id.primaryCategoryLabel, 3);
        sViewsWithIds.put(net.quamera.business.R.id.primaryCategory, 4);
        sViewsWithIds.put(net.quamera.business.R.id.save, 5);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivitySelectBusinessCategoryBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With sIncludes null, only the root and the five listed ids are collected into the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySelectBusinessCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: primaryCategory is in slot 4 but is the second
        // argument, and primaryCategoryLabel is in slot 3 but is the third. Both casts are to
        // AppCompatTextView, so exchanging them would compile and mix the two views up.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.header.HeaderWithHintView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (net.quamera.business.views.ActionButton) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared first, and setRootTag then marks root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks every binding as stale and asks for a pass, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writes 0x1 over the all-ones starting value. Bit 0 is the only flag this class
                // uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means invalidateAll has run since the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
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
            // Resetting the flag under the same lock is the entire pass, since no view here takes
            // a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
