/*
 * Builds the decimal input binding from an inflated layout by mapping its views into a 13-slot
 * array and passing them in parameter order to the parent constructor. sViewsWithIds assigns slots
 * 1 to 12 by view id, and slot 0 is the top RelativeLayout. The binding holds no variables, so
 * mDirtyFlags alone decides whether a pass is pending. invalidateAll sets it and schedules a pass
 * through requestRebind; executeBindings clears it under the lock.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class ViewDecimalInputBindingImpl extends ViewDecimalInputBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Twelve ids fill slots 1 to 12; with slot 0 for the root, this gives the 13 passed to
    // mapBindings.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.border, 1);
    sViewsWithIds.put(R.id.label, 2);
    sViewsWithIds.put(R.id.currency, 3);
    sViewsWithIds.put(R.id.currencyDivider, 4);
    sViewsWithIds.put(R.id.editText, 5);
    sViewsWithIds.put(R.id.error, 6);
    sViewsWithIds.put(R.id.rightContentLayout, 7);
    sViewsWithIds.put(R.id.extraImage, 8);
    sViewsWithIds.put(R.id.additionalInfoDivider, 9);
    sViewsWithIds.put(R.id.additionalInfoLayout, 10);
    sViewsWithIds.put(R.id.additionalInfoLabel, 11);
    sViewsWithIds.put(R.id.additionalInfo, 12);
  }

  public ViewDecimalInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ViewDecimalInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows the parent constructor, not slot numbers. For example, additionalInfo is
    // first and comes from slot 12, while the last argument, the root field, comes from slot 0.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (android.view.View) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (android.widget.LinearLayout) bindings[10]
        , (android.view.View) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.view.View) bindings[4]
        , (net.quamera.business.views.CustomEditText) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (android.widget.ImageView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[0]
        );
    // The root is reached through the inherited field rather than a private one, and its mapping
    // tag is cleared once the lookup is done.
    this.root.setTag(null);
    setRootTag(root);
    // Leaves the flags nonzero, so hasPendingBindings returns true until the scheduled pass clears
    // them.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable is kept; the arguments are not read, and true is returned for every id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a field count of 0, no change ever asks for a rebind.
    return false;
  }

  @Override
  @SuppressWarnings("unchecked")
  protected void executeBindings() {
    synchronized(this) {
        // No expressions exist, so the pass consists only of clearing the flags.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
