/*
 * Binds the opening-calendar screen's view tree to typed fields through one pass over the root. A
 * static table gives each view with an id a slot, the constructor collects those views into an
 * array and hands them to the superclass, and one dirty bit drives rebinding. invalidateAll sets
 * the bit and schedules a rebind, hasPendingBindings reports whether it is set, and
 * executeBindings only clears it, because no variables or observed fields are bound.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityOpeningCalendarBindingImpl extends ActivityOpeningCalendarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 of the bindings array is kept for the root, so the views with ids take slots 1 to
        // 14; the array size of 15 used in the constructor must stay one more than the highest
        // slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.month, 2);
        sViewsWithIds.put(R.id.addDayOff, 3);
        sViewsWithIds.put(R.id.addStafferTimeOff, 4);
        sViewsWithIds.put(R.id.add, 5);
        sViewsWithIds.put(R.id.fabBackground, 6);
        sViewsWithIds.put(R.id.calendar, 7);
        sViewsWithIds.put(R.id.prevMonth, 8);
        sViewsWithIds.put(R.id.nextMonth, 9);
        sViewsWithIds.put(R.id.shifts, 10);
        sViewsWithIds.put(R.id.selectedDay, 11);
        sViewsWithIds.put(R.id.staffManagement, 12);
        sViewsWithIds.put(R.id.monthLayout, 13);
        sViewsWithIds.put(R.id.timeOffs, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityOpeningCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings searches the root's tree and puts each view found under a mapped id into its
        // slot, for example the view with R.id.calendar into bindings[7].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityOpeningCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type the superclass expects and passed in the superclass's
        // parameter order, not in slot order: bindings[5] (R.id.add) comes first, as a
        // CustomFloatingActionButton. A layout view of another type makes its cast throw
        // ClassCastException. The 0 is the count of observed local fields.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.CustomFloatingActionButton) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (net.quamera.business.calendar.schedule.view.ScheduleView) bindings[7]
            , (android.view.View) bindings[6]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (net.quamera.business.lib.views.ProximaView) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (net.quamera.business.views.WorkingHoursWithDateView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // setRootTag attaches this binding to the root view, so the binding can later be looked up
        // from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. Setting it under the lock marks the whole layout stale
                // before requestRebind schedules executeBindings.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a rebind does here. After it runs, hasPendingBindings
            // returns false until invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
