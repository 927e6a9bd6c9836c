/*
 * Builds the digital flyer binding from an array of root views instead of a single root, mapping
 * ten slots across all of them. Only bookMeAtTextView is located through sViewsWithIds, at slot 9.
 * Slots 0 to 8 are filled by mapBindings from view tags, which the constructor then clears.
 * mDirtyFlags is the only mutable state: invalidateAll sets it and schedules a pass, and
 * executeBindings resets it.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class ViewDigitalFlyerBindingImpl extends ViewDigitalFlyerBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // The single id entry claims slot 9, leaving slots 0 to 8 to the tagged views, so the array
    // size is 10.
    sViewsWithIds.put(R.id.bookMeAtTextView, 9);
  }

  public ViewDigitalFlyerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // Every entry in roots is searched, so tagged views anywhere across them land in the shared
    // array.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 10, sIncludes, sViewsWithIds));
  }
  private ViewDigitalFlyerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // Only roots[0] becomes the binding's root for ViewDataBinding. imageView comes from slot 0,
    // and bookMeAtLayout, the first view argument, comes from slot 4.
    super(bindingComponent, roots[0], 0
        , (android.widget.FrameLayout) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (android.widget.ImageView) bindings[3]
        , (android.view.View) bindings[1]
        , (android.widget.ImageView) bindings[0]
        , (android.widget.ImageView) bindings[8]
        , (net.quamera.business.views.UnlimitedHeightEditText) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (android.view.View) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
    // Each of the nine tagged views (slots 0 to 8) has its mapping tag cleared. bookMeAtTextView
    // is skipped because it was found by id, not by tag.
    this.bookMeAtLayout.setTag(null);
    this.quameraLogoImageView.setTag(null);
    this.grayMaskView.setTag(null);
    this.imageView.setTag(null);
    this.logoImageView.setTag(null);
    this.middleTextInput.setTag(null);
    this.reviewTextView.setTag(null);
    this.shadowView.setTag(null);
    this.subdomainTextView.setTag(null);
    // Records this binding on every root in the array, not just the first.
    setRootTag(roots);
    // Sets the pending flag, so hasPendingBindings is true until the first executeBindings.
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
    // Holds no variables; the arguments go unread and true is returned every time.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so no change triggers a rebind.
    return false;
  }

  @Override
  @SuppressWarnings("unchecked")
  protected void executeBindings() {
    synchronized(this) {
        // The pass has no expressions to run and only clears the flags.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
