/*
 * Concrete binding for activity_appointment_add_customer. It maps the inflated tree into an 8-slot
 * array, casts the slots into the parent constructor, and tracks a single dirty flag under this
 * object's lock. No variables or observable fields exist, so a rebind only clears the flag. The
 * constructor finishes with invalidateAll, which schedules the first rebind.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityAppointmentAddCustomerBindingImpl extends ActivityAppointmentAddCustomerBinding  {

    /**
     * Null because no other layouts are included.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each id its slot. Slot 0 is the root, so the ids start at 1. For example,
        // R.id.phone maps to 2, and bindings[2] becomes the phone field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.phone, 2);
        sViewsWithIds.put(R.id.firstName, 3);
        sViewsWithIds.put(R.id.lastName, 4);
        sViewsWithIds.put(R.id.email, 5);
        sViewsWithIds.put(R.id.addAndInvite, 6);
        sViewsWithIds.put(R.id.add, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAppointmentAddCustomerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the seven ids in sViewsWithIds. Both the count and the map must
        // change together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAppointmentAddCustomerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's alphabetical parameter order but read the mapped slots.
        // For example, add reads slot 7 and email reads slot 5.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.ActionButton) bindings[7]
            , (net.quamera.business.views.ActionButton) bindings[6]
            , (net.quamera.business.views.InputWithLabelView) bindings[5]
            , (net.quamera.business.views.InputWithLabelView) bindings[3]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (net.quamera.business.views.InputWithLabelView) bindings[4]
            , (net.quamera.business.views.InputWithLabelView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Lowers the all-ones initial flag to 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock is shared with hasPendingBindings and executeBindings, which also touch
        // mDirtyFlags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings resets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The argument is not stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields (count 0), so there is no change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag is the only work done. No view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
