/*
 * Fills the item binding's three view fields from one pass over the inflated hierarchy. It keeps a
 * single dirty flag that only records that a rebind was requested, since executeBindings has
 * nothing to write into the views.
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

public class ViewCombosWithGivenServiceItemBindingImpl extends ViewCombosWithGivenServiceItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are no included layouts. name and description are found by id in slots 1 and 2, while
    // slot 0 is the root.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.name, 1);
    sViewsWithIds.put(R.id.description, 2);
  }

  public ViewCombosWithGivenServiceItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ViewCombosWithGivenServiceItemBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slot 2 goes to description and slot 1 to name, because the base constructor lists
    // description first.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[1]
        , (LinearLayout) bindings[0]
        );
    // The root's tag, which mapping used to find it, is cleared now that the field holds the view.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so every field-change callback reports no change.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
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
