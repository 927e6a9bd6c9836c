/*
 * Concrete binding for the payment processor update dialog. The static table gives slots 1 to 9 to
 * the views with ids, mapBindings fills a ten-slot array from the root view, and the private
 * constructor passes those slots to the parent's fields, with slot 0 becoming the root
 * RelativeLayout. Nothing is data-bound, so the binding's state is only the dirty flag, which the
 * constructor sets through invalidateAll and executeBindings clears.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class DialogPaymentProcessorUpdateBindingImpl extends DialogPaymentProcessorUpdateBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers here differ from the parent constructor's alphabetical parameter order, so the
    // constructor picks each slot by index. Adding or moving an id means updating this table and
    // those casts together.
    sViewsWithIds.put(R.id.content, 1);
    sViewsWithIds.put(R.id.dismiss, 2);
    sViewsWithIds.put(R.id.header, 3);
    sViewsWithIds.put(R.id.subHeader, 4);
    sViewsWithIds.put(R.id.description, 5);
    sViewsWithIds.put(R.id.agree, 6);
    sViewsWithIds.put(R.id.askMeLater, 7);
    sViewsWithIds.put(R.id.dateFooter, 8);
    sViewsWithIds.put(R.id.footer, 9);
  }

  public DialogPaymentProcessorUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Ten slots: the highest slot, 9, plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private DialogPaymentProcessorUpdateBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (net.quamera.business.views.ActionButton) bindings[6]
        , (net.quamera.business.views.ActionButton) bindings[7]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (net.quamera.business.views.ClickableSpanTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.widget.RelativeLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
    // Uses the parent's root field, which super has already set to the view in slot 0.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the 0x1 bit is ever set, so pending work is a single flag.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Uses the same lock as invalidateAll and executeBindings, so a flag set on another thread
      // is seen here.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole rebind, because no expressions are bound in this dialog.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
