/*
 * Maps the scan layout's ten identified views to slots 1 to 10. mapBindings gathers them, with the
 * root LinearLayout at slot 0, into an eleven-slot array, and the private constructor passes them
 * to the base fields in parameter order. No data reaches the views through binding: setVariable
 * keeps nothing and onFieldChange always returns false. The only state is mDirtyFlags, which
 * starts as all ones, becomes 1 when the constructor calls invalidateAll, and drops to 0 in
 * executeBindings.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityGiftCardScanBindingImpl extends ActivityGiftCardScanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.scannerLayout, 2);
        sViewsWithIds.put(R.id.cameraPreviewLayout, 3);
        sViewsWithIds.put(R.id.cameraPreview, 4);
        sViewsWithIds.put(R.id.cardCode, 5);
        sViewsWithIds.put(R.id.continueButton, 6);
        sViewsWithIds.put(R.id.giftCardNotFoundLayout, 7);
        sViewsWithIds.put(R.id.notFoundDsc, 8);
        sViewsWithIds.put(R.id.tryAnother, 9);
        sViewsWithIds.put(R.id.cancel, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGiftCardScanBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityGiftCardScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // cameraPreview is first in parameter order and takes bindings[4], since
        // R.id.cameraPreview maps to 4. cancel, continueButton and tryAnother take slots 10, 6 and
        // 9 and share the ActionButton type, so a swapped number would still compile.
        super(bindingComponent, root, 0
            , (android.view.SurfaceView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (net.quamera.business.views.ActionButton) bindings[10]
            , (net.quamera.business.views.InputWithLabelView) bindings[5]
            , (net.quamera.business.views.ActionButton) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (net.quamera.business.views.ActionButton) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's tag once mapping is done, before setRootTag stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pending rebind. requestRebind then schedules the pass
                // that calls executeBindings.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
