/*
 * Builds the month-picker schedule binding. A static table places five view ids in slots 1 through
 * 5, the root LinearLayout fills slot 0, and the constructor hands slots 1 to 5 to the parent
 * while keeping the root in a private field. With no variables, the rebind cycle only sets and
 * clears a dirty flag.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.calendar.schedule.view.ScheduleView;

public class ViewScheduleWithMonthPickerBindingImpl extends ViewScheduleWithMonthPickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The value put for each id is its slot in the bindings array, e.g. schedule at 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scheduleMonthLayout, 1);
        sViewsWithIds.put(R.id.scheduleMonthPrev, 2);
        sViewsWithIds.put(R.id.scheduleMonth, 3);
        sViewsWithIds.put(R.id.scheduleMonthNext, 4);
        sViewsWithIds.put(R.id.schedule, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ViewScheduleWithMonthPickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 = five id-mapped views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewScheduleWithMonthPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical order, so the slots read 5, 3, 1, 4, 2 rather
        // than in sequence.
        super(bindingComponent, root, 0
            , (ScheduleView) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            );
        // The parent has no field for the root, so it is held here.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root was found by tag, so only its tag is cleared.
        this.mboundView0.setTag(null);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to apply; clearing the flag ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
