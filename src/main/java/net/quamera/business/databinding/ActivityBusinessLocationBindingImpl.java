/*
 * Concrete binding for activity_business_location. One mapBindings pass finds ten id-bearing views
 * and the root, and the constructor gives them to the parent and marks the binding dirty. Since
 * there are no variables, a rebind just clears that mark.
 */
package net.quamera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityBusinessLocationBindingImpl extends ActivityBusinessLocationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id is tied to its slot in the bindings array; slot 0 is the root LinearLayout, so
        // ids use slots 1 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(net.quamera.business.R.id.header, 1);
        sViewsWithIds.put(net.quamera.business.R.id.type, 2);
        sViewsWithIds.put(net.quamera.business.R.id.addressLabel, 3);
        sViewsWithIds.put(net.quamera.business.R.id.addressLayout, 4);
        sViewsWithIds.put(net.quamera.business.R.id.venue, 5);
        sViewsWithIds.put(net.quamera.business.R.id.address, 6);
        sViewsWithIds.put(net.quamera.business.R.id.addressVisibility, 7);
        sViewsWithIds.put(net.quamera.business.R.id.map, 8);
        sViewsWithIds.put(net.quamera.business.R.id.travelingLabel, 9);
        sViewsWithIds.put(net.quamera.business.R.id.travelingFee, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBusinessLocationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array length: ten id slots plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityBusinessLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments match the parent constructor's order, not slot order: address is first but
        // comes from slot 6, and addressLabel comes from slot 3. A wrong index would put a view in
        // the wrong field or fail the cast.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (net.quamera.business.views.CustomSwitchWithLabelAndDescriptionView) bindings[7]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (net.quamera.business.views.OptionWithLabelView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, where the library finds it from that view later.
        setRootTag(root);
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
        // Takes the same lock as the writes in invalidateAll and executeBindings, so the read sees
        // their latest value.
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
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
