/*
 * Constructs the commission item binding by mapping seven views. Six go by id into the base
 * fields, and the root goes into a private field because the base class declares none for it. A
 * single dirty bit marks a pending rebind. invalidateAll sets it and executeBindings clears it,
 * with no values to push into the views.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ViewCommissionItemBindingImpl extends ViewCommissionItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 6 hold the text views found by id. The root in slot 0 has no entry and is found
    // by tag.
    sViewsWithIds.put(R.id.timeSpanLabel, 1);
    sViewsWithIds.put(R.id.servicesAmount, 2);
    sViewsWithIds.put(R.id.productsAmount, 3);
    sViewsWithIds.put(R.id.othersAmount, 4);
    sViewsWithIds.put(R.id.totalLabel, 5);
    sViewsWithIds.put(R.id.totalAmount, 6);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public ViewCommissionItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ViewCommissionItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Base arguments run alphabetically by field name, so slot 4 (othersAmount) comes first and
    // slot 5 (totalLabel) comes last.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[6]
        , (AppCompatTextView) bindings[5]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag that let mapping find the root.
    this.mboundView0.setTag(null);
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, no callback can mark anything dirty.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clears the pending bit under the same lock that invalidateAll uses to set it.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
