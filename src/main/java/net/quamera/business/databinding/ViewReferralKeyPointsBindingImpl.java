/*
 * Concrete key-points binding. It maps the root and two id-tagged children into three slots, hands
 * slots 1 and 2 to the parent, keeps the root LinearLayout privately, and requests a first rebind
 * that only clears the dirty flag.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ReferralKeyPointView;

public class ViewReferralKeyPointsBindingImpl extends ViewReferralKeyPointsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  /**
   * The parent exposes no root field, so the root LinearLayout from slot 0 is held here.
   */
  @NonNull
  private final LinearLayout mboundView0;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.reward, 1);
    // reward is slot 1 and termsKeyPoint slot 2, matching the constructor's parameter order.
    sViewsWithIds.put(R.id.termsKeyPoint, 2);
  }

  public ViewReferralKeyPointsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ViewReferralKeyPointsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ReferralKeyPointView) bindings[1], (ReferralKeyPointView) bindings[2]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag that mapBindings matched on the root, before setRootTag stores the
    // binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flag and schedules a rebind through requestRebind.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The pending flag is cleared under the same lock that invalidateAll and hasPendingBindings
    // use.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
