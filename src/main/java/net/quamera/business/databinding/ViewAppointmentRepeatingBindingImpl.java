/*
 * Concrete binding for the repeating layout, resolving four views into one array and tracking
 * rebinding in a dirty-flag word. Unlike sibling bindings it keeps no mboundView0: slot 0 goes
 * straight to the parent as the root field. The private constructor then clears that field's tag,
 * tags the root parameter with this binding and marks itself dirty. No variables or observables
 * are bound, so a rebind only clears the flags.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ViewAppointmentRepeatingBindingImpl extends ViewAppointmentRepeatingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label, 1);
        sViewsWithIds.put(R.id.repeating, 2);
        // The ids take slots 1 to 3 and slot 0 is the LinearLayout, so mapBindings is given a
        // count of 4.
        sViewsWithIds.put(R.id.image, 3);
    }

    public ViewAppointmentRepeatingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewAppointmentRepeatingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        // this.root is the LinearLayout field just set from bindings[0], not the View parameter of
        // the same name.
        this.root.setTag(null);
        // Here root is the constructor's View parameter, which links that view back to this
        // binding for the static bind.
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
        // Returns true for every variableId without storing anything.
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
            // Clearing is the whole rebind; hasPendingBindings stays false until invalidateAll
            // sets bit 1 again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
