/*
 * Implements the action-options binding: it collects the id-tagged views into an array, hands them
 * in order to the parent's final fields, and tracks a single dirty flag. executeBindings writes
 * nothing to the views, so a rebind only clears that flag. The constructor calls invalidateAll,
 * which schedules one such pass.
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

public class DialogAppointmentActionOptionsBindingImpl extends DialogAppointmentActionOptionsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is reserved for the
   * root, so four ids need an array of 5.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.content, 1);
    sViewsWithIds.put(R.id.cancel, 2);
    sViewsWithIds.put(R.id.noShow, 3);
    sViewsWithIds.put(R.id.back, 4);
  }

  /**
   * Starts with every bit set so the binding reads as pending even before invalidateAll narrows
   * the value to 0x1.
   */
  private long mDirtyFlags = -1L;

  public DialogAppointmentActionOptionsBindingImpl(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DialogAppointmentActionOptionsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's parameter order, not the slot order: back is slot 4, cancel
    // slot 2, content slot 1, noShow slot 3, root slot 0.
    super(bindingComponent, root, 0
        , (ActionButton) bindings[4]
        , (ActionButton) bindings[2]
        , (LinearLayout) bindings[1]
        , (ActionButton) bindings[3]
        , (RelativeLayout) bindings[0]
        );
    // Clears the tag that mapBindings read on the root before setRootTag stores this binding
    // there; doing these in the other order would erase the binding's tag.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock guards mDirtyFlags, which invalidateAll, hasPendingBindings and executeBindings all
    // read or write.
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

  public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
