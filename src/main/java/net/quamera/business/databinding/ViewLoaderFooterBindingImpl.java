/*
 * Binds the FrameLayout root of the loader footer layout and nothing else. No ids are looked up,
 * no variables exist and no fields are observed. The constructor maps the single view, clears its
 * tag, records the binding on the root and marks it dirty. executeBindings only resets the flags.
 */
package net.quamera.business.databinding;

import android.view.View;

public class ViewLoaderFooterBindingImpl extends ViewLoaderFooterBinding {
  @org.jetbrains.annotations.Nullable()
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @org.jetbrains.annotations.Nullable()
  private static final android.util.SparseIntArray sViewsWithIds = null;

  @androidx.annotation.NonNull()
  private final android.widget.FrameLayout mboundView0;

  /**
   * -1L (all bits) makes hasPendingBindings true until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ViewLoaderFooterBindingImpl(
      @org.jetbrains.annotations.Nullable()
      final androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull()
      final android.view.View root) {
    // With no id table and no includes, one slot is enough, and it receives the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ViewLoaderFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // The layout's root must be a FrameLayout, or this cast throws.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's tag once the view has been found.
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
  public boolean setVariable(int variableId, @androidx.annotation.Nullable() Object variable) {
      boolean variableSet = true;
    // Always returns true; the value is discarded.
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
