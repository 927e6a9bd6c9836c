/*
 * Concrete key-point binding. mapBindings fills a seven-slot array, with the root in slot 0 and
 * six id-mapped views after it. The constructor casts those slots into the parent's fields, clears
 * the root's layout tag, and registers the binding. A rebind writes nothing to the views; it only
 * resets the dirty flag.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ViewReferralKeyPointBindingImpl extends ViewReferralKeyPointBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 6 follow this order, from imageLayout to rightArrowView.
    sViewsWithIds.put(R.id.imageLayout, 1);
    sViewsWithIds.put(R.id.image, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.description, 4);
    sViewsWithIds.put(R.id.bottomOffset, 5);
    sViewsWithIds.put(R.id.rightArrowView, 6);
  }

  public ViewReferralKeyPointBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 7 is the root plus six ids; adding an id to the map means raising this count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ViewReferralKeyPointBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Example: bottomOffset, the first parameter, is slot 5, and root, the sixth parameter, is
    // slot 0, so each cast must follow sViewsWithIds.
    super(bindingComponent, root, 0, (View) bindings[5], (AppCompatTextView) bindings[4],
      (ImageView) bindings[2], (FrameLayout) bindings[1], (ImageView) bindings[6], (RelativeLayout) bindings[0],
      (AppCompatTextView) bindings[3]);
    // this.root is the RelativeLayout field from slot 0, not the View parameter passed to
    // setRootTag.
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
    // True from construction until the first executeBindings resets the flag to 0.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any variable id and stores nothing.
    return true;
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
