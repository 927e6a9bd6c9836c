/*
 * Exposes the calendar layout's tagged views as fields and keeps the state that says whether a
 * rebind is pending. A static table gives each view id a slot from 1 to 16. mapBindings fills a
 * 17-entry array from the inflated tree, and the private constructor casts each slot into the
 * parent constructor. The layout has no variables and no observed fields, so a rebind writes
 * nothing to the views. mDirtyFlags, guarded by this object's lock, is set by invalidateAll,
 * cleared by executeBindings and read by hasPendingBindings.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.calendar.schedule.view.ScheduleView;
import net.quamera.business.calendar.view.CalendarPagerView;
import net.quamera.business.views.CustomExtendedFloatingActionButton;
import net.quamera.business.views.CustomFloatingActionButton;
import net.quamera.business.views.CustomSwipeRefreshLayout;
import net.quamera.business.views.NotificationPopupView;
import net.quamera.business.views.calendar.CalendarAgendaView;
import net.quamera.business.views.calendar.CalendarHeaderView;

public class FragmentCalendarBindingImpl extends FragmentCalendarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to the array slot the constructor reads. Slot 0 is kept for the root view,
     * so ids use 1 to 16 and the array passed to mapBindings needs 17 entries; adding a tagged
     * view means a new slot and a larger count.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.swipeRefreshLayout, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.agenda, 3);
        sViewsWithIds.put(R.id.calendarPager, 4);
        sViewsWithIds.put(R.id.schedule, 5);
        sViewsWithIds.put(R.id.notificationPopup, 6);
        sViewsWithIds.put(R.id.modeSwitch, 7);
        sViewsWithIds.put(R.id.modeSwitchIndicator, 8);
        sViewsWithIds.put(R.id.currentDate, 9);
        sViewsWithIds.put(R.id.fabBackground, 10);
        sViewsWithIds.put(R.id.copilot, 11);
        sViewsWithIds.put(R.id.changeLandscapeMode, 12);
        sViewsWithIds.put(R.id.addAppointment, 13);
        sViewsWithIds.put(R.id.addTimeReservation, 14);
        sViewsWithIds.put(R.id.addTimeOff, 15);
        sViewsWithIds.put(R.id.add, 16);
    }
    @NonNull
    private final FrameLayout rootFrame;

    public FragmentCalendarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and puts each view whose id is in sViewsWithIds
        // into its slot. sIncludes is null because no other layouts are included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentCalendarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot given in sViewsWithIds: R.id.add maps to 16, so
        // bindings[16] becomes the first view argument. The 0 tells the base class there are no
        // observed fields.
        super(bindingComponent, root, 0
            , (CustomFloatingActionButton) bindings[16]
            , (CustomExtendedFloatingActionButton) bindings[13]
            , (CustomExtendedFloatingActionButton) bindings[15]
            , (CustomExtendedFloatingActionButton) bindings[14]
            , (CalendarAgendaView) bindings[3]
            , (CalendarPagerView) bindings[4]
            , (CustomFloatingActionButton) bindings[12]
            , (CustomFloatingActionButton) bindings[11]
            , (AppCompatTextView) bindings[9]
            , (View) bindings[10]
            , (CalendarHeaderView) bindings[2]
            , (CustomFloatingActionButton) bindings[7]
            , (ImageView) bindings[8]
            , (NotificationPopupView) bindings[6]
            , (ScheduleView) bindings[5]
            , (CustomSwipeRefreshLayout) bindings[1]
            );
        this.rootFrame = (FrameLayout) bindings[0];
        // Clears the view's plain tag so the marker used while mapping is not left on the root.
        this.rootFrame.setTag(null);
        // Records this binding on the root view so the binding can later be found from that view.
        setRootTag(root);
        // Runs after the field initializer has set every bit. It narrows the flags to one bit and
        // asks for the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit stands for the whole layout because there are no variables to track one
                // by one.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so scheduling the rebind never runs while the flags are held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones start value. There are
            // no included bindings to check as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is accepted, nothing is stored and the caller
        // always gets true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered zero local fields, so no field-change notification has
        // anything to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock makes hasPendingBindings report false afterwards.
            // There are no expressions to apply to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
