/*
 * Concrete invited-item binding. The constructor maps the tree into five slots, casts each slot
 * into the parent's fields in the parent's argument order, tags the root, and requests a first
 * rebind. No variables or observed fields are bound, so executeBindings only clears mDirtyFlags.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.AvatarView;

public class ViewReferralInvitedItemBindingImpl extends ViewReferralInvitedItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 4 go to photo, name, details and rewarded views in that order; slot 0 is the
    // root.
    sViewsWithIds.put(R.id.photoView, 1);
    sViewsWithIds.put(R.id.nameView, 2);
    sViewsWithIds.put(R.id.detailsView, 3);
    sViewsWithIds.put(R.id.rewardedView, 4);
  }

  public ViewReferralInvitedItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // An array size of 5 covers the root plus the four ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ViewReferralInvitedItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Example: detailsView, the second parameter, comes from slot 3 and nameView from slot 2,
    // because the casts follow parameter order, not slot order.
    super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (AppCompatTextView) bindings[3],
      (AppCompatTextView) bindings[2], (AvatarView) bindings[1], (ImageView) bindings[4]);
    // containerLayout is the root itself, so this clears the layout tag that mapBindings read.
    this.containerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings instead of running it at once; repeated calls before then share
    // one pass.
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
    // Returns false, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
