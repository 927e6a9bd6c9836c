/*
 * Implements the fragment_kyc_id_photo binding for a layout without variables, so it holds only
 * view references and the dirty bit set mDirtyFlags. The constructor has mapBindings fill a
 * 15-slot array from the inflated tree, slot 0 for the root and slots 1 to 14 for the ids in
 * sViewsWithIds, then casts each slot into the base constructor. invalidateAll sets the flags and
 * requests a rebind, executeBindings clears them, and hasPendingBindings reads them, each under
 * the instance lock.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

@SuppressWarnings("unchecked")
public class FragmentKycIdPhotoBindingImpl extends FragmentKycIdPhotoBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each slot decides which cast in the private constructor receives the view. For example,
    // R.id.cardFrame maps to 7 and bindings[7] becomes cardFrame, so changing a slot means
    // changing that cast too.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cameraPreview, 1);
    sViewsWithIds.put(R.id.headerLayout, 2);
    sViewsWithIds.put(R.id.goBack, 3);
    sViewsWithIds.put(R.id.header, 4);
    sViewsWithIds.put(R.id.previewLayout, 5);
    sViewsWithIds.put(R.id.top, 6);
    sViewsWithIds.put(R.id.cardFrame, 7);
    sViewsWithIds.put(R.id.bottom, 8);
    sViewsWithIds.put(R.id.confirmPhotoButtonsLayout, 9);
    sViewsWithIds.put(R.id.retakeButton, 10);
    sViewsWithIds.put(R.id.okButton, 11);
    sViewsWithIds.put(R.id.cameraButtonsLayout, 12);
    sViewsWithIds.put(R.id.fromGallery, 13);
    sViewsWithIds.put(R.id.takePicture, 14);
  }

  /**
   * All bits set until the constructor's invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;

  public FragmentKycIdPhotoBindingImpl(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private FragmentKycIdPhotoBindingImpl(final DataBindingComponent bindingComponent,
      final View root, final Object[] bindings) {
    // Zero local fields means nothing observable is tracked, matching onFieldChange returning
    // false.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[8]
        , (android.widget.RelativeLayout) bindings[12]
        , (net.quamera.business.views.CameraPreview) bindings[1]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[3]
        , (net.quamera.business.lib.views.ProximaView) bindings[4]
        , (android.widget.LinearLayout) bindings[2]
        , (net.quamera.business.lib.views.ProximaView) bindings[11]
        , (android.widget.LinearLayout) bindings[5]
        , (net.quamera.business.lib.views.ProximaView) bindings[10]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.ImageView) bindings[14]
        , (android.view.View) bindings[6]
        );
    // Clears the root's tag, then setRootTag stores this binding on it.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings rather than running it immediately.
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
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable)  {
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no expressions to evaluate, clearing the flags is the whole rebind.
      mDirtyFlags = 0;
    }
  }
}
