/*
 * Implements the binding for the restricted-access layout. It declares no variables and observes
 * no fields, so a binding pass only clears the dirty flag. Construction runs mapBindings over the
 * root with sViewsWithIds, filling a six-slot array with the root at slot 0 and the ids at slots 1
 * to 5. The cast views then go to the parent constructor. The constructor ends with invalidateAll,
 * which sets the flag and asks the base class to schedule a rebind.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityRestrictedAccessBindingImpl extends ActivityRestrictedAccessBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot numbers decide the casts below: title at 1 and description at 2 are both
        // AppCompatTextView, and buttonsLayout at 3 is a LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.description, 2);
        sViewsWithIds.put(R.id.buttonsLayout, 3);
        sViewsWithIds.put(R.id.contactUs, 4);
        sViewsWithIds.put(R.id.maybeLater, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityRestrictedAccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityRestrictedAccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0, and onFieldChange returns false for every id.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (net.quamera.business.views.ContactUsView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (net.quamera.business.views.ActionButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Slot 0 is the root view itself, a RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to run executeBindings later; until then, hasPendingBindings reports
        // the flag set just above.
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
        // Clearing the flag under the lock keeps this write ordered with the one in invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
