/*
 * Concrete binding for the report date picker layout. The constructor walks the inflated tree
 * once, puts each view that has an id into a slot of an array and hands the views to the base
 * class. The layout has no variables or observable fields, so the binding cycle is only a
 * dirty-flag round trip: invalidateAll marks work as pending and requests a rebind, and
 * executeBindings just clears the flag.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityReportDatePickerBindingImpl extends ActivityReportDatePickerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
        // ids start at 1.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.datePicker, 2);
        sViewsWithIds.put(R.id.confirm, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    // all bits set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityReportDatePickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityReportDatePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the base constructor's parameter order, not in slot order: slot
        // 3 is confirm, 2 is datePicker and 1 is header. The 0 means no observed fields.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.ActionButton) bindings[3]
            , (net.quamera.business.views.ScheduleWithMonthPickerView) bindings[2]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, so the first rebind is requested only after every field is assigned.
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
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Only clears the pending flag; no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
