/*
 * Builds the schedule binding over an inflated view_schedule layout. A static table assigns twelve
 * view ids to slots 1 through 12, the root container takes slot 0, and the constructor passes each
 * slot to the matching parent field. The layout binds no variables, so rebinding only clears a
 * dirty flag.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.calendar.schedule.view.ScheduleViewPager;
import net.quamera.business.calendar.view.CalendarTileView;

public class ViewScheduleBindingImpl extends ViewScheduleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id's value is the index where mapBindings stores that view; these views are found
        // by id, not by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scheduleMonth, 1);
        sViewsWithIds.put(R.id.scheduleDaysList, 2);
        sViewsWithIds.put(R.id.firstDay, 3);
        sViewsWithIds.put(R.id.secondDay, 4);
        sViewsWithIds.put(R.id.thirdDay, 5);
        sViewsWithIds.put(R.id.fourthDay, 6);
        sViewsWithIds.put(R.id.fifthDay, 7);
        sViewsWithIds.put(R.id.sixthDay, 8);
        sViewsWithIds.put(R.id.seventhDay, 9);
        sViewsWithIds.put(R.id.scheduleContentPager, 10);
        sViewsWithIds.put(R.id.monthView, 11);
        sViewsWithIds.put(R.id.bottomLine, 12);
    }

    public ViewScheduleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the 12 id-mapped views plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewScheduleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes must match the id table: bottomLine was put at 12, so bindings[12] goes to the
        // bottomLine parameter; a type mismatch here would throw ClassCastException.
        super(bindingComponent, root, 0
            , (View) bindings[12]
            , (RelativeLayout) bindings[0]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[6]
            , (CalendarTileView) bindings[11]
            , (ScheduleViewPager) bindings[10]
            , (LinearLayout) bindings[2]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[5]
            );
        // Only the root was found by tag, so only its tag is cleared.
        this.container.setTag(null);
        setRootTag(root);
        // Marks everything dirty so a first rebind is scheduled.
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
        // Accepts every id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no bindings to apply; clearing the flag is all a rebind does, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
