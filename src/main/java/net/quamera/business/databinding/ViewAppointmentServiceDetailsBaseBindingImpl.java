/*
 * Binds the service details base layout as a parent of two included layouts: a service time
 * binding and a service details binding, plus an add-ons view found by id. It declares no
 * variables. Its job is to keep the nested bindings in step by forwarding invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings to both children. A whole-object
 * change reported for either child sets that child's own dirty bit. The parent then reports
 * pending bindings until its next pass clears the flags and runs both children.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import net.quamera.business.BR;
import net.quamera.business.R;

public class ViewAppointmentServiceDetailsBaseBindingImpl extends ViewAppointmentServiceDetailsBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Four slots in all: 0 is the root, 1 and 2 are the included bindings declared inside the root
    // (slot 0), and 3 is the add-ons view.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
        new String[] {"include_appointment_service_time", "include_appointment_service_details"},
        new int[] {1, 2},
        new int[] {R.layout.include_appointment_service_time,
            R.layout.include_appointment_service_details});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.addOns, 3);
  }

  /**
   * Bit 0x1 marks a change in details, 0x2 a change in waitTime, and 0x4 a full invalidate. All
   * bits start set, and the constructor narrows them to 0x4.
   */
  private long mDirtyFlags = -1L;

  public ViewAppointmentServiceDetailsBaseBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ViewAppointmentServiceDetailsBaseBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The 2 is the local field count, matching onFieldChange: field 0 is details and field 1 is
    // waitTime.
    super(bindingComponent, root, 2
        , (android.widget.LinearLayout) bindings[3]
        , (net.quamera.business.databinding.IncludeAppointmentServiceDetailsBinding) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        , (net.quamera.business.databinding.IncludeAppointmentServiceTimeBinding) bindings[1]
        );
    // Links the child to this binding, so a rebind the child requests is routed through this one.
    setContainedBinding(this.details);
    this.root.setTag(null);
    setContainedBinding(this.waitTime);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any per-child bits with just 0x4, then invalidates both children so the next
        // pass rebinds everything.
        mDirtyFlags = 0x4L;
    }
    waitTime.invalidateAll();
    details.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true if this binding or either child has work. For example, with flags at 0 but
    // waitTime dirty, the result is still true.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (waitTime.hasPendingBindings()) {
        return true;
    }
    if (details.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist, so every id reports success and nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Passes the owner down so both included bindings observe under the same lifecycle as this
    // one.
    super.setLifecycleOwner(lifecycleOwner);
    waitTime.setLifecycleOwner(lifecycleOwner);
    details.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Any id other than 0 or 1 returns false and leaves the flags unchanged.
    switch (localFieldId) {
      case 0 :
        return onChangeDetails((net.quamera.business.databinding.IncludeAppointmentServiceDetailsBinding) object, fieldId);
      case 1 :
        return onChangeWaitTime((net.quamera.business.databinding.IncludeAppointmentServiceTimeBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDetails(net.quamera.business.databinding.IncludeAppointmentServiceDetailsBinding Details, int fieldId) {
    switch (fieldId) {
      // Only a whole-object change (BR._all) marks details dirty. A single-property change returns
      // false and sets no bit.
      case BR._all: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeWaitTime(net.quamera.business.databinding.IncludeAppointmentServiceTimeBinding WaitTime, int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the children run. A change that arrives during their pass
      // therefore sets a fresh bit and is kept for the next pass.
      mDirtyFlags = 0;
    }
    executeBindingsOn(waitTime);
    executeBindingsOn(details);
  }
  /* flag mapping
      flag 0 (0x1L): details
      flag 1 (0x2L): waitTime
      flag 2 (0x4L): null
    flag mapping end*/
}
