/*
 * Concrete binding for activity_service_variant: mapBindings fills eight slots in one walk of the
 * hierarchy, seven named views go to the parent's fields, and the unnamed root is kept privately.
 * The binding has no variables or observed fields, so its dirty flag only records whether a rebind
 * is pending.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public class ActivityServiceVariantBindingImpl extends ActivityServiceVariantBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // R.id.price maps to 4, so the price input is read from bindings[4]; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.duration, 2);
        sViewsWithIds.put(R.id.priceType, 3);
        sViewsWithIds.put(R.id.price, 4);
        sViewsWithIds.put(R.id.variantLabel, 5);
        sViewsWithIds.put(R.id.delete, 6);
        sViewsWithIds.put(R.id.save, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityServiceVariantBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indices 1 to 7 plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityServiceVariantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.quamera.business.views.ImageActionButton) bindings[6]
            , (net.quamera.business.views.InputWithLabelView) bindings[2]
            , (net.quamera.business.views.header.SimpleTextHeaderView) bindings[1]
            , (net.quamera.business.views.DecimalInputView) bindings[4]
            , (net.quamera.business.views.InputWithLabelView) bindings[3]
            , (net.quamera.business.views.ActionButton) bindings[7]
            , (net.quamera.business.views.InputWithLabelView) bindings[5]
            );
        // The root LinearLayout is not in sViewsWithIds, so it is cast from slot 0 and held here
        // instead of in a public field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first executeBindings.
        invalidateAll();
    }

    /**
     * Sets the one flag bit under the lock that hasPendingBindings and executeBindings also take,
     * then requests a rebind.
     */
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
