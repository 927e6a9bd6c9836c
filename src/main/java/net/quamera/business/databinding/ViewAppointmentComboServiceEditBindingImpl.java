/*
 * Locates the views of the combo-service editing layout and folds the included service-time
 * binding into this binding's refresh cycle. mapBindings fills seven slots from the id and include
 * tables. The constructor casts each slot, makes this binding the container of waitTime and
 * requests an initial rebind. Two dirty bits, guarded by synchronized(this), track state: 0x1 when
 * waitTime reports a full change, and 0x2 after invalidateAll. Invalidation, pending checks, the
 * lifecycle owner and execution are all passed through to waitTime as well.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.BR;
import net.quamera.business.R;

public class ViewAppointmentComboServiceEditBindingImpl extends ViewAppointmentComboServiceEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots. setIncludes ties the include named include_appointment_service_time, nested
        // in the root at slot 0, to slot 5 with its layout id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"include_appointment_service_time"},
            new int[] {5},
            new int[] {R.layout.include_appointment_service_time});
        sViewsWithIds = new SparseIntArray();
        // The ids skip slot 5 because the include occupies it, so comboChildren lands in slot 6.
        sViewsWithIds.put(R.id.edit, 1);
        sViewsWithIds.put(R.id.error, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.comboChildren, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ViewAppointmentComboServiceEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, five views and the nested binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewAppointmentComboServiceEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is that of the parent constructor, not slot order: comboChildren comes
        // first but is bindings[6], and edit is bindings[1]. A local field count of 1 reserves
        // slot 0 for waitTime.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (net.quamera.business.databinding.IncludeAppointmentServiceTimeBinding) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After this call, a rebind requested by waitTime is forwarded through this binding.
        setContainedBinding(this.waitTime);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones word with 0x2 only, leaving 0x1 for waitTime
                // changes. It then invalidates waitTime, so both refresh in one scheduled pass.
                mDirtyFlags = 0x2L;
        }
        waitTime.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Queued work in the nested binding counts as pending here too.
        if (waitTime.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist; returns true for any id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Keeps waitTime's rebind scheduling on the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        waitTime.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeWaitTime((net.quamera.business.databinding.IncludeAppointmentServiceTimeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWaitTime(net.quamera.business.databinding.IncludeAppointmentServiceTimeBinding WaitTime, int fieldId) {
        // Only a whole-object change marks 0x1 and triggers a rebind; specific property ids are
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared before waitTime runs, so a change during that run leaves its bit set for the
        // next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Executes waitTime's pending bindings as part of this pass.
        executeBindingsOn(waitTime);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): waitTime
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
