/*
 * Builds the concrete binding for the combo-service tab item. It locates each view of the inflated
 * hierarchy once, places them in the base class's final fields, and wires the included
 * appointment-time binding as a child. mDirtyFlags, guarded by synchronizing on this, tracks
 * changes. invalidateAll and the field-change callback set bits and request a rebind, and
 * hasPendingBindings reads them together with the child's state. executeBindings clears them and
 * then passes work to the child, which is the only binding work done here.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import net.quamera.business.R;

public class ViewComboServicesTabItemBindingImpl extends ViewComboServicesTabItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are twelve slots in all. Slot 1 (breakContainer) holds one include, whose binding
    // lands in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(1, 
            new String[] {"include_appointment_service_time"},
            new int[] {2},
            new int[] {R.layout.include_appointment_service_time});
    // Views found by id map to slots 3 through 11. Slots 0 and 1 have no entry here, so mapping
    // finds them by tag instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.root, 3);
    sViewsWithIds.put(R.id.leftIcon, 4);
    sViewsWithIds.put(R.id.line, 5);
    sViewsWithIds.put(R.id.serviceContainer, 6);
    sViewsWithIds.put(R.id.name, 7);
    sViewsWithIds.put(R.id.duration, 8);
    sViewsWithIds.put(R.id.deleteServiceButton, 9);
    sViewsWithIds.put(R.id.addBreakBetweenServices, 10);
    sViewsWithIds.put(R.id.deleteBreakButton, 11);
  }

  public ViewComboServicesTabItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ViewComboServicesTabItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order. For example, slot 10 becomes
    // addBreakBetweenServices, slot 2 the included binding and slot 0 container.
    super(bindingComponent, root, 1
        , (AppCompatTextView) bindings[10]
        , (IncludeAppointmentServiceTimeBinding) bindings[2]
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[0]
        , (ImageView) bindings[11]
        , (ImageView) bindings[9]
        , (AppCompatTextView) bindings[8]
        , (ImageView) bindings[4]
        , (View) bindings[5]
        , (AppCompatTextView) bindings[7]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[6]
        );
    // The tags that let mapping find these two views are cleared once the fields hold them.
    this.breakContainer.setTag(null);
    this.container.setTag(null);
    // Registers the include as a child, so lifecycle and rebinds reach it through this binding.
    setContainedBinding(this.breakBetweenServices);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x2 rather than OR-ing replaces any pending flag 0. The child is invalidated
        // separately right after.
        mDirtyFlags = 0x2L;
    }
    breakBetweenServices.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (breakBetweenServices.hasPendingBindings()) {
        return true;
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
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the only observed field, matching the count of 1 passed to the base
        // constructor.
        return onChangeBreakBetweenServices((IncludeAppointmentServiceTimeBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBreakBetweenServices(IncludeAppointmentServiceTimeBinding BreakBetweenServices, int fieldId) {
    // field id 0: the whole included binding changed
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    breakBetweenServices.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared under the lock before the child runs. A change that arrives during the
      // child's pass therefore sets a fresh bit and is kept.
      mDirtyFlags = 0;
    }
    executeBindingsOn(breakBetweenServices);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): breakBetweenServices
      flag 1 (0x2L): null
    flag mapping end*/
}
