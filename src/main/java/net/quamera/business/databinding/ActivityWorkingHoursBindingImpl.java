/*
 * Creates the activity_working_hours binding by locating its thirteen views in the inflated tree,
 * handing twelve of them to the parent constructor and keeping the root LinearLayout itself. The
 * layout declares no variables or observed fields, so the dirty flag is the only state:
 * construction and invalidateAll raise it, and executeBindings clears it without touching any
 * view.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityWorkingHoursBindingImpl extends ActivityWorkingHoursBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the order in which the ids are listed here, header at 1 through save
        // at 12; slot 0 is kept for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.onboardingHeader, 2);
        sViewsWithIds.put(R.id.stafferName, 3);
        sViewsWithIds.put(R.id.monday, 4);
        sViewsWithIds.put(R.id.tuesday, 5);
        sViewsWithIds.put(R.id.wednesday, 6);
        sViewsWithIds.put(R.id.thursday, 7);
        sViewsWithIds.put(R.id.friday, 8);
        sViewsWithIds.put(R.id.saturday, 9);
        sViewsWithIds.put(R.id.sunday, 10);
        sViewsWithIds.put(R.id.note, 11);
        sViewsWithIds.put(R.id.save, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityWorkingHoursBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots cover the root at 0 plus the twelve mapped ids at 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityWorkingHoursBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument takes the slot whose id matches that parent parameter. For example, friday
        // is the first parameter and takes bindings[8] because sViewsWithIds maps R.id.friday to
        // 8. The leading 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.WorkingHoursWithDateView) bindings[8]
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            , (net.quamera.business.views.WorkingHoursWithDateView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (net.quamera.business.views.header.OnBoardingHeaderView) bindings[2]
            , (net.quamera.business.views.WorkingHoursWithDateView) bindings[9]
            , (net.quamera.business.views.ActionButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (net.quamera.business.views.WorkingHoursWithDateView) bindings[10]
            , (net.quamera.business.views.WorkingHoursWithDateView) bindings[7]
            , (net.quamera.business.views.WorkingHoursWithDateView) bindings[5]
            , (net.quamera.business.views.WorkingHoursWithDateView) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the tag used to find the root during mapping; setRootTag then attaches this
        // binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues a first binding pass, so hasPendingBindings reports true until that pass runs.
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
            // Any set bit means a pass has been requested but has not run yet.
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
        // There are no observed fields, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the same lock as invalidateAll keeps a concurrent
            // invalidation from being lost halfway through.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
