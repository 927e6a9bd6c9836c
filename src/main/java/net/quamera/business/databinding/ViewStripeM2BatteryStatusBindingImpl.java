/*
 * Fills the M2 battery status binding with its six views and keeps a dirty flag, without any data
 * variables. mapBindings walks the tree into a six-slot array using the static id table. The
 * private constructor hands slots 1 to 5 to the superclass and keeps slot 0 as the root
 * LinearLayout. The flag is set at construction and drops to zero after executeBindings.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ViewStripeM2BatteryStatusBindingImpl extends ViewStripeM2BatteryStatusBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The dots take slots 1 to 4 from first to fourth, and the status text takes slot 5; the
        // constructor reorders them for the superclass.
        sViewsWithIds.put(R.id.firstDot, 1);
        sViewsWithIds.put(R.id.secondDot, 2);
        sViewsWithIds.put(R.id.thirdDot, 3);
        sViewsWithIds.put(R.id.fourthDot, 4);
        sViewsWithIds.put(R.id.chargeStatusText, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ViewStripeM2BatteryStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewStripeM2BatteryStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass wants alphabetical order, so slot 4 (fourthDot) goes before slot 2
        // (secondDot). All dots are ImageView, so swapping them would not fail a cast but would
        // silently swap which dot each field refers to.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing 1 replaces the all-bits-set start value, so after construction the field
                // only ever holds 1 or 0.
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
