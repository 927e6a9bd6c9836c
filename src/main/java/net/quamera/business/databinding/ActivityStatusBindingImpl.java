/*
 * Concrete binding for activity_status: it locates the layout's views once, passes them to
 * ActivityStatusBinding, and keeps a dirty flag that the ViewDataBinding rebind cycle reads and
 * clears. The layout declares no variables or observable fields, so executeBindings only resets
 * the flag and never writes to a view.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import net.quamera.business.R;

public class ActivityStatusBindingImpl extends ActivityStatusBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is taken by the root, so the ids
   * use slots 1 to 9.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.image, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.description, 3);
    sViewsWithIds.put(R.id.buttonsLayout, 4);
    sViewsWithIds.put(R.id.extraButton, 5);
    sViewsWithIds.put(R.id.confirm, 6);
    sViewsWithIds.put(R.id.oval, 7);
    sViewsWithIds.put(R.id.dot, 8);
    sViewsWithIds.put(R.id.progress, 9);
  }
  /**
   * Starts with every bit set, so hasPendingBindings returns true even before the constructor's
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1L;
  public ActivityStatusBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 10 slots are the root plus the nine ids. For example, R.id.oval goes to slot 7,
    // bindings[7] is cast to TransparentOvalView, and it ends up as the oval field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[4]
        , (net.quamera.business.views.ActionButton) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.view.View) bindings[8]
        , (net.quamera.business.views.ActionButtonWithImage) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (net.quamera.business.views.TransparentOvalView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (android.widget.RelativeLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    // Clears the tag that mapBindings used to find the root.
    this.root.setTag(null);
    // Records this binding on the root view so a later bind on that view can find the existing
    // instance.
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flag makes hasPendingBindings return false until the next invalidateAll.
        mDirtyFlags = 0;
    }
  }
}
