/*
 * Creates the boost-enable dialog binding by mapping fifteen id-tagged views, plus the root at
 * slot 0, into a sixteen-slot array. It passes them to the superclass in field order, not slot
 * order. There are no variables or observed fields, so the dirty flag only tracks whether the
 * rebind requested in the constructor has run. That rebind just clears the flag.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class DialogBoostEnableBindingImpl extends DialogBoostEnableBinding {
  @Nullable

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.content, 1);
    sViewsWithIds.put(R.id.closeButton, 2);
    sViewsWithIds.put(R.id.dummyCloseButton, 3);
    sViewsWithIds.put(R.id.enableLayout, 4);
    sViewsWithIds.put(R.id.enableRecyclerView, 5);
    sViewsWithIds.put(R.id.enableImageWithTwoTextsView, 6);
    sViewsWithIds.put(R.id.enableFooter, 7);
    sViewsWithIds.put(R.id.enableCommissionTextsLayout, 8);
    sViewsWithIds.put(R.id.enableCommissionView, 9);
    sViewsWithIds.put(R.id.enableBottomLayout, 10);
    sViewsWithIds.put(R.id.enabledLayout, 11);
    sViewsWithIds.put(R.id.enabledView, 12);
    sViewsWithIds.put(R.id.enabledFooter, 13);
    sViewsWithIds.put(R.id.enabledFirstButton, 14);
    sViewsWithIds.put(R.id.enabledSecondButton, 15);
  }

  public DialogBoostEnableBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 16 covers the root plus the fifteen ids above. A lower count would leave slots without
    // room.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private DialogBoostEnableBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // For example, R.id.enabledView maps to slot 12 and is cast to FeatureEnableSwipeView as the
    // fifteenth view argument. R.id.closeButton maps to slot 2 and goes first. The root from slot
    // 0 goes last.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2], (android.widget.LinearLayout) bindings[1], (android.widget.ImageView) bindings[3], (androidx.compose.ui.platform.ComposeView) bindings[10], (android.widget.LinearLayout) bindings[8], (androidx.appcompat.widget.AppCompatTextView) bindings[9], (android.widget.LinearLayout) bindings[7], (net.quamera.business.views.ImageWithTwoTextsView) bindings[6], (android.widget.LinearLayout) bindings[4], (net.quamera.business.views.FeatureEnableBoostIntroRecyclerView) bindings[5], (net.quamera.business.views.ActionButton) bindings[14], (android.widget.LinearLayout) bindings[13], (android.widget.LinearLayout) bindings[11], (net.quamera.business.views.ActionButton) bindings[15], (net.quamera.business.views.FeatureEnableSwipeView) bindings[12], (android.widget.RelativeLayout) bindings[0]);
    // this.root is the superclass RelativeLayout from slot 0, the same view as the root argument.
    // Its tag is cleared before setRootTag stores this binding there.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets one bit so that hasPendingBindings reports true until executeBindings runs.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        // Checked under the instance lock, like every other access to mDirtyFlags.
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no change can ever require a rebind.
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
