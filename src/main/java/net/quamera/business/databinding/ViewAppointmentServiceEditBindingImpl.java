/*
 * Binds the service edit layout. It locates six views by id and two included layouts (a service
 * time binding and a service details binding) that sit inside different parents. No variables are
 * declared, so its work is coordinating the included bindings. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings are each forwarded to waitTime and then details. A
 * whole-object change in either child sets that child's bit until the next pass clears all flags
 * and runs both children.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import net.quamera.business.BR;
import net.quamera.business.R;

public class ViewAppointmentServiceEditBindingImpl extends ViewAppointmentServiceEditBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Ten slots. The time include sits inside slot 0 (the root) and takes slot 2, while the
    // details include sits inside slot 1 (the inner container) and takes slot 3. Slots 4 to 9 hold
    // the views mapped by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(0, 
        new String[] {"include_appointment_service_time"},
        new int[] {2},
        new int[] {R.layout.include_appointment_service_time});
    sIncludes.setIncludes(1, 
        new String[] {"include_appointment_service_details"},
        new int[] {3},
        new int[] {R.layout.include_appointment_service_details});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mainLayout, 4);
    sViewsWithIds.put(R.id.select, 5);
    sViewsWithIds.put(R.id.arrow, 6);
    sViewsWithIds.put(R.id.addOns, 7);
    sViewsWithIds.put(R.id.label, 8);
    sViewsWithIds.put(R.id.error, 9);
  }

  /**
   * Bit 0x1 tracks details, 0x2 tracks waitTime and 0x4 a full invalidate. The constructor narrows
   * the initial all-ones value to 0x4.
   */
  private long mDirtyFlags = -1L;

  /**
   * The inner LinearLayout at slot 1, parent of the details include. The superclass has no field
   * for it, so it is held here.
   */
  @NonNull
  private final LinearLayout rootContainer;

  public ViewAppointmentServiceEditBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 10 must stay one above the highest slot used, which is 9 for the error view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ViewAppointmentServiceEditBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the superclass parameter order. The 2 local fields match onFieldChange, where 0
    // is details and 1 is waitTime.
    super(bindingComponent, root, 2
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (net.quamera.business.databinding.IncludeAppointmentServiceDetailsBinding) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (net.quamera.business.databinding.IncludeAppointmentServiceTimeBinding) bindings[2]
        );
    setContainedBinding(this.details);
    this.rootContainer = (android.widget.LinearLayout) bindings[1];
    // Clears the tags mapBindings read on both the inner container and the root. setRootTag then
    // attaches this binding to the root view.
    this.rootContainer.setTag(null);
    this.root.setTag(null);
    setContainedBinding(this.waitTime);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Keeps only 0x4, dropping per-child bits, then invalidates both children so the next pass
        // rebinds all of them.
        mDirtyFlags = 0x4L;
    }
    waitTime.invalidateAll();
    details.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true if this binding or either child is dirty. For example, flags at 0 with details
    // pending still gives true.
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
    // With no variables declared, any id is accepted and its value ignored.
    boolean variableSet = true;
      return variableSet;
  }

  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Keeps both included bindings observing under this binding's lifecycle owner.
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
      // A whole-object change (BR._all) in details sets 0x1. Property-level changes return false.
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
      // A whole-object change in waitTime sets 0x2. Any other field id returns false.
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
      // Flags are cleared before the children bind, so a change made during their pass sets a
      // fresh bit and survives until the next pass.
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
