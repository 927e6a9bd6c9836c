/*
 * Implements the fragment_kyc_id_verification_picker binding for a layout without variables. The
 * constructor fills a 7-slot array via mapBindings, passes slots 1 to 6 to the base class, keeps
 * slot 0 as the private root mboundView0, tags the root and calls invalidateAll. mDirtyFlags,
 * guarded by the instance lock, is set by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class FragmentKycIdVerificationPickerBindingImpl extends FragmentKycIdVerificationPickerBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers in the mapBindings array: header is 1, so bindings[1] becomes the base class's
    // header, and so on up to continueButton at 6.
    sViewsWithIds.put(R.id.header, 1);
    sViewsWithIds.put(R.id.passport, 2);
    sViewsWithIds.put(R.id.driverLicence, 3);
    sViewsWithIds.put(R.id.personalId, 4);
    sViewsWithIds.put(R.id.buttonsLayout, 5);
    sViewsWithIds.put(R.id.continueButton, 6);
  }

  /**
   * Holds the root RelativeLayout from slot 0, because the base class has no field for it.
   */
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentKycIdVerificationPickerBindingImpl(
      @Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentKycIdVerificationPickerBindingImpl(final DataBindingComponent bindingComponent,
      final View root, final Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[5]
        , (net.quamera.business.lib.views.ProximaView) bindings[6]
        , (net.quamera.business.views.CheckableImageButtonWithDescriptionsView) bindings[3]
        , (net.quamera.business.views.header.TwoTextHeaderView) bindings[1]
        , (net.quamera.business.views.CheckableImageButtonWithDescriptionsView) bindings[2]
        , (net.quamera.business.views.CheckableImageButtonWithDescriptionsView) bindings[4]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on it.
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
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // Always false: with zero local fields no observable is registered.
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable)  {
      boolean variableSet = true;
      // True for any id, though nothing is stored.
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
