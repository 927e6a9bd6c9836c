/*
 * Implements the binding for activity_business_package_changed, which declares no variables or
 * expressions. mapBindings fills a 7-slot array: slot 0 is the root LinearLayout, and slots 1 to 6
 * are the six views with ids, which go to the parent constructor. A single dirty-flag long, locked
 * on this, tracks pending work. invalidateAll sets it to 0x1 and requests a rebind, and
 * executeBindings resets it to zero.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityBusinessPackageChangedBindingImpl extends ActivityBusinessPackageChangedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id is mapped to its slot index. Index 6 is the highest, which is why 7 is
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.ok, 5);
        sViewsWithIds.put(R.id.send, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBusinessPackageChangedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityBusinessPackageChangedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields. The arguments follow the parent's parameter order, not slot
        // order: description from slot 3 comes first, and title from slot 2 comes last.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (net.quamera.business.views.ActionButton) bindings[5]
            , (net.quamera.business.views.ActionButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root layout after it has been mapped to slot 0.
        this.mboundView0.setTag(null);
        // Lets this binding be found again from the root view.
        setRootTag(root);
        // Leaves one rebind pending right after construction.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no layout variables to store, so the variable is not kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no rebind is ever needed from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; no views change.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
