/*
 * Wires the add-item and discount checkout layout to its binding. The public constructor has
 * mapBindings walk the inflated tree into a five-slot array, and the private constructor casts
 * each slot to its view type and hands it up. A dirty-flag word records whether a rebind is
 * pending: invalidateAll sets it and asks for a rebind, and executeBindings clears it. Only view
 * references are bound, so a rebind pass does nothing but reset that flag.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.business.R;

public class ViewPosCheckoutAddItemAndDiscountBindingImpl extends ViewPosCheckoutAddItemAndDiscountBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root
        // layout, so the ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.addItem, 1);
        sViewsWithIds.put(R.id.addItemButton, 2);
        sViewsWithIds.put(R.id.discount, 3);
        sViewsWithIds.put(R.id.discountButton, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewPosCheckoutAddItemAndDiscountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 is one root slot plus four id slots. For example, the view with id discount
        // lands in bindings[3].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewPosCheckoutAddItemAndDiscountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (net.quamera.business.views.CustomFloatingActionButton) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (net.quamera.business.views.CustomFloatingActionButton) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set every bit of the flag; this call narrows it to 1
        // so that one pass is pending.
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
