/*
 * Concrete binding for the redeem layout. Its constructor maps the root and the five id-tagged
 * views into an array in one pass over the tree and forwards them to the parent's final fields.
 * The dirty flag is the only state, guarded by the instance lock, and it is set by invalidateAll
 * and cleared by executeBindings.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentGiftCardRedeemBindingImpl extends FragmentGiftCardRedeemBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Id-to-slot table: remaining sits in slot 2 and redeem in slot 5.
    sViewsWithIds.put(net.quamera.business.R.id.header, 1);
    sViewsWithIds.put(net.quamera.business.R.id.remaining, 2);
    sViewsWithIds.put(net.quamera.business.R.id.giftCardUsage, 3);
    sViewsWithIds.put(net.quamera.business.R.id.redeemValue, 4);
    sViewsWithIds.put(net.quamera.business.R.id.redeem, 5);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentGiftCardRedeemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots cover the root at index 0 and the five mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentGiftCardRedeemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // giftCardUsage comes from slot 3 but is passed first, while remaining from slot 2 is passed
    // last, matching the parent's parameter order.
    super(bindingComponent, root, 0
        , (net.quamera.business.views.GiftCardUsageView) bindings[3]
        , (net.quamera.business.views.header.TwoTextHeaderView) bindings[1]
        , (net.quamera.business.lib.views.ProximaView) bindings[5]
        , (net.quamera.business.views.PriceInputView) bindings[4]
        , (net.quamera.business.views.PriceInputView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on root so a later lookup of the view finds it.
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
      // Stores nothing: any variableId is reported as set and the value is dropped.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields registered in the constructor, no observable can dirty this binding,
    // so each notification is declined.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
