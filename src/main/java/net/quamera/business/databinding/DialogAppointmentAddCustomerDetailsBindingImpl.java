/*
 * Implements the add-customer-details binding: it gathers the three id-tagged views plus the root
 * into a four-slot array, passes them to the parent's fields and keeps one dirty flag. The
 * constructor marks the binding dirty and requests a rebind; executeBindings then only resets the
 * flag, because there is nothing to write into the views.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;

public class DialogAppointmentAddCustomerDetailsBindingImpl extends DialogAppointmentAddCustomerDetailsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 stays for the root, so content, add and back take slots 1 to 3 and the array size
   * passed to mapBindings is 4.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.content, 1);
    sViewsWithIds.put(R.id.add, 2);
    sViewsWithIds.put(R.id.back, 3);
  }

  private long mDirtyFlags = -1L;

  public DialogAppointmentAddCustomerDetailsBindingImpl(
      @Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DialogAppointmentAddCustomerDetailsBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Parameter order is add, back, content, root, which maps to slots 2, 3, 1 and 0.
    super(bindingComponent, root, 0
        , (ActionButton) bindings[2]
        , (ActionButton) bindings[3]
        , (LinearLayout) bindings[1]
        , (RelativeLayout) bindings[0]
        );
    // The root tag has to be cleared before setRootTag runs; otherwise the binding stored by
    // setRootTag would be removed.
    this.root.setTag(null);
    setRootTag(root);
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
        // Any non-zero flag, including the initial -1 value, counts as pending until
        // executeBindings sets it to 0.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable) {
      // The call stores nothing and returns true for any variableId.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is registered (the local field count passed to super is 0), so there is
    // never a change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
