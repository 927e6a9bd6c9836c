/*
 * Fills the dialog_base binding by mapping two ids plus the root into a three-slot array, then
 * passing them to the superclass. No variables or expressions are involved. A rebind is scheduled
 * once in the constructor and only clears the dirty flag when it runs.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class DialogBaseBindingImpl extends DialogBaseBinding {
  @Nullable

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The values 1 and 2 are array indices. The 3 passed to mapBindings adds slot 0 for the root.
    sViewsWithIds.put(R.id.content, 1);
    sViewsWithIds.put(R.id.composeView, 2);
  }

  public DialogBaseBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private DialogBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    // Slot 2 (composeView) goes first and slot 1 (content) second, matching the superclass
    // parameter order rather than the slot numbers.
    super(bindingComponent, root, 0, (androidx.compose.ui.platform.ComposeView) bindings[2], (android.widget.LinearLayout) bindings[1], (android.widget.RelativeLayout) bindings[0]);
    // this.root is the RelativeLayout from slot 0, the same view as the root parameter.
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Always true, whatever the id, because this layout declares no variables to reject.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to write to the views, so clearing the flag completes the rebind.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
