/*
 * Implements the no-show confirmation binding. It maps the six id-tagged views and the root into a
 * seven-slot array, passes the cast views to the parent, stores itself on the root and marks one
 * rebind as pending. executeBindings only resets the dirty flag, because no values are copied into
 * the views.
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
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CustomSwitchView;

public class DialogAppointmentNoShowConfirmBindingImpl extends DialogAppointmentNoShowConfirmBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The slots follow the views' id order: content 1, cancellationFeeLayout 2, cancellationFeeText
   * 3, cancellationFeeSwitch 4, confirm 5, back 6, with 0 for the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.content, 1);
    sViewsWithIds.put(R.id.cancellationFeeLayout, 2);
    sViewsWithIds.put(R.id.cancellationFeeText, 3);
    sViewsWithIds.put(R.id.cancellationFeeSwitch, 4);
    sViewsWithIds.put(R.id.confirm, 5);
    sViewsWithIds.put(R.id.back, 6);
  }

  /**
   * -1 sets all 64 bits, so hasPendingBindings is true from construction until the first
   * executeBindings.
   */
  private long mDirtyFlags = -1L;

  public DialogAppointmentNoShowConfirmBindingImpl(
      @Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private DialogAppointmentNoShowConfirmBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Casting by slot means back comes from slot 6 and cancellationFeeSwitch from slot 4; a
    // mismatch between a slot and its type throws ClassCastException here.
    super(bindingComponent, root, 0
        , (ActionButton) bindings[6]
        , (LinearLayout) bindings[2]
        , (CustomSwitchView) bindings[4]
        , (AppCompatTextView) bindings[3]
        , (ActionButton) bindings[5]
        , (LinearLayout) bindings[1]
        , (RelativeLayout) bindings[0]
        );
    // Clearing first matters: setRootTag writes the binding as the root's tag, and a later
    // setTag(null) would remove it.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x1 is used, so any invalidation leaves the same single pending state.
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
    // With zero local fields there is nothing observed, so every change is ignored.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
