/*
 * The concrete binding for view_action_button, which has no variables. The constructor gathers the
 * root LinearLayout and the three children with ids through mapBindings into a four-slot array,
 * passes them to the parent, tags the roots and marks the binding dirty. Nothing is observed, so
 * executeBindings only clears the dirty flag.
 */
package net.quamera.common.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.common.ui.R;

public class ViewActionButtonBindingImpl extends ViewActionButtonBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The numbers are slot indices into the bindings array. Slot 0 holds the root, and each
    // child's slot must match the cast used in the constructor.
    sViewsWithIds.put(R.id.drawableLeft, 1);
    sViewsWithIds.put(R.id.text, 2);
    sViewsWithIds.put(R.id.drawableRight, 3);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ViewActionButtonBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // Four slots: the root plus three children with ids.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
  }
  private ViewActionButtonBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    super(bindingComponent, roots[0]
      , 0
      , (android.widget.ImageView) bindings[1]
      , (android.widget.ImageView) bindings[3]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's layout tag is cleared after mapBindings has read it, and setRootTag then tags the
    // roots with this binding.
    this.mboundView0.setTag(null);
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single dirty bit: invalidateAll sets it, executeBindings clears it, and
        // hasPendingBindings reports it.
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
    // Every id is accepted and the value is ignored, because the layout declares no variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever asks for a rebind.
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
}
