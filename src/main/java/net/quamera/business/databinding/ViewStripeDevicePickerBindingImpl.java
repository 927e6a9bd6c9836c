/*
 * Binds the device picker layout to typed view references and holds no data variables. The public
 * constructor has mapBindings walk the view tree into a 12-slot array. The private constructor
 * passes slots 1 to 11 to the superclass and keeps slot 0 as the root LinearLayout. One dirty-flag
 * field, guarded by the instance lock, records whether a rebind is due: construction and
 * invalidateAll set it, executeBindings clears it, and hasPendingBindings reads it.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ViewStripeDevicePickerBindingImpl extends ViewStripeDevicePickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the array slot that mapBindings fills with the view carrying that id. Slot
        // 0 belongs to the root, so numbering starts at 1, and the private constructor must read
        // every view from the slot given here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wisePos, 1);
        sViewsWithIds.put(R.id.wisePosPrice, 2);
        sViewsWithIds.put(R.id.m2Price, 3);
        sViewsWithIds.put(R.id.desktop, 4);
        sViewsWithIds.put(R.id.phone, 5);
        sViewsWithIds.put(R.id.tablet, 6);
        sViewsWithIds.put(R.id.wifi, 7);
        sViewsWithIds.put(R.id.bluetooth, 8);
        sViewsWithIds.put(R.id.screen, 9);
        sViewsWithIds.put(R.id.tips, 10);
        sViewsWithIds.put(R.id.wireless, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ViewStripeDevicePickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 12 covers the root plus the eleven listed ids. Adding an id to the table
        // without raising this count would put its slot outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ViewStripeDevicePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order rather than slot order, so bindings[8],
        // the bluetooth view, is passed first. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (net.quamera.business.views.stripe.StripeDeviceFeatureItemView) bindings[8]
            , (net.quamera.business.views.stripe.StripeDeviceFeatureItemView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (net.quamera.business.views.stripe.StripeDeviceFeatureItemView) bindings[5]
            , (net.quamera.business.views.stripe.StripeDeviceFeatureItemView) bindings[9]
            , (net.quamera.business.views.stripe.StripeDeviceFeatureItemView) bindings[6]
            , (net.quamera.business.views.stripe.StripeDeviceFeatureItemView) bindings[10]
            , (net.quamera.business.views.stripe.StripeDeviceFeatureItemView) bindings[7]
            , (net.quamera.business.views.stripe.StripeDeviceFeatureItemView) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and requests a rebind, so hasPendingBindings returns true until
        // executeBindings clears it.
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
        boolean variableSet = true;
            // No variables exist, so any id is accepted and nothing is stored.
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
