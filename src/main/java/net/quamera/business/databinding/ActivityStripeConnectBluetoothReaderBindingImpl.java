/*
 * Concrete binding for activity_stripe_connect_bluetooth_reader, where mapBindings fills seven
 * slots. Slots 0 and 1 hold views without ids, found by their tags and kept in private fields.
 * Slots 2 to 6 hold the id-bearing views passed to ActivityStripeConnectBluetoothReaderBinding.
 * With no variables or observable fields, the only state is the dirty flag that invalidateAll sets
 * and executeBindings clears.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import net.quamera.business.R;

public class ActivityStripeConnectBluetoothReaderBindingImpl extends ActivityStripeConnectBluetoothReaderBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Id slots start at 2 because slots 0 and 1 go to the two views that are located by tag.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.m2BatteryStatuses, 2);
    sViewsWithIds.put(R.id.header, 3);
    sViewsWithIds.put(R.id.scroll, 4);
    sViewsWithIds.put(R.id.image, 5);
    sViewsWithIds.put(R.id.next, 6);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  /**
   * All bits are set, so hasPendingBindings is true from the start.
   */
  private long mDirtyFlags = -1L;
  public ActivityStripeConnectBluetoothReaderBindingImpl(
      @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityStripeConnectBluetoothReaderBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (net.quamera.business.views.header.OnBoardingHeaderView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.view.View) bindings[2]
        , (net.quamera.business.views.ActionButtonWithImage) bindings[6]
        , (android.widget.ScrollView) bindings[4]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // The tags are cleared once the views have been found, because only mapBindings needed them.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Stores this binding on the root so a later bind on the same view returns it.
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
    // No observed fields exist, so field changes never trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
