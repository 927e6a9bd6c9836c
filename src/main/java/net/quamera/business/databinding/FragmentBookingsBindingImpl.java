/*
 * Finds the views of fragment_bookings, hands them to the superclass, and runs a binding pass that
 * binds no data. Construction walks the view tree once with mapBindings, passes the found views
 * up, tags the root and marks the binding dirty. From then on, mDirtyFlags stays nonzero until
 * executeBindings clears it, and hasPendingBindings reports exactly that state.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class FragmentBookingsBindingImpl extends FragmentBookingsBinding  {

    /**
     * Null because the layout pulls in no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the array that mapBindings fills. Slot 0 holds the outermost
        // FrameLayout, so ids start at 1 and the array needs 14 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.agenda, 3);
        sViewsWithIds.put(R.id.calendarPager, 4);
        sViewsWithIds.put(R.id.schedule, 5);
        sViewsWithIds.put(R.id.notificationPopup, 6);
        sViewsWithIds.put(R.id.fabBackground, 7);
        sViewsWithIds.put(R.id.modeSwitch, 8);
        sViewsWithIds.put(R.id.currentDate, 9);
        sViewsWithIds.put(R.id.changeLandscapeMode, 10);
        sViewsWithIds.put(R.id.addAppointment, 11);
        sViewsWithIds.put(R.id.addTimeReservation, 12);
        sViewsWithIds.put(R.id.add, 13);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with every bit set and is reset to 1 by invalidateAll during construction. Any
     * nonzero value means a binding pass is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentBookingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings looks up each id from sViewsWithIds under root and stores the view at its
        // slot. For example, the view with R.id.add lands in bindings[13], which the next
        // constructor casts and passes as the add argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentBookingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: header comes from slot
        // 2 but is the ninth view argument. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.CustomFloatingActionButton) bindings[13]
            , (net.quamera.business.views.CustomExtendedFloatingActionButton) bindings[11]
            , (net.quamera.business.views.CustomExtendedFloatingActionButton) bindings[12]
            , (net.quamera.business.views.calendar.CalendarAgendaView) bindings[3]
            , (net.quamera.business.calendar.view.CalendarPagerView) bindings[4]
            , (net.quamera.business.views.CustomFloatingActionButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.view.View) bindings[7]
            , (net.quamera.business.views.calendar.CalendarHeaderView) bindings[2]
            , (net.quamera.business.views.CustomFloatingActionButton) bindings[8]
            , (net.quamera.business.views.NotificationPopupView) bindings[6]
            , (net.quamera.business.calendar.schedule.view.ScheduleView) bindings[5]
            , (net.quamera.business.views.CustomSwipeRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Drops the marker tag the outermost view carried in the layout. setRootTag then stores
        // this binding on root so the library can find it from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are read and written only under this lock, so hasPendingBindings and
        // executeBindings see one consistent value.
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
        // Ignores both the id and the value and reports true for any variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no change notification can ever start a new binding pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass. After it, hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
