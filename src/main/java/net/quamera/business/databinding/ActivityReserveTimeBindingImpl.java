/*
 * Concrete binding for the reservation layout. Its constructor fills an eight-slot array by
 * walking the view tree, keeps slot 0 as the root LinearLayout and passes slots 1 to 7 to the base
 * constructor. There are no variables or observed fields, so the only pending state is one dirty
 * flag, which invalidateAll sets and executeBindings clears.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityReserveTimeBindingImpl extends ActivityReserveTimeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 belongs to the root, so the ids begin at 1. The count passed to mapBindings must
        // stay one above the highest slot here.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.date, 2);
        sViewsWithIds.put(R.id.resources, 3);
        sViewsWithIds.put(R.id.reason, 4);
        sViewsWithIds.put(R.id.delete, 5);
        sViewsWithIds.put(R.id.cancel, 6);
        sViewsWithIds.put(R.id.save, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    // all bits set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityReserveTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityReserveTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the base constructor: 6 is cancel, 7 is save, 5 is delete,
        // and so on. The 0 means no observable fields.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.ActionButton) bindings[6]
            , (net.quamera.business.views.appointment.AppointmentStartAndEndDateView) bindings[2]
            , (net.quamera.business.views.ImageActionButton) bindings[5]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (net.quamera.business.views.InputWithLabelView) bindings[4]
            , (net.quamera.business.views.appointment.AppointmentResourcesView) bindings[3]
            , (net.quamera.business.views.ActionButton) bindings[7]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag, which mapBindings read; setRootTag then ties this binding
        // to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single invalidation bit. After construction the flags drop from all
                // bits set to just this one.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true between invalidateAll and the next executeBindings, because after
            // construction only those two write the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every id as set and keeps nothing, since executeBindings reads no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
