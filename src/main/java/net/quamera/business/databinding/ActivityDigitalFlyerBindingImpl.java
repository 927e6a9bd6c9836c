/*
 * Connects the main flyer layout to its typed binding. A static table assigns slots 1 to 11 in the
 * array built by mapBindings, and the private constructor casts each slot into the parent's
 * fields. A single dirty flag drives rebinding: invalidateAll sets it and schedules a pass,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

@SuppressWarnings("unused")
public class ActivityDigitalFlyerBindingImpl extends ActivityDigitalFlyerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers here are what the constructor indexes with; for example,
        // backgroundButton takes slot 9 and so is read as bindings[9], even though it is the first
        // argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.downloadButton, 2);
        sViewsWithIds.put(R.id.digitalFlyerView, 3);
        sViewsWithIds.put(R.id.nextButton, 4);
        sViewsWithIds.put(R.id.buttonsBarView, 5);
        sViewsWithIds.put(R.id.formatButton, 6);
        sViewsWithIds.put(R.id.textButton, 7);
        sViewsWithIds.put(R.id.textButtonTextView, 8);
        sViewsWithIds.put(R.id.backgroundButton, 9);
        sViewsWithIds.put(R.id.logoButton, 10);
        sViewsWithIds.put(R.id.logoButtonTextView, 11);
    }

    public ActivityDigitalFlyerBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The array size 12 is the highest slot in the table (11) plus slot 0, which holds the
        // root RelativeLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityDigitalFlyerBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Each cast must match both the view class in the layout and the parameter type at that
        // position; a mismatch fails at construction with a ClassCastException.
        super(bindingComponent, root, 0
, (android.widget.LinearLayout) bindings[9]
, (android.widget.LinearLayout) bindings[5]
, (net.quamera.business.views.DigitalFlyerView) bindings[3]
, (android.widget.ImageView) bindings[2]
, (android.widget.LinearLayout) bindings[6]
, (net.quamera.business.views.header.HeaderWithRightButtonView) bindings[1]
, (android.widget.LinearLayout) bindings[10]
, (androidx.appcompat.widget.AppCompatTextView) bindings[11]
, (net.quamera.business.views.ActionButton) bindings[4]
, (android.widget.RelativeLayout) bindings[0]
, (android.widget.LinearLayout) bindings[7]
, (androidx.appcompat.widget.AppCompatTextView) bindings[8]
);
        // Drops the tag mapBindings used to find the root, then setRootTag records this binding on
        // the root so a later bind of the same view finds it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the all-ones starting value to the single bit 0x1; until executeBindings
                // runs, hasPendingBindings returns true.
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
        // With a local field count of 0 nothing is observed, so no field change can request a
        // rebind.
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
