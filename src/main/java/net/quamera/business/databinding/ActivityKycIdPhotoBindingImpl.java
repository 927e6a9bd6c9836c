/*
 * Binds the activity_kyc_id_photo layout, which has no variables or expressions, to its typed view
 * fields. The public constructor walks the view tree once through mapBindings into a 15-slot array
 * and hands the typed entries to the parent constructor. invalidateAll, hasPendingBindings and
 * executeBindings share the mDirtyFlags state under a lock on this instance. executeBindings has
 * nothing to bind, so it only clears that state.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class ActivityKycIdPhotoBindingImpl extends ActivityKycIdPhotoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root view, which is not
     * in the map. For example, R.id.takePicture goes to slot 14, and the constructor casts
     * bindings[14] to ImageView for the takePicture field.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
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

    public ActivityKycIdPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the root slot plus the fourteen mapped ids, so it must be one more than the
        // largest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityKycIdPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order. For example, the
        // first one, bottom, comes from bindings[8].
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            , (android.widget.FrameLayout) bindings[12]
            , (net.quamera.business.views.CameraPreview) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (net.quamera.business.views.ActionButton) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (net.quamera.business.views.ActionButton) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[6]
            );
        // Clears the layout tag string that mapBindings read. setRootTag then attaches this
        // binding to the root view, so later lookups for this view return this instance.
        this.root.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the layout has no variables. Any nonzero value counts
                // as pending.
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
        // The lock matches the one in invalidateAll, so a concurrent invalidation is not lost
        // halfway through a write.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
