/*
 * Concrete binding for the hide-in-search dialog layout. It maps the layout's five views into an
 * array, hands them to the parent, and tracks pending rebinds with one dirty flag. With no
 * variables or observed fields, a rebind has nothing to set.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class DialogOnlineBookingHideInSearchBindingImpl extends DialogOnlineBookingHideInSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.description, 2);
        sViewsWithIds.put(R.id.hide, 3);
        sViewsWithIds.put(R.id.cancel, 4);
    }

    public DialogOnlineBookingHideInSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 5 is the root slot plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogOnlineBookingHideInSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cancel button is cast from slot 4 and hide from slot 3, as mapped above. The zero
        // means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.ActionButton) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (net.quamera.business.views.ActionButton) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the plain tag on the view held by the root field. setRootTag, called with the
        // View parameter, then stores the binding on the root.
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
            return true;
    }

    /**
     * Always false, because no field is watched, so no field change can request a rebind.
     */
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
