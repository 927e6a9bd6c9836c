/*
 * Binds the service details layout. Two included bindings (processingTime, a service time layout,
 * and details2, a service details layout) are combined with a details view found by id. No
 * variables are declared, so the binding only coordinates its children. Invalidation, pending
 * checks, lifecycle owner and bind passes are forwarded to both children, processingTime first. A
 * whole-object change in either child sets its own bit in mDirtyFlags until executeBindings clears
 * the flags and runs both children.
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

public class ViewAppointmentServiceDetailsBindingImpl extends ViewAppointmentServiceDetailsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots: 0 is the root, 1 is processingTime and 2 is details2 (both included inside slot 0),
    // and 3 is the details view.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
        new String[] {"include_appointment_service_time", "include_appointment_service_details"},
        new int[] {1, 2},
        new int[] {R.layout.include_appointment_service_time,
            R.layout.include_appointment_service_details});
    sViewsWithIds = new SparseIntArray();
    // Only the custom details view is looked up by id; the included bindings get their slots from
    // sIncludes.
    sViewsWithIds.put(R.id.details, 3);
  }

  /**
   * Bit 0x1 tracks details2, 0x2 tracks processingTime and 0x4 a full invalidate. The initial
   * all-ones value is narrowed to 0x4 by the constructor.
   */
  private long mDirtyFlags = -1L;

  public ViewAppointmentServiceDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ViewAppointmentServiceDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 2 local fields match onFieldChange, where 0 is details2 and 1 is processingTime.
    super(bindingComponent, root, 2
        , (net.quamera.business.views.appointment.AppointmentServiceDetailsBaseView) bindings[3]
        , (net.quamera.business.databinding.IncludeAppointmentServiceDetailsBinding) bindings[2]
        , (net.quamera.business.databinding.IncludeAppointmentServiceTimeBinding) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        );
    // Links each included binding to this one, so their rebind requests are routed through this
    // binding.
    setContainedBinding(this.details2);
    setContainedBinding(this.processingTime);
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Drops any per-child bits in favour of 0x4, then invalidates both children so one pass
        // refreshes the whole tree.
        mDirtyFlags = 0x4L;
    }
    processingTime.invalidateAll();
    details2.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Checks this binding's own flags first, then each child, and stops at the first that has
    // work.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (processingTime.hasPendingBindings()) {
        return true;
    }
    if (details2.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Without declared variables, any id is accepted and its value dropped.
    boolean variableSet = true;
      return variableSet;
  }

  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Keeps the included bindings under the same lifecycle owner as this binding.
    super.setLifecycleOwner(lifecycleOwner);
    processingTime.setLifecycleOwner(lifecycleOwner);
    details2.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids other than 0 and 1 return false and mark nothing.
    switch (localFieldId) {
      case 0 :
        return onChangeDetails2((net.quamera.business.databinding.IncludeAppointmentServiceDetailsBinding) object, fieldId);
      case 1 :
        return onChangeProcessingTime((net.quamera.business.databinding.IncludeAppointmentServiceTimeBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDetails2(net.quamera.business.databinding.IncludeAppointmentServiceDetailsBinding Details2, int fieldId) {
    switch (fieldId) {
      // Only BR._all, a change of the whole object, sets 0x1. Other field ids return false.
      case BR._all: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeProcessingTime(net.quamera.business.databinding.IncludeAppointmentServiceTimeBinding ProcessingTime, int fieldId) {
    switch (fieldId) {
      // A whole-object change in processingTime sets 0x2. Any narrower change returns false.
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
      // Clearing first means a change made while the children bind sets a new bit rather than
      // being wiped.
      mDirtyFlags = 0;
    }
    executeBindingsOn(processingTime);
    executeBindingsOn(details2);
  }
  /* flag mapping
      flag 0 (0x1L): details2
      flag 1 (0x2L): processingTime
      flag 2 (0x4L): null
    flag mapping end*/
}
