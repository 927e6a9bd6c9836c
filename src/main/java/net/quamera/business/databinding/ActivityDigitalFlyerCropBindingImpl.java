/*
 * Connects the crop layout to its typed binding. A static table assigns slots 1 to 8 in the array
 * filled by mapBindings, and the private constructor casts those slots into the parent's fields.
 * Slot 0, the root, is kept in a private field instead. A single dirty flag runs the rebind cycle:
 * invalidateAll sets it and schedules a pass, hasPendingBindings reports it, and executeBindings
 * clears it without setting any view property.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

@SuppressWarnings("unused")
public class ActivityDigitalFlyerCropBindingImpl extends ActivityDigitalFlyerCropBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.cropperContainer, 2);
        sViewsWithIds.put(R.id.uCropView, 3);
        sViewsWithIds.put(R.id.doneButton, 4);
        sViewsWithIds.put(R.id.formatButtonsLayout, 5);
        sViewsWithIds.put(R.id.resetButton, 6);
        sViewsWithIds.put(R.id.squareFormatButton, 7);
        sViewsWithIds.put(R.id.storiesFormatButton, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityDigitalFlyerCropBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The array size 9 covers slot 0 plus the highest table slot, 8 (storiesFormatButton).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityDigitalFlyerCropBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
, (net.quamera.business.views.MaxHeightLinearLayout) bindings[2]
, (net.quamera.business.views.ActionButton) bindings[4]
, (android.widget.LinearLayout) bindings[5]
, (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
, (android.widget.LinearLayout) bindings[6]
, (android.widget.LinearLayout) bindings[7]
, (android.widget.LinearLayout) bindings[8]
, (net.quamera.business.views.CropView) bindings[3]
);
        // Must follow the super call, since it reads the same array after the parent has taken
        // slots 1 to 8. It is the root whose tag is then cleared before setRootTag stores this
        // binding on it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with the single bit 0x1, so
                // hasPendingBindings stays true until executeBindings runs.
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
        // The local field count is 0, so nothing is observed and no change can trigger a rebind.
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
