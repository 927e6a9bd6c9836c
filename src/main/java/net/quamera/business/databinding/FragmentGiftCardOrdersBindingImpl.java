/*
 * Concrete binding for the gift card orders layout. Construction finds the root and six id-tagged
 * views in one walk of the tree, hands them to the parent, tags the root with this binding and
 * marks it dirty. Because nothing is evaluated, rebinding only clears that mark.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentGiftCardOrdersBindingImpl extends FragmentGiftCardOrdersBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Six ids map to slots 1 through 6; for example, giftCards resolves to bindings[5].
    sViewsWithIds.put(net.quamera.business.R.id.header, 1);
    sViewsWithIds.put(net.quamera.business.R.id.search, 2);
    sViewsWithIds.put(net.quamera.business.R.id.noResultsFound, 3);
    sViewsWithIds.put(net.quamera.business.R.id.noResultsIcon, 4);
    sViewsWithIds.put(net.quamera.business.R.id.giftCards, 5);
    sViewsWithIds.put(net.quamera.business.R.id.zeroState, 6);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentGiftCardOrdersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 = the root at slot 0 plus the six mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentGiftCardOrdersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from argument order: giftCards comes from slot 5 but is passed first, and
    // search from slot 2 is passed fifth.
    super(bindingComponent, root, 0
        , (net.quamera.business.views.UpdateOnScrollRecyclerView) bindings[5]
        , (net.quamera.business.views.header.TwoTextHeaderView) bindings[1]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (net.quamera.business.views.SearchView) bindings[2]
        , (net.quamera.business.lib.views.ProximaView) bindings[6]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that the root LinearLayout carried.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting bit 0x1 marks the binding stale, and requestRebind then schedules a later
        // executeBindings pass.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The lock makes a flag written by invalidateAll on one thread visible to this check on
    // another.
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
        mDirtyFlags = 0;
    }
  }
}
