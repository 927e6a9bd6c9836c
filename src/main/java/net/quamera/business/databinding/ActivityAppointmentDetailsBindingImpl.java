/*
 * Concrete binding for the appointment details layout. The public constructor runs mapBindings
 * over the inflated tree into a 20-slot array, casts each slot to its view type, and passes the
 * views to the parent in field order. A dirty-flag word then records pending work: invalidateAll
 * sets it and schedules a rebind, and executeBindings clears it. With no variables or observed
 * fields, a rebind updates no view.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityAppointmentDetailsBindingImpl extends ActivityAppointmentDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 holds the root view. The header is in slot 1 and
        // colorBar in slot 19, the last slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.confirm, 3);
        sViewsWithIds.put(R.id.decline, 4);
        sViewsWithIds.put(R.id.cancelNoShow, 5);
        sViewsWithIds.put(R.id.checkout, 6);
        sViewsWithIds.put(R.id.moreActions, 7);
        sViewsWithIds.put(R.id.bookAgain, 8);
        sViewsWithIds.put(R.id.startTime, 9);
        sViewsWithIds.put(R.id.startDay, 10);
        sViewsWithIds.put(R.id.dateArrow, 11);
        sViewsWithIds.put(R.id.totalLabel, 12);
        sViewsWithIds.put(R.id.groupBookingTotalLayout, 13);
        sViewsWithIds.put(R.id.groupBookingTotal, 14);
        sViewsWithIds.put(R.id.total, 15);
        sViewsWithIds.put(R.id.dueLayout, 16);
        sViewsWithIds.put(R.id.due, 17);
        sViewsWithIds.put(R.id.totalLayout, 18);
        sViewsWithIds.put(R.id.colorBar, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityAppointmentDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 20 equals the root plus the 19 id-mapped views. Adding an id to the map without
        // raising this count would leave its slot out of the array's range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityAppointmentDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into the parent's alphabetical parameter order. bookAgain comes
        // first, so bindings[8] (R.id.bookAgain) leads, and colorBar takes bindings[19].
        super(bindingComponent, root, 0
            , (net.quamera.business.views.ActionButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (net.quamera.business.views.InstallUpdateSnackBarView) bindings[19]
            , (net.quamera.business.views.ActionButton) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (net.quamera.business.views.header.AppointmentHeaderView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (net.quamera.business.views.OptionWithLabelView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag that identified the root during mapping, before setRootTag stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the word to the single known bit and asks for a rebind. Until
                // executeBindings runs, hasPendingBindings reports true.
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
        // No fields are registered with the parent, since 0 was passed as the local field count,
        // so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock as invalidateAll keeps a concurrent invalidation from
            // being lost between the check and the reset.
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
