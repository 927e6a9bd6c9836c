/*
 * Builds the listing-claim dialog binding by finding seven id-tagged views plus the root in one
 * pass of mapBindings. It then hands them to the superclass in field order. The binding holds no
 * variables. Its dirty flag only records whether the one pending rebind, scheduled in the
 * constructor, has run.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class DialogBListingClaimBindingImpl extends DialogBListingClaimBinding {
  @Nullable

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Ids map to slots 1 to 7. Slot 0 is the root, so mapBindings is sized 8 below.
    sViewsWithIds.put(R.id.content, 1);
    sViewsWithIds.put(R.id.coverLayout, 2);
    sViewsWithIds.put(R.id.cover, 3);
    sViewsWithIds.put(R.id.name, 4);
    sViewsWithIds.put(R.id.address, 5);
    sViewsWithIds.put(R.id.claim, 6);
    sViewsWithIds.put(R.id.cancel, 7);
  }

  public DialogBListingClaimBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private DialogBListingClaimBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // For example, R.id.cancel is slot 7 and is passed second, right after address from slot 5.
    // The root from slot 0 is passed last, as the RelativeLayout root field.
    super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatTextView) bindings[5], (net.quamera.business.views.ActionButton) bindings[7], (net.quamera.business.views.ActionButton) bindings[6], (android.widget.LinearLayout) bindings[1], (net.quamera.business.views.CoverImageView) bindings[3], (android.widget.RelativeLayout) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[4], (android.widget.RelativeLayout) bindings[0]);
    // this.root is the superclass field, the RelativeLayout from slot 0, which is the same view as
    // the root argument. Clearing its tag makes room for the tag set next.
    this.root.setTag(null);
    // Storing this binding on the root tag lets DataBindingUtil.getBinding on that view return
    // this same instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings instead of running it immediately.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Read under the same lock that executeBindings and invalidateAll use to write the flag.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any variable id is accepted and reported as set, though nothing is kept.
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
