/*
 * Connects the location map layout to its binding. A static table maps each view id to a slot,
 * mapBindings fills a ten-slot Object array from the inflated tree, and the private constructor
 * casts those slots into the parent's fields. The layout has no variables or binding expressions.
 * Because of that, the cycle of invalidateAll, requestRebind and executeBindings only raises and
 * clears one dirty bit.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class ActivityBusinessLocationMapBindingImpl extends ActivityBusinessLocationMapBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the top RelativeLayout, which has no id in this table, so the nine
        // ids take slots 1 to 9 and mapBindings is asked for 10 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.onboardingHeader, 3);
        sViewsWithIds.put(R.id.map, 4);
        sViewsWithIds.put(R.id.addressHeader, 5);
        sViewsWithIds.put(R.id.addressLine1, 6);
        sViewsWithIds.put(R.id.addressLine2, 7);
        sViewsWithIds.put(R.id.pin, 8);
        sViewsWithIds.put(R.id.save, 9);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityBusinessLocationMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityBusinessLocationMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order; for example
        // addressHeader comes from slot 5 and headerLayout from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (com.google.android.gms.maps.MapView) bindings[4]
            , (net.quamera.business.views.header.OnBoardingHeaderView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (net.quamera.business.views.ActionButton) bindings[9]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The top view's tag is cleared first, then setRootTag stores this binding on root so the
        // view can be mapped back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which invalidateAll, hasPendingBindings and executeBindings
        // all touch.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
