/*
 * Concrete binding for activity_stripe_choose_reader. The public constructor lets mapBindings walk
 * the hierarchy once, and the private constructor casts each slot to its view type and hands the
 * views to ActivityStripeChooseReaderBinding. The root is then tagged with this binding and a
 * rebind is requested. The layout has no variables or observable fields, so the dirty flag is the
 * only state and executeBindings just clears it.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import net.quamera.business.R;

public class ActivityStripeChooseReaderBindingImpl extends ActivityStripeChooseReaderBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 23 hold one view id each; slot 0 is reserved for the root view, which has no entry
   * here.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.header, 1);
    sViewsWithIds.put(R.id.discoverLayout, 2);
    sViewsWithIds.put(R.id.discoveryLoader, 3);
    sViewsWithIds.put(R.id.readers, 4);
    sViewsWithIds.put(R.id.serialNumber, 5);
    sViewsWithIds.put(R.id.nameLabel, 6);
    sViewsWithIds.put(R.id.connect, 7);
    sViewsWithIds.put(R.id.connectingLayout, 8);
    sViewsWithIds.put(R.id.loader, 9);
    sViewsWithIds.put(R.id.connectingTitle, 10);
    sViewsWithIds.put(R.id.updateProgress, 11);
    sViewsWithIds.put(R.id.connectingDsc, 12);
    sViewsWithIds.put(R.id.continueButton, 13);
    sViewsWithIds.put(R.id.finishLayout, 14);
    sViewsWithIds.put(R.id.icon, 15);
    sViewsWithIds.put(R.id.title, 16);
    sViewsWithIds.put(R.id.description, 17);
    sViewsWithIds.put(R.id.buttonsLayout, 18);
    sViewsWithIds.put(R.id.ok, 19);
    sViewsWithIds.put(R.id.failButtonsLayout, 20);
    sViewsWithIds.put(R.id.retry, 21);
    sViewsWithIds.put(R.id.notNow, 22);
    sViewsWithIds.put(R.id.contactUs, 23);
  }
  /**
   * All bits are set at construction, so a pending rebind is reported before invalidateAll has
   * run.
   */
  private long mDirtyFlags = -1L;
  public ActivityStripeChooseReaderBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 24 slots are the root plus the 23 ids above; the returned array is indexed by those slot
    // numbers.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private ActivityStripeChooseReaderBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view class used in the layout. Traced for one view: R.id.readers
    // maps to slot 4, bindings[4] is cast to RecyclerView, and it arrives as the readers
    // parameter, the nineteenth in the superclass order.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[18]
        , (net.quamera.business.views.ActionButton) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (android.widget.LinearLayout) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (net.quamera.business.views.ActionButton) bindings[23]
        , (net.quamera.business.views.ActionButton) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
        , (android.widget.ScrollView) bindings[2]
        , (net.quamera.business.views.FooterLoaderView) bindings[3]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.RelativeLayout) bindings[14]
        , (net.quamera.business.views.header.OnBoardingHeaderView) bindings[1]
        , (android.widget.ImageView) bindings[15]
        , (com.airbnb.lottie.LottieAnimationView) bindings[9]
        , (net.quamera.business.views.InputWithLabelView) bindings[6]
        , (net.quamera.business.views.ActionButton) bindings[22]
        , (net.quamera.business.views.ActionButtonWithImage) bindings[19]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (net.quamera.business.views.ActionButton) bindings[21]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.ImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        );
    // Removes the tag that let mapBindings recognize the root view.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit suffices because there are no variables; requestRebind then schedules
        // executeBindings.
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
    // No observable fields were registered (the local field count is 0), so a field change never
    // asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // After this, hasPendingBindings returns false; no view is written because nothing is
        // bound.
        mDirtyFlags = 0;
    }
  }
}
