/*
 * Concrete binding for the expiration-date screen. It maps five view ids to array slots 1 to 5,
 * unpacks them into the parent's fields and keeps a dirty flag under the instance lock. No
 * variables or observed fields are handled, so a bind pass only clears that flag.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityEditExpirationDateBindingImpl extends ActivityEditExpirationDateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 holds the root, so mapBindings is asked for 6 slots; okButton sits in slot 5 even
        // though it is third in the constructor call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.never, 2);
        sViewsWithIds.put(R.id.selectDate, 3);
        sViewsWithIds.put(R.id.picker, 4);
        sViewsWithIds.put(R.id.okButton, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityEditExpirationDateBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityEditExpirationDateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's alphabetical parameter order, not slot order; the 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (net.quamera.business.views.CustomRadioButton) bindings[2]
            , (net.quamera.business.views.ActionButton) bindings[5]
            , (net.quamera.business.views.DatePicker) bindings[4]
            , (net.quamera.business.views.CustomRadioButton) bindings[3]
            );
        // The root must be a LinearLayout at slot 0, or this cast throws.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Cleared before setRootTag writes the root's tag, so the binding stored there is not
        // wiped if both are the same view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value means a bind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock that invalidateAll and executeBindings also hold when writing.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored for any id, and true is returned every time.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions, binding only clears the flag, so hasPendingBindings turns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
