/*
 * Implements the cancel-or-update binding. The constructor has mapBindings fill a nine-slot array
 * from the view tree, casts each slot into the parent's typed fields, stores the binding on the
 * root and requests one rebind. The dirty flag is the only mutable state; executeBindings clears
 * it without touching the views, and after that hasPendingBindings reports false until
 * invalidateAll is called again.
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
import net.quamera.business.views.InputWithLabelView;

public class DialogAppointmentCancelOrUpdateBindingImpl extends DialogAppointmentCancelOrUpdateBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Eight ids take slots 1 to 8 and slot 0 holds the root, giving the size 9 passed to
   * mapBindings.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.content, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.notifyLayout, 3);
    sViewsWithIds.put(R.id.notify, 4);
    sViewsWithIds.put(R.id.reasonLabel, 5);
    sViewsWithIds.put(R.id.reason, 6);
    sViewsWithIds.put(R.id.confirm, 7);
    sViewsWithIds.put(R.id.back, 8);
  }

  private long mDirtyFlags = -1L;

  public DialogAppointmentCancelOrUpdateBindingImpl(
      @Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    // mapBindings walks the tree under root and places each view whose id appears in sViewsWithIds
    // at that id's slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private DialogAppointmentCancelOrUpdateBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The order tracks the parent's signature: back is slot 8, confirm 7, content 1, notify 4,
    // notifyLayout 3, reason 6, reasonLabel 5, root 0 and title 2.
    super(bindingComponent, root, 0
        , (ActionButton) bindings[8]
        , (ActionButton) bindings[7]
        , (LinearLayout) bindings[1]
        , (CustomSwitchView) bindings[4]
        , (LinearLayout) bindings[3]
        , (InputWithLabelView) bindings[6]
        , (AppCompatTextView) bindings[5]
        , (RelativeLayout) bindings[0]
        , (AppCompatTextView) bindings[2]
        );
    // this.root is the RelativeLayout from slot 0, while setRootTag takes the constructor's root
    // parameter; the tag is cleared first so the binding set next is not overwritten.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // requestRebind defers executeBindings rather than running it inline.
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
      // The flag is reset under the same lock that invalidateAll uses, so a concurrent
      // invalidation either happens before this reset or sets the flag again afterwards.
      mDirtyFlags = 0;
    }
  }
}
