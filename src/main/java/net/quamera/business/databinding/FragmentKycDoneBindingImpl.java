/*
 * Implements the fragment_kyc_done binding for a layout with no variables or expressions, so its
 * only state is the dirty bit set mDirtyFlags, guarded by the instance lock. The constructor
 * collects the views, hands them to the base class, tags the root and calls invalidateAll. The
 * rebind that follows runs executeBindings, which just clears the flags.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class FragmentKycDoneBindingImpl extends FragmentKycDoneBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers for the array mapBindings fills: slot 0 is the root, so the four ids take 1 to
    // 4 and the array needs length 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header, 1);
    sViewsWithIds.put(R.id.icon, 2);
    sViewsWithIds.put(R.id.successCopy, 3);
    sViewsWithIds.put(R.id.okButton, 4);
  }

  /**
   * Starts with every bit set, so hasPendingBindings is already true before invalidateAll narrows
   * it to 0x1.
   */
  private long mDirtyFlags = -1L;

  public FragmentKycDoneBindingImpl(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentKycDoneBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0
        , (net.quamera.business.lib.views.ProximaView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (net.quamera.business.lib.views.ProximaView) bindings[4]
        , (android.widget.RelativeLayout) bindings[0]
        , (net.quamera.business.lib.views.ProximaView) bindings[3]
        );
    // The root's tag is cleared, then setRootTag stores this binding on it so
    // DataBindingUtil.getBinding on the root returns this instance.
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
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable)  {
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
