/*
 * Concrete binding for the gift-card scanning layout. It walks the inflated view tree once, places
 * each view in an array slot chosen by its id, and passes the slots to the parent constructor in
 * field order. The layout binds no variables and observes no fields, so a rebind only clears the
 * dirty flag. The flag tells the library whether a rebind is pending.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityScanGiftCardBindingImpl extends ActivityScanGiftCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ten ids take
     * slots 1 to 10.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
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

    public ActivityScanGiftCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 is the array size: the root plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityScanGiftCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast pairs a slot with a field; cameraPreview comes from slot 4 because
        // R.id.cameraPreview was mapped to 4 above. Changing the table without changing these
        // casts would hand a field the wrong view.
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
        this.mboundView0.setTag(null);
        setRootTag(root);
        // By this point the field initializer has set every flag bit. invalidateAll narrows that
        // to one bit and asks the library to schedule a rebind.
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
            // No variables are declared, so the value is dropped whatever the id, and the result
            // is true.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to zero is what makes hasPendingBindings report false after the rebind
            // runs.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
