/*
 * Concrete binding for the gift card edit layout. The constructor walks the inflated tree once,
 * collects the root and five id-tagged views into an array, and passes them to the parent as its
 * final fields. No expressions are evaluated, so each rebind cycle only sets and clears a dirty
 * flag under the instance lock.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentGiftCardEditBindingImpl extends FragmentGiftCardEditBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; for example, the view with id save
    // lands in bindings[4].
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(net.quamera.business.R.id.header, 1);
    sViewsWithIds.put(net.quamera.business.R.id.issued, 2);
    sViewsWithIds.put(net.quamera.business.R.id.validTill, 3);
    sViewsWithIds.put(net.quamera.business.R.id.save, 4);
    sViewsWithIds.put(net.quamera.business.R.id.voidCard, 5);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to the single bit
   * 0x1.
   */
  private long mDirtyFlags = -1L;

  public FragmentGiftCardEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 6 slots: slot 0 for the root and slots 1 through 5 for the entries in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentGiftCardEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order: save is slot 4 but goes
    // third, and validTill is slot 3 but goes fourth.
    super(bindingComponent, root, 0
        , (net.quamera.business.views.header.TwoTextHeaderView) bindings[1]
        , (net.quamera.business.views.InputWithLabelView) bindings[2]
        , (net.quamera.business.lib.views.ProximaView) bindings[4]
        , (net.quamera.business.views.InputWithLabelView) bindings[3]
        , (net.quamera.business.lib.views.ProximaView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on root so that a later lookup of that view returns this same instance.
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
        // Clearing the flag is the whole pass, after which hasPendingBindings reports false until
        // the next invalidateAll.
        mDirtyFlags = 0;
    }
  }
}
